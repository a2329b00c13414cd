/*
 * Runs the WebRTC signaling exchange over a WebSocket on its own handler thread. connect() opens
 * the channel, and an incoming jsep offer marks the room CONNECTED, hands the remote description
 * to SignalingEvents and starts pings every 30 seconds. The caller then replies with
 * sendAnswerSdp() and sendLocalIceCandidate(). Remote trickle candidates are parsed and forwarded,
 * while malformed or unexpected messages move the room to ERROR. Outgoing sends and most state
 * changes are posted to the handler so they run in order on one thread, and close() has to be the
 * last call because it quits that thread's looper.
 */
package com.zentarix.sdk.player.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class ZentarixRtcSignalingClient implements WebSocketChannelClient.WebSocketChannelEvents {
    private final Handler handler;
    /**
     * Goes from NEW to CONNECTING in connect(), to CONNECTED on an offer, and to CLOSED or ERROR.
     * connect() may start again from NEW, CLOSED or ERROR.
     */
    private ConnectionState roomState;
    private Timer pingTimer;
    private WebSocketChannelClient wsClient;
    private SignalingEvents events;
    private static final int PING_INTERVAL_MS = 30000;

    public ZentarixRtcSignalingClient(SignalingEvents events) {
        roomState = ConnectionState.NEW;

        WebrtcVideoPlayerFactory.getLogger().debug(
                "ZentarixRtcSignalingClient ctor; thread = " + getThreadSignature()
        );

        this.events = events;

        // Signaling runs on its own handler thread
        HandlerThread handlerThread = new HandlerThread("ZentarixRtcSignalingClient");
        handlerThread.start();
        // The looper runs until close() quits it; runnables posted after that are not run.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Builds a string for logging, e.g. a thread named worker with id 12, priority 5 and group
     * main gives worker:(id)12:(priority)5:(group)main.
     */
    public static String getThreadSignature() {
        Thread thread = Thread.currentThread();
        long id = thread.getId();
        String name = thread.getName();
        long priority = thread.getPriority();
        String group = thread.getThreadGroup().getName();

        return name + ":(id)" + id + ":(priority)" + priority + ":(group)" + group;
    }

    public void connect(final String connectUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the handler thread, so two connect() calls in a row open only one
                // WebSocket.
                if (roomState == ConnectionState.CONNECTED || roomState == ConnectionState.CONNECTING) {
                    WebrtcVideoPlayerFactory.getLogger().warn("Trying to connect when state is already " + roomState);
                    return;
                }

                WebrtcVideoPlayerFactory.getLogger().debug("Connect to room");
                roomState = ConnectionState.CONNECTING;
                wsClient = new WebSocketChannelClient(handler, ZentarixRtcSignalingClient.this);
                wsClient.connect(connectUrl);
            }
        });

    }

    public void disconnect() {
        // Read on the caller's thread before posting; a call made after a posted disconnect has
        // already run returns here.
        if (roomState == ConnectionState.CLOSED) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                WebrtcVideoPlayerFactory.getLogger().debug("Disconnect. Room state: " + roomState);
                roomState = ConnectionState.CLOSED;
                stopPings();
                if (wsClient != null) {
                    wsClient.disconnect(true);
                }
            }
        });
    }

    public void close() {
        disconnect();
        // When disconnect() has posted its work, that work runs before this quit because the
        // handler runs posts in order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.getLooper().quit();
            }
        });
    }

    public void sendAnswerSdp(final SessionDescription sdp) {
        // Send SessionDescription message to the server
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An answer is sent only after an offer has set CONNECTED; in any other state the
                // room moves to ERROR instead.
                if (roomState != ConnectionState.CONNECTED) {
                    reportError("Sending answer SDP in non connected state.");
                    return;
                }

                // Message shape: {"zentarix":"jsep","jsep":{"type":"answer","sdp":...}}.
                JSONObject json = new JSONObject();
                jsonPut(json, "zentarix", "jsep");

                JSONObject jsep = new JSONObject();
                jsonPut(jsep, "type", "answer");
                jsonPut(jsep, "sdp", sdp.description);
                jsonPut(json, "jsep", jsep);

                wsClient.send(json.toString());
            }
        });
    }

    public void sendLocalIceCandidate(final IceCandidate candidate) {
        // Send local ICE candidate to the server
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Message shape:
                // {"zentarix":"trickle","candidate":{"candidate","sdpMid","sdpMLineIndex"}}.
                JSONObject json = new JSONObject();
                jsonPut(json, "zentarix", "trickle");

                JSONObject candidateJson = new JSONObject();
                jsonPut(candidateJson, "candidate", candidate.sdp);
                jsonPut(candidateJson, "sdpMid", candidate.sdpMid);
                // sdpMLineIndex is stored as an int, which is how toJavaCandidate() reads it back
                // with getInt().
                jsonPut(candidateJson, "sdpMLineIndex", candidate.sdpMLineIndex);
                jsonPut(json, "candidate", candidateJson);

                wsClient.send(json.toString());
            }
        });
    }

    @Override
    public void onWebSocketMessage(final String message) {
        // Messages are dropped, with only a log, unless the socket reports CONNECTED.
        if (wsClient.getState() != WebSocketChannelClient.WebSocketConnectionState.CONNECTED) {
            WebrtcVideoPlayerFactory.getLogger().error("Got WebSocket message in non registered state.");
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            // A message without an "zentarix" key throws JSONException and is reported as a parsing
            // error.
            String msgType = json.getString("zentarix");
            if (msgType.equals("jsep")) {
                // Check type of the jsep message
                JSONObject jsep = json.getJSONObject("jsep");
                String type = jsep.optString("type");
                // Only an offer is accepted; an answer or any other jsep type is reported as
                // unexpected.
                if (type.equals("offer")) {
                    SessionDescription sdp = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(type), jsep.getString("sdp"));
                    WebrtcVideoPlayerFactory.getLogger().info("Got session description from websocket");
                    // CONNECTED is the state that sendAnswerSdp() and the ping task check before
                    // they send.
                    roomState = ConnectionState.CONNECTED;
                    events.onConnected(sdp);
                    this.startPings();
                } else {
                    reportError("Unexpected WebSocket message: " + message);
                }
            } else if (msgType.equals("trickle")) {
                // A candidate without sdpMid, sdpMLineIndex or candidate throws JSONException in
                // toJavaCandidate() and is reported by the catch below.
                events.onRemoteIceCandidate(toJavaCandidate(json));
            } else if (msgType.equals("pong")) {
                WebrtcVideoPlayerFactory.getLogger().debug("Got pong");
            } else {
                reportError("Unexpected WebSocket message: " + message);
            }
        } catch (JSONException e) {
            reportError("WebSocket message JSON parsing error: " + e.toString());
        }
    }

    @Override
    public void onWebSocketClose() {
        events.onChannelClose();
    }

    @Override
    public void onWebSocketError(String description) {
        reportError("WebSocket error: " + description);
    }

    private void sendPing() {
        WebrtcVideoPlayerFactory.getLogger().debug("Send ping");
        JSONObject json = new JSONObject();
        jsonPut(json, "zentarix", "ping");
        wsClient.send(json.toString());
    }

    private void startPings() {

        // A second offer restarts the timer instead of adding another one.
        if (pingTimer != null) {
            stopPings();
        }

        pingTimer = new Timer("ZentarixRtcSignalingClient.PingTimer");
        TimerTask pingTask = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it posts to the handler to send
                // on the signaling thread. It checks CONNECTED again there, which skips pings
                // after a disconnect or an error.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (roomState == ConnectionState.CONNECTED) {
                            sendPing();
                        }
                    }
                });
            }
        };


        // A delay of 0 sends the first ping at once, then one every 30000 ms.
        pingTimer.schedule(pingTask, 0, PING_INTERVAL_MS);
    }

    private void stopPings() {
        if (pingTimer == null) {
            return;
        }

        pingTimer.cancel();
        pingTimer = null;
    }


    /**
     * Every error is logged at once, but onChannelError runs only when the state first enters
     * ERROR. Further errors stay silent until connect() or disconnect() changes the state.
     */
    private void reportError(final String errorMessage) {
        WebrtcVideoPlayerFactory.getLogger().error(errorMessage);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (roomState != ConnectionState.ERROR) {
                    roomState = ConnectionState.ERROR;
                    events.onChannelError(errorMessage);
                }
            }
        });
    }

    // Put a |key|->|value| mapping in |json|.
    private static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put throws a checked exception for a null key or a non-finite number; it
            // is rethrown unchecked so the posted runnables need no try block.
            throw new RuntimeException(e);
        }
    }

    // Converts a JSON candidate to a Java object.
    IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        JSONObject candidateObject = json.getJSONObject("candidate");
        return new IceCandidate(
                candidateObject.getString("sdpMid"),
                candidateObject.getInt("sdpMLineIndex"),
                candidateObject.getString("candidate"));
    }

    private enum ConnectionState {NEW, CONNECTING, CONNECTED, CLOSED, ERROR}


    public interface SignalingEvents {

        void onConnected(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onChannelClose();

        void onChannelError(String description);
    }
}
