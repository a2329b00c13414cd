/*
 * init builds an EGL context and a peer connection factory whose codecs use it. connect opens a
 * signaling client, and the offer it delivers to onConnected creates the peer connection, is set
 * as the remote description, and is followed by an answer that is created, set locally and sent
 * back. Local ICE candidates go out through the signaling client as they are found, and remote
 * ones are added as they arrive. onIceConnectionChange times the connection for getPosition, and
 * onAddTrack sends video to the sink and keeps audio for setVolume. peerConnection and
 * signalingClient are replaced only on the executor, and init must come first and close last.
 */
package com.zentarix.sdk.player.webrtc;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * Receives one camera stream: the signaling server sends an offer, the answer goes back, and the
 * remote video track is drawn into the given sink. All peer connection work runs on one thread.
 */
class PeerConnectionClient implements ZentarixRtcSignalingClient.SignalingEvents, PeerConnection.Observer {

    /**
     * Callbacks to the owner arrive from the executor, the signaling thread or WebRTC threads, so
     * the receiver must switch threads itself where it needs to.
     */
    interface PeerConnectionEvents {
        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionError(String description);

        void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight);
    }

    /**
     * Single thread that runs connect, teardown and each SDP step one after another, so a new
     * session never overlaps the teardown of the old one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private EglBase eglBase;
    private PeerConnectionFactory factory;
    private VideoSink videoSink;
    private PeerConnectionEvents events;
    @Nullable
    private ZentarixRtcSignalingClient signalingClient;
    @Nullable
    private PeerConnection peerConnection;
    @Nullable
    private AudioTrack remoteAudioTrack;
    /**
     * Kept so that an audio track added later starts at the last requested volume; it is volatile
     * because setVolume and onAddTrack run on different threads.
     */
    private volatile double volume = 1.0;
    /**
     * elapsedRealtime in ms at which ICE reached CONNECTED, or -1 otherwise; WebRTC and executor
     * threads write it, and getPosition reads it on the caller's thread.
     */
    private volatile long connectedAtMs = -1;

    /**
     * Must run before connect or close, because it creates the EGL context and the factory that
     * later steps use; initialize gets the application context rather than the one passed in.
     */
    void init(Context context, VideoSink videoSink, PeerConnectionEvents events) {
        this.videoSink = videoSink;
        this.events = events;
        eglBase = EglBase.create();
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                .builder(context.getApplicationContext()).createInitializationOptions());
        // Both codec factories share eglBase's context; the two true flags of
        // DefaultVideoEncoderFactory enable the Intel VP8 encoder and H.264 high profile.
        factory = PeerConnectionFactory.builder()
                .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                .createPeerConnectionFactory();
    }

    /**
     * Exposes the shared EGL context so a renderer, such as one set up through
     * WebrtcSnapshotRenderer.init, can draw decoded frames; it is valid only between init and
     * close.
     */
    EglBase.Context getEglBaseContext() {
        return eglBase.getEglBaseContext();
    }

    /**
     * Any old connection and signaling client are torn down first, so a second connect leaves only
     * the newest session; the peer connection itself is created later, when the offer reaches
     * onConnected.
     */
    void connect(String url) {
        executor.execute(() -> {
            closeConnection();
            signalingClient = new ZentarixRtcSignalingClient(this);
            signalingClient.connect(url);
        });
    }

    /**
     * Tears down on the executor and then reports onPeerConnectionClosed, even when nothing was
     * connected.
     */
    void disconnect() {
        executor.execute(() -> {
            closeConnection();
            events.onPeerConnectionClosed();
        });
    }

    void close() {
        executor.execute(() -> {
            closeConnection();
            factory.dispose();
            eglBase.release();
        });
        // shutdown lets the teardown queued above finish but rejects any later task with
        // RejectedExecutionException, so no method that posts to the executor may be called after
        // close.
        executor.shutdown();
    }

    /**
     * Milliseconds since the connection came up, -1 while not connected.
     */
    long getPosition() {
        // Example: a connection made at 10000 ms of elapsedRealtime, read at 12500, gives 2500;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        return connectedAtMs < 0 ? -1 : SystemClock.elapsedRealtime() - connectedAtMs;
    }

    double getVolume() {
        return volume;
    }

    void setVolume(double volume) {
        // Stored at once so that getVolume and a later onAddTrack see it; the existing track is
        // updated on the executor.
        this.volume = volume;
        executor.execute(() -> {
            if (remoteAudioTrack != null) remoteAudioTrack.setVolume(volume);
        });
    }

    /**
     * Runs only on the executor. It clears the position and the audio track so that getPosition
     * and setVolume stop using the old session, and every step checks for null, so it does nothing
     * when no connection is open.
     */
    private void closeConnection() {
        connectedAtMs = -1;
        remoteAudioTrack = null;
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (signalingClient != null) {
            signalingClient.close();
            signalingClient = null;
        }
    }

    // SignalingEvents: called on the signaling thread.
    @Override
    public void onConnected(SessionDescription offer) {
        executor.execute(() -> {
            // With no STUN or TURN servers in the list, only local host candidates are gathered.
            PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(Collections.emptyList());
            // Under Unified Plan each remote track arrives through onAddTrack, which is where
            // video and audio are picked up.
            config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
            peerConnection = factory.createPeerConnection(config, this);
            // createPeerConnection returns null on failure; in that case the error is reported and
            // no answer is sent.
            if (peerConnection == null) {
                events.onPeerConnectionError("Peer connection cannot be created");
                return;
            }
            // Captured so that each later step can tell whether this connection is still the
            // current one.
            final PeerConnection pc = peerConnection;
            pc.setRemoteDescription(new Sdp() {
                @Override public void onSetSuccess() {
                    executor.execute(() -> {
                        // SDP callbacks arrive on WebRTC threads and hop back to the executor, and
                        // each step is dropped if connect or disconnect has meanwhile replaced or
                        // cleared the connection.
                        if (peerConnection != pc) return;
                        pc.createAnswer(new Sdp() {
                            @Override public void onCreateSuccess(SessionDescription answer) {
                                executor.execute(() -> {
                                    if (peerConnection != pc) return;
                                    pc.setLocalDescription(new Sdp() {
                                        @Override public void onSetSuccess() {
                                            // Runs on a WebRTC thread, not the executor; if
                                            // signalingClient has already been cleared, the answer
                                            // is not sent.
                                            if (signalingClient != null) signalingClient.sendAnswerSdp(answer);
                                        }
                                    }, answer);
                                });
                            }
                        }, new MediaConstraints());
                    });
                }
            }, offer);
        });
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        executor.execute(() -> {
            // A candidate that arrives before onConnected has created the peer connection finds it
            // null and is not added.
            if (peerConnection != null) peerConnection.addIceCandidate(candidate);
        });
    }

    @Override
    public void onChannelClose() {
        // Passed straight through on the calling thread; nothing is torn down here.
        events.onPeerConnectionClosed();
    }

    @Override
    public void onChannelError(String description) {
        events.onPeerConnectionError(description);
    }

    // PeerConnection.Observer: called on the WebRTC signaling thread.
    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Each local candidate is sent as soon as it is found, and none is sent once
        // signalingClient has been cleared.
        if (signalingClient != null) signalingClient.sendLocalIceCandidate(candidate);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        // CONNECTED starts the position clock, DISCONNECTED resets it to -1 and FAILED only
        // reports an error; all other states, such as CHECKING, COMPLETED or CLOSED, change
        // nothing.
        if (state == PeerConnection.IceConnectionState.CONNECTED) {
            connectedAtMs = SystemClock.elapsedRealtime();
            events.onIceConnected();
        } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
            connectedAtMs = -1;
            events.onIceDisconnected();
        } else if (state == PeerConnection.IceConnectionState.FAILED) {
            events.onPeerConnectionError("ICE connection failed");
        }
    }

    @Override
    public void onAddTrack(RtpReceiver receiver, MediaStream[] streams) {
        // Video goes into the sink passed to init; audio is kept for setVolume and set to the
        // current volume at once. Other track kinds are ignored.
        MediaStreamTrack track = receiver.track();
        if (track instanceof VideoTrack) {
            ((VideoTrack) track).addSink(videoSink);
        } else if (track instanceof AudioTrack) {
            remoteAudioTrack = (AudioTrack) track;
            remoteAudioTrack.setVolume(volume);
        }
    }

    /**
     * The remaining observer callbacks are left empty and nothing reacts to them.
     */
    @Override public void onSignalingChange(PeerConnection.SignalingState state) { }

    @Override public void onIceConnectionReceivingChange(boolean receiving) { }

    @Override public void onIceGatheringChange(PeerConnection.IceGatheringState state) { }

    @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) { }

    @Override public void onAddStream(MediaStream stream) { }

    @Override public void onRemoveStream(MediaStream stream) { }

    @Override public void onDataChannel(DataChannel channel) { }

    @Override public void onRenegotiationNeeded() { }

    /**
     * Reports any SDP failure as a peer connection error; the steps override what they need.
     */
    private class Sdp implements SdpObserver {
        @Override public void onCreateSuccess(SessionDescription sdp) { }

        @Override public void onSetSuccess() { }

        /**
         * Both failures only report an error, and the connection stays as it is until the owner
         * calls disconnect or close.
         */
        @Override public void onCreateFailure(String error) {
            events.onPeerConnectionError("SDP create failed: " + error);
        }

        @Override public void onSetFailure(String error) {
            events.onPeerConnectionError("SDP set failed: " + error);
        }
    }
}
