// Stand-in for the WebRTC library (org.webrtc): the factory of peer connections, sources and
// tracks. initialize() must run first (it takes the injected logger); each factory has one
// signalling thread on which its peer connections do their work and call their observers, and
// its video encoder/decoder factories decide which video codecs their SDP offers and accepts.
package org.webrtc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnectionFactory {
  private static final String TAG = "PeerConnectionFactory";
  private static final AtomicInteger FACTORY_COUNT = new AtomicInteger();
  private static volatile InitializationOptions initializationOptions;

  private final DefaultVideoEncoderFactory encoderFactory;
  private final DefaultVideoDecoderFactory decoderFactory;
  private final ScheduledExecutorService signalingThread;
  private volatile Thread signalingThreadHandle;

  /** What PeerConnectionFactory.initialize needs: the application context and the logger. */
  public static class InitializationOptions {
    final Context applicationContext;
    final Loggable injectableLogger;
    final Logging.Severity injectableLoggerSeverity;

    private InitializationOptions(
        Context applicationContext, Loggable injectableLogger, Logging.Severity severity) {
      this.applicationContext = applicationContext;
      this.injectableLogger = injectableLogger;
      this.injectableLoggerSeverity = severity;
    }

    public static Builder builder(Context applicationContext) {
      return new Builder(applicationContext);
    }

    public static class Builder {
      private final Context applicationContext;
      private Loggable injectableLogger;
      private Logging.Severity injectableLoggerSeverity;

      Builder(Context applicationContext) {
        this.applicationContext = applicationContext;
      }

      public Builder setInjectableLogger(Loggable injectableLogger, Logging.Severity severity) {
        this.injectableLogger = injectableLogger;
        this.injectableLoggerSeverity = severity;
        return this;
      }

      public InitializationOptions createInitializationOptions() {
        return new InitializationOptions(
            applicationContext, injectableLogger, injectableLoggerSeverity);
      }
    }
  }

  /** Loads the library: here it installs the injected logger. Must run before any factory. */
  public static void initialize(InitializationOptions options) {
    if (options == null || options.applicationContext == null) {
      throw new IllegalArgumentException("initialize needs options with an application context");
    }
    initializationOptions = options;
    if (options.injectableLogger != null) {
      Logging.inject(options.injectableLogger, options.injectableLoggerSeverity);
    }
    Logging.log(Logging.Severity.LS_INFO, TAG, "initialized");
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private DefaultVideoEncoderFactory videoEncoderFactory;
    private DefaultVideoDecoderFactory videoDecoderFactory;

    private Builder() {}

    public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory videoEncoderFactory) {
      this.videoEncoderFactory = videoEncoderFactory;
      return this;
    }

    public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory videoDecoderFactory) {
      this.videoDecoderFactory = videoDecoderFactory;
      return this;
    }

    public PeerConnectionFactory createPeerConnectionFactory() {
      if (initializationOptions == null) {
        throw new IllegalStateException(
            "PeerConnectionFactory.initialize was not called before creating a "
                + "PeerConnectionFactory.");
      }
      return new PeerConnectionFactory(videoEncoderFactory, videoDecoderFactory);
    }
  }

  private PeerConnectionFactory(
      DefaultVideoEncoderFactory encoderFactory, DefaultVideoDecoderFactory decoderFactory) {
    this.encoderFactory = encoderFactory;
    this.decoderFactory = decoderFactory;
    int number = FACTORY_COUNT.incrementAndGet();
    this.signalingThread =
        Executors.newSingleThreadScheduledExecutor(
            runnable -> {
              Thread thread = new Thread(runnable, "signaling_thread-" + number);
              thread.setDaemon(true);
              signalingThreadHandle = thread;
              return thread;
            });
  }

  /**
   * A new peer connection reporting to the observer, or null when the configuration can't be used:
   * an ICE server URL that isn't stun:, stuns:, turn: or turns:, a TURN server without username
   * or password, or Unified Plan semantics (this stand-in speaks Plan B, as the app asks).
   */
  public PeerConnection createPeerConnection(
      PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
    if (rtcConfig == null || observer == null) return null;
    if (rtcConfig.sdpSemantics != PeerConnection.SdpSemantics.PLAN_B) {
      Logging.log(Logging.Severity.LS_ERROR, TAG, "only Plan B SDP semantics are supported here");
      return null;
    }
    for (PeerConnection.IceServer server : rtcConfig.iceServers) {
      for (String url : server.urls) {
        String scheme = url.contains(":") ? url.substring(0, url.indexOf(':')) : "";
        boolean turn = scheme.equals("turn") || scheme.equals("turns");
        if (!turn && !scheme.equals("stun") && !scheme.equals("stuns")) {
          Logging.log(Logging.Severity.LS_ERROR, TAG, "Invalid ICE server URL: " + url);
          return null;
        }
        if (url.length() <= scheme.length() + 1) {
          Logging.log(Logging.Severity.LS_ERROR, TAG, "ICE server URL without host: " + url);
          return null;
        }
        if (turn && (server.username.isEmpty() || server.password.isEmpty())) {
          Logging.log(
              Logging.Severity.LS_ERROR, TAG, "TURN server without username or password: " + url);
          return null;
        }
      }
    }
    return new PeerConnection(this, rtcConfig, observer);
  }

  public AudioSource createAudioSource(MediaConstraints constraints) {
    return new AudioSource();
  }

  public AudioTrack createAudioTrack(String id, AudioSource source) {
    if (source == null) throw new IllegalArgumentException("createAudioTrack needs a source");
    return new AudioTrack(id);
  }

  public VideoSource createVideoSource(boolean isScreencast) {
    return new VideoSource(isScreencast);
  }

  public VideoTrack createVideoTrack(String id, VideoSource source) {
    if (source == null) throw new IllegalArgumentException("createVideoTrack needs a source");
    VideoTrack track = new VideoTrack(id);
    source.addTrack(track);
    return track;
  }

  ScheduledExecutorService signalingThread() {
    return signalingThread;
  }

  boolean isSignalingThread() {
    return Thread.currentThread() == signalingThreadHandle;
  }

  /** Video codecs this factory can send: the encoder factory's, or VP8 and VP9 without one. */
  List<SdpText.Codec> videoSendCodecs() {
    if (encoderFactory != null) return encoderFactory.supportedCodecs();
    List<SdpText.Codec> codecs = new ArrayList<>();
    codecs.add(SdpText.Codec.VP8);
    codecs.add(SdpText.Codec.VP9);
    return codecs;
  }

  /** Video codecs this factory can receive: the decoder factory's, or VP8 and VP9 without one. */
  List<SdpText.Codec> videoReceiveCodecs() {
    if (decoderFactory != null) return decoderFactory.supportedCodecs();
    List<SdpText.Codec> codecs = new ArrayList<>();
    codecs.add(SdpText.Codec.VP8);
    codecs.add(SdpText.Codec.VP9);
    return codecs;
  }
}
