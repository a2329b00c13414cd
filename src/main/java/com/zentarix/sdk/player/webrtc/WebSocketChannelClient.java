/*
 * Opens a websocket with OkHttp and posts every listener callback to the handler, so messages,
 * closes and errors reach the events on that one thread. It also tracks a connection state that
 * send checks before writing. connect must come before send, and disconnect either closes
 * gracefully or cancels, marking the state CLOSED at once.
 */
package com.zentarix.sdk.player.webrtc;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The signaling websocket. Its callbacks, and so every state change, run on the given handler's
 * thread.
 */
class WebSocketChannelClient {

    enum WebSocketConnectionState { NEW, CONNECTED, CLOSED, ERROR }

    interface WebSocketChannelEvents {
        void onWebSocketMessage(String message);

        void onWebSocketClose();

        void onWebSocketError(String description);
    }

    private final Handler handler;
    private final WebSocketChannelEvents events;
    @Nullable
    private WebSocket webSocket;
    /**
     * Written by the posted callbacks and by disconnect; volatile so that getState on any thread
     * sees the latest value.
     */
    private volatile WebSocketConnectionState state = WebSocketConnectionState.NEW;

    WebSocketChannelClient(Handler handler, WebSocketChannelEvents events) {
        this.handler = handler;
        this.events = events;
    }

    WebSocketConnectionState getState() {
        return state;
    }

    void connect(String url) {
        webSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                // Until this has run, state stays NEW and send drops every message.
                handler.post(() -> state = WebSocketConnectionState.CONNECTED);
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
                handler.post(() -> events.onWebSocketMessage(text));
            }

            @Override
            public void onClosing(@NonNull WebSocket socket, int code, @NonNull String reason) {
                // Answering the server's close frame with normal closure 1000 lets OkHttp finish
                // the close and then call onClosed.
                socket.close(1000, null);
            }

            @Override
            public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
                handler.post(() -> {
                    state = WebSocketConnectionState.CLOSED;
                    events.onWebSocketClose();
                });
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, @Nullable Response response) {
                handler.post(() -> {
                    // Failures of a socket that connect or disconnect has since replaced or
                    // cleared are ignored.
                    if (webSocket != socket) return;
                    state = WebSocketConnectionState.ERROR;
                    events.onWebSocketError(String.valueOf(t.getMessage()));
                });
            }
        });
    }

    void send(String message) {
        // Messages sent before the open callback or after a close are dropped without notice.
        if (webSocket != null && state == WebSocketConnectionState.CONNECTED) {
            webSocket.send(message);
        }
    }

    /**
     * A graceful close lets the server answer the close frame; otherwise the socket is dropped.
     */
    void disconnect(boolean waitForComplete) {
        if (webSocket == null) return;
        if (waitForComplete) {
            webSocket.close(1000, null);
        } else {
            webSocket.cancel();
        }
        // Set here rather than in onClosed so that send stops at once; after a graceful close,
        // onWebSocketClose still fires later.
        state = WebSocketConnectionState.CLOSED;
        webSocket = null;
    }
}
