/*
 * Opens one websocket for a camera's live preview and turns each binary message into a Bitmap for
 * the listener. The constructor starts connecting at once. On success, the socket is stored and
 * registered with the provider, which closes any older stream for the same camera. The socket's
 * close callback then removes only this stream's entry. Each message is parsed as an outer
 * protobuf Message whose payload value holds a LivePreview carrying the encoded image bytes.
 */
package com.zentarix.sdk.livepreview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zentarix.sdk.core.data.CameraTag;
import com.zentarix.sdk.logger.abstraction.Logger;
import com.zentarix.sdk.network.data.error.ExceptionError;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import zentarix.MessageOuterClass;
import zentarix.streaming.Preview;

class LivePreviewStream {
    private final LivePreviewProvider provider;
    private final CameraTag camera;
    private final ILivePreviewListener listener;
    private final Logger log;
    /**
     * Null until the connect succeeds; the provider reads it to close the socket.
     */
    WebSocket webSocket;

    LivePreviewStream(LivePreviewProvider provider, CameraTag camera, String url, ILivePreviewListener listener,
                      Logger log) {
        this.provider = provider;
        this.camera = camera;
        this.listener = listener;
        this.log = log;

        connect(url);
    }

    private void connect(String url) {
        listener.onConnecting(camera);
        AsyncHttpClient.getDefaultInstance().websocket(url, (String) null,
                (AsyncHttpClient.WebSocketConnectCallback) (ex, webSocket) -> {
                    if (ex != null) {
                        ExceptionError error = new ExceptionError(ex);
                        listener.onError(camera, error);
                    } else {
                        listener.onOpen(camera);

                        // Copies the buffered bytes before recycling the buffer; a null Bitmap
                        // from parseData is still passed to the listener.
                        webSocket.setDataCallback((DataEmitter emitter, ByteBufferList bb) -> {
                            byte[] bytes = bb.getAllByteArray();
                            bb.recycle();
                            Bitmap image = parseData(bytes);
                            listener.onPreview(camera, image);
                        });
                        webSocket.setClosedCallback((e1) -> provider.onClosed(camera, this));

                        // save socket
                        this.webSocket = webSocket;
                        // The field is set before update, so the provider can close this socket
                        // later through close, closeAll or a replacing stream.
                        provider.update(camera, this);
                    }
                }
        );
    }

    private Bitmap parseData(byte[] bytes) {
        try {
            MessageOuterClass.Message message = MessageOuterClass.Message.parseFrom(bytes);
            Preview.LivePreview livePreview = Preview.LivePreview.parseFrom(message.getPayload().getValue());
            byte[] imageBytes = livePreview.getImage().toByteArray();
            // decodeByteArray returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } catch (InvalidProtocolBufferException e) {
            log.error(e);
            return null;
        }
    }
}
