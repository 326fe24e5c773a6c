// Stand-in for the WebRTC library (org.webrtc): a peer connection with Plan B semantics, doing the
// signalling part of WebRTC for real and leaving out the media:
// - createOffer/createAnswer write SDP text built from the senders (createSender + setTrack) and,
//   for an answer, from the remote offer; the codecs come from the factory's encoder/decoder
//   factories; each connection has its own session id, ICE ufrag/pwd and DTLS fingerprint.
// - setLocalDescription/setRemoteDescription parse and check the SDP, follow the signalling state
//   machine, and announce the remote streams and tracks (a=ssrc msid) to the observer.
// - After setLocalDescription it gathers host candidates on UDP sockets it binds on this host's
//   addresses and reports them one by one, then gathering COMPLETE.
// - addIceCandidate checks remote candidates against the remote description. Once both
//   descriptions are set and a usable remote candidate is known, the ICE and connection states go
//   CHECKING/CONNECTING, then CONNECTED (and COMPLETED once gathering is complete).
//   No connectivity checks, DTLS or RTP are sent: no media crosses, so the stats count zero bytes.
// All work runs on the factory's signalling thread, where the observers are called.
package org.webrtc;

import java.math.BigInteger;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one connection's signalling state on the factory's signalling thread. createOffer,
 * createAnswer, the two set*Description calls and getStats post their work there and return at
 * once. addIceCandidate, createSender and dispose run there too, but wait for the result. Every
 * state change reaches the observer through notifyObserver, which stops once dispose has run.
 */
public class PeerConnection {
  private static final String TAG = "PeerConnection";
  private static final SecureRandom RANDOM = new SecureRandom();
  private static final String ICE_CHARS =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
  /** Time from a usable candidate pair to CONNECTED, standing for the connectivity checks. */
  private static final long CHECK_MILLIS = 20;
  private static final long GATHER_DELAY_MILLIS = 5;

  /**
   * Has only four states. The library also has HAVE_LOCAL_PRANSWER and HAVE_REMOTE_PRANSWER. This
   * stub never enters them, because any description that is neither an offer nor an answer fails
   * with a wrong-state error.
   */
  public enum SignalingState {
    STABLE,
    HAVE_LOCAL_OFFER,
    HAVE_REMOTE_OFFER,
    CLOSED
  }

  /**
   * The library also has FAILED and DISCONNECTED. This stub has neither, so a connection here
   * never reports ICE failing or dropping.
   */
  public enum IceConnectionState {
    NEW,
    CHECKING,
    CONNECTED,
    COMPLETED,
    CLOSED
  }

  public enum IceGatheringState {
    NEW,
    GATHERING,
    COMPLETE
  }

  /**
   * The library also has DISCONNECTED and FAILED. Here the only states reached are CONNECTING,
   * CONNECTED and CLOSED.
   */
  public enum PeerConnectionState {
    NEW,
    CONNECTING,
    CONNECTED,
    CLOSED
  }

  public enum SdpSemantics {
    PLAN_B,
    UNIFIED_PLAN
  }

  /** What a peer connection reports, on the signalling thread. */
  public interface Observer {
    void onSignalingChange(SignalingState newState);

    void onIceConnectionChange(IceConnectionState newState);

    default void onConnectionChange(PeerConnectionState newState) {}

    void onIceConnectionReceivingChange(boolean receiving);

    void onIceGatheringChange(IceGatheringState newState);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onAddStream(MediaStream stream);

    void onRemoveStream(MediaStream stream);

    void onDataChannel(DataChannel dataChannel);

    void onRenegotiationNeeded();

    default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}

    default void onRemoveTrack(RtpReceiver receiver) {}

    /**
     * This stub never calls onTrack. The library reports remote tracks through it when Unified
     * Plan is in use.
     */
    default void onTrack(RtpTransceiver transceiver) {}
  }

  /** A STUN or TURN server. This stand-in checks them but contacts none. */
  public static class IceServer {
    final List<String> urls;
    final String username;
    final String password;

    private IceServer(List<String> urls, String username, String password) {
      this.urls = urls;
      this.username = username;
      this.password = password;
    }

    public static Builder builder(String uri) {
      return new Builder(uri);
    }

    public static class Builder {
      private final String uri;
      private String username = "";
      private String password = "";

      private Builder(String uri) {
        if (uri == null || uri.isEmpty()) throw new IllegalArgumentException("uri == null || uri.isEmpty()");
        this.uri = uri;
      }

      public Builder setUsername(String username) {
        this.username = username;
        return this;
      }

      public Builder setPassword(String password) {
        this.password = password;
        return this;
      }

      public IceServer createIceServer() {
        return new IceServer(Collections.singletonList(uri), username, password);
      }
    }

    @Override
    public String toString() {
      return urls + " [" + username + ":" + password.replaceAll(".", "*") + "]";
    }
  }

  public static class RTCConfiguration {
    /**
     * Never read by this stub. A connection behaves as Plan B whatever is set here. In the
     * library, the field picks Plan B or Unified Plan, with UNIFIED_PLAN as the default.
     */
    public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
    final List<IceServer> iceServers;

    public RTCConfiguration(List<IceServer> iceServers) {
      this.iceServers = new ArrayList<>(iceServers);
    }
  }

  private static final class RemoteCandidate {
    final int mLineIndex;
    final SdpText.Candidate candidate;

    RemoteCandidate(int mLineIndex, SdpText.Candidate candidate) {
      this.mLineIndex = mLineIndex;
      this.candidate = candidate;
    }
  }

  private static final class RemoteTrack {
    final RtpReceiver receiver;
    final MediaStream stream;

    RemoteTrack(RtpReceiver receiver, MediaStream stream) {
      this.receiver = receiver;
      this.stream = stream;
    }
  }

  private final PeerConnectionFactory factory;
  private final Observer observer;
  private final long sessionId = 1 + (RANDOM.nextLong() & 0x3fffffffffffffffL);
  private long sessionVersion = 2;
  private final String iceUfrag = randomIceString(4);
  private final String icePwd = randomIceString(24);
  private final String cname = randomIceString(16);
  private final String fingerprint = newFingerprint();

  // Read and written on the signalling thread only.
  private SignalingState signalingState = SignalingState.STABLE;
  private IceGatheringState gatheringState = IceGatheringState.NEW;
  private IceConnectionState iceState = IceConnectionState.NEW;
  private PeerConnectionState connectionState = PeerConnectionState.NEW;
  private boolean closed;
  private volatile boolean disposed;
  private final List<RtpSender> senders = new ArrayList<>();
  private SdpText.Description localDescription;
  private SdpText.Description remoteDescription;
  private final List<DatagramSocket> sockets = new ArrayList<>();
  private int localCandidateCount;
  private final List<RemoteCandidate> remoteCandidates = new ArrayList<>();
  private final Map<String, RemoteTrack> remoteTracks = new LinkedHashMap<>();
  private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();

  PeerConnection(PeerConnectionFactory factory, RTCConfiguration config, Observer observer) {
    this.factory = factory;
    this.observer = observer;
    if (!config.iceServers.isEmpty()) {
      Logging.log(
          Logging.Severity.LS_INFO,
          TAG,
          "ICE servers " + config.iceServers + " are not contacted: host candidates only");
    }
  }

  // region offer / answer

  public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    // The constraints argument is ignored. The library reads offer constraints such as
    // OfferToReceiveAudio/OfferToReceiveVideo and shapes the offer from them.
    post(
        () -> {
          if (closed) {
            sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            return;
          }
          String sdp = SdpText.write(buildOffer());
          Logging.log(Logging.Severity.LS_INFO, TAG, "created offer");
          sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        });
  }

  /** Creates the answer to the remote offer set by setRemoteDescription. */
  public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    post(
        () -> {
          if (closed) {
            sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is closed.");
            return;
          }
          if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure(
                "PeerConnection cannot create an answer in a state other than have-remote-offer.");
            return;
          }
          String sdp = SdpText.write(buildAnswer(remoteDescription));
          Logging.log(Logging.Severity.LS_INFO, TAG, "created answer");
          sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
        });
  }

  public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    post(
        () -> {
          String what = "Failed to set local " + typeName(sdp) + " sdp: ";
          if (closed) {
            sdpObserver.onSetFailure(what + "Called in wrong state: closed");
            return;
          }
          SdpText.Description parsed;
          try {
            parsed = parseDescription(sdp);
          } catch (SdpText.SdpException e) {
            sdpObserver.onSetFailure(what + e.getMessage());
            return;
          }
          SignalingState next;
          if (sdp.type == SessionDescription.Type.OFFER
              && (signalingState == SignalingState.STABLE
                  || signalingState == SignalingState.HAVE_LOCAL_OFFER)) {
            next = SignalingState.HAVE_LOCAL_OFFER;
          } else if (sdp.type == SessionDescription.Type.ANSWER
              && signalingState == SignalingState.HAVE_REMOTE_OFFER) {
            String mismatch = compareMLines(remoteDescription, parsed);
            if (mismatch != null) {
              sdpObserver.onSetFailure(what + mismatch);
              return;
            }
            next = SignalingState.STABLE;
          } else {
            sdpObserver.onSetFailure(what + "Called in wrong state: " + stateName(signalingState));
            return;
          }
          localDescription = parsed;
          setSignalingState(next);
          sdpObserver.onSetSuccess();
          if (gatheringState == IceGatheringState.NEW) {
            // Gathering starts only on the first setLocalDescription, after a 5 ms delay. Later
            // descriptions reuse the candidates already reported. The library can instead gather
            // again on an ICE restart.
            factory.signalingThread().schedule(
                guarded(this::gatherCandidates), GATHER_DELAY_MILLIS, TimeUnit.MILLISECONDS);
          }
          maybeConnect();
        });
  }

  public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    post(
        () -> {
          String what = "Failed to set remote " + typeName(sdp) + " sdp: ";
          if (closed) {
            sdpObserver.onSetFailure(what + "Called in wrong state: closed");
            return;
          }
          SdpText.Description parsed;
          try {
            parsed = parseDescription(sdp);
          } catch (SdpText.SdpException e) {
            sdpObserver.onSetFailure(what + e.getMessage());
            return;
          }
          SignalingState next;
          if (sdp.type == SessionDescription.Type.OFFER
              && (signalingState == SignalingState.STABLE
                  || signalingState == SignalingState.HAVE_REMOTE_OFFER)) {
            next = SignalingState.HAVE_REMOTE_OFFER;
          } else if (sdp.type == SessionDescription.Type.ANSWER
              && signalingState == SignalingState.HAVE_LOCAL_OFFER) {
            String mismatch = compareMLines(localDescription, parsed);
            if (mismatch != null) {
              sdpObserver.onSetFailure(what + mismatch);
              return;
            }
            for (SdpText.Media m : parsed.media) {
              if (!m.rejected() && "actpass".equals(m.setup)) {
                sdpObserver.onSetFailure(what + "an answer can't have a=setup:actpass (mid='" + m.mid + "').");
                return;
              }
            }
            next = SignalingState.STABLE;
          } else {
            sdpObserver.onSetFailure(what + "Called in wrong state: " + stateName(signalingState));
            return;
          }
          if (remoteDescription != null && !sameCredentials(remoteDescription, parsed)) {
            remoteCandidates.clear();
          }
          remoteDescription = parsed;
          for (int i = 0; i < parsed.media.size(); i++) {
            SdpText.Media m = parsed.media.get(i);
            for (String line : m.candidates) {
              try {
                remoteCandidates.add(new RemoteCandidate(i, SdpText.Candidate.parse(line)));
              } catch (SdpText.SdpException e) {
                Logging.log(Logging.Severity.LS_WARNING, TAG, e.getMessage());
              }
            }
          }
          setSignalingState(next);
          updateRemoteTracks(parsed);
          sdpObserver.onSetSuccess();
          maybeConnect();
        });
  }

  private SdpText.Description buildOffer() {
    SdpText.Description d = newDescription();
    List<String> kinds = new ArrayList<>();
    if (localDescription != null) {
      for (SdpText.Media m : localDescription.media) if (!kinds.contains(m.kind)) kinds.add(m.kind);
    }
    for (RtpSender sender : senders) if (!kinds.contains(sender.kind())) kinds.add(sender.kind());
    for (String kind : kinds) {
      boolean sending = hasTrackToSend(kind);
      SdpText.Media m = newLocalMedia(kind, kind, sending ? "sendrecv" : "recvonly", "actpass");
      if (kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND)) {
        // Audio offers only opus (payload 111) and telephone-event (126). The library's default
        // audio engine also offers further codecs, such as G722, PCMU and PCMA.
        m.addCodec(111, SdpText.Codec.OPUS, SdpText.Codec.OPUS.fmtp);
        m.addCodec(126, SdpText.Codec.TELEPHONE_EVENT, null);
      } else {
        List<SdpText.Codec> codecs = new ArrayList<>(factory.videoReceiveCodecs());
        if (sending) codecs.retainAll(factory.videoSendCodecs());
        int payload = 96;
        for (SdpText.Codec codec : codecs) {
          m.addCodec(payload, codec, codec.fmtp);
          m.addCodec(payload + 1, SdpText.Codec.RTX, "apt=" + payload);
          payload += 2;
        }
      }
      if (sending) addSentTracks(m);
      d.media.add(m);
      d.bundle.add(m.mid);
    }
    return d;
  }

  private SdpText.Description buildAnswer(SdpText.Description offer) {
    SdpText.Description d = newDescription();
    for (SdpText.Media remote : offer.media) {
      String kind = remote.kind;
      boolean known =
          kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND) || kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND);
      boolean canSend = known && hasTrackToSend(kind);
      String direction;
      switch (remote.direction) {
        case "sendrecv":
          direction = canSend ? "sendrecv" : "recvonly";
          break;
        case "sendonly":
          direction = "recvonly";
          break;
        case "recvonly":
          direction = canSend ? "sendonly" : "inactive";
          break;
        default:
          direction = "inactive";
      }
      String setup = "active".equals(remote.setup) ? "passive" : "active";
      SdpText.Media m = newLocalMedia(kind, remote.mid, direction, setup);
      m.protocol = remote.protocol;
      m.rtcpMux = remote.rtcpMux;
      if (known && !remote.rejected()) {
        List<SdpText.Codec> ours = new ArrayList<>();
        // An answer likewise keeps only opus and telephone-event from the remote audio payloads.
        // Any other audio codec the offer lists is dropped, even one the library would accept.
        if (kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND)) {
          ours.add(SdpText.Codec.OPUS);
          ours.add(SdpText.Codec.TELEPHONE_EVENT);
        } else {
          ours.addAll(factory.videoReceiveCodecs());
          for (SdpText.Codec c : factory.videoSendCodecs()) if (!ours.contains(c)) ours.add(c);
        }
        for (int payload : remote.payloads) {
          String rtpmap = remote.rtpmap.get(payload);
          if (rtpmap == null || rtpmap.toLowerCase(Locale.ROOT).startsWith("rtx/")) continue;
          for (SdpText.Codec codec : ours) {
            if (codec.matches(rtpmap, remote.fmtp.get(payload))) {
              String fmtp = remote.fmtp.get(payload);
              m.addCodec(payload, codec, fmtp != null ? fmtp : codec.fmtp);
              break;
            }
          }
        }
        for (int payload : remote.payloads) {
          String rtpmap = remote.rtpmap.get(payload);
          if (rtpmap == null || !rtpmap.toLowerCase(Locale.ROOT).startsWith("rtx/")) continue;
          String apt = SdpText.fmtpValue(remote.fmtp.get(payload), "apt", "");
          if (apt.matches("\\d{1,3}") && m.payloads.contains(Integer.parseInt(apt))) {
            m.addCodec(payload, SdpText.Codec.RTX, "apt=" + apt);
          }
        }
      }
      if (m.payloads.isEmpty()) {
        m.port = 0;
        m.direction = "inactive";
        m.payloads.addAll(remote.payloads);
      } else if (m.sends()) {
        addSentTracks(m);
      }
      d.media.add(m);
      if (!m.rejected() && offer.bundle.contains(m.mid)) d.bundle.add(m.mid);
    }
    return d;
  }

  private SdpText.Description newDescription() {
    SdpText.Description d = new SdpText.Description();
    d.sessionId = sessionId;
    d.sessionVersion = sessionVersion++;
    return d;
  }

  private SdpText.Media newLocalMedia(String kind, String mid, String direction, String setup) {
    SdpText.Media m = new SdpText.Media();
    m.kind = kind;
    m.mid = mid;
    m.direction = direction;
    m.iceUfrag = iceUfrag;
    m.icePwd = icePwd;
    m.fingerprint = fingerprint;
    m.setup = setup;
    m.rtcpMux = true;
    return m;
  }

  private boolean hasTrackToSend(String kind) {
    for (RtpSender sender : senders) {
      if (sender.kind().equals(kind) && sender.track() != null) return true;
    }
    return false;
  }

  private void addSentTracks(SdpText.Media m) {
    for (RtpSender sender : senders) {
      MediaStreamTrack track = sender.track();
      if (!sender.kind().equals(m.kind) || track == null) continue;
      long rtx = m.kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND) ? sender.rtxSsrc() : 0;
      m.tracks.add(new SdpText.Track(sender.ssrc(), rtx, cname, sender.streamId(), track.trackId()));
    }
  }

  private static SdpText.Description parseDescription(SessionDescription sdp) throws SdpText.SdpException {
    if (sdp == null || sdp.type == null) throw new SdpText.SdpException("SessionDescription is NULL.");
    return SdpText.parse(sdp.description);
  }

  /** Why an answer doesn't fit its offer, or null if its m-lines match the offer's. */
  private static String compareMLines(SdpText.Description offer, SdpText.Description answer) {
    if (offer == null) return "There is no offer to answer.";
    if (offer.media.size() != answer.media.size()) {
      return "The number of m-lines in the answer (" + answer.media.size()
          + ") doesn't match the offer (" + offer.media.size() + "). Rejecting answer.";
    }
    for (int i = 0; i < offer.media.size(); i++) {
      SdpText.Media o = offer.media.get(i);
      SdpText.Media a = answer.media.get(i);
      if (!o.kind.equals(a.kind) || !o.mid.equals(a.mid)) {
        return "The order of m-lines in answer doesn't match order in offer. Rejecting answer.";
      }
    }
    return null;
  }

  private static boolean sameCredentials(SdpText.Description a, SdpText.Description b) {
    if (a.media.isEmpty() || b.media.isEmpty()) return false;
    return String.valueOf(a.media.get(0).iceUfrag).equals(b.media.get(0).iceUfrag);
  }

  // endregion

  // region remote streams

  private void updateRemoteTracks(SdpText.Description remote) {
    Map<String, RemoteTrack> seen = new LinkedHashMap<>();
    List<RemoteTrack> added = new ArrayList<>();
    List<MediaStream> newStreams = new ArrayList<>();
    for (SdpText.Media m : remote.media) {
      boolean audio = m.kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND);
      if (!m.sends() || (!audio && !m.kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND))) continue;
      List<SdpText.Track> tracks = m.tracks;
      if (tracks.isEmpty()) {
        // Media sent without a=ssrc msid goes to the "default" stream, as in Plan B.
        tracks = Collections.singletonList(new SdpText.Track(0, 0, null, null, null));
      }
      for (SdpText.Track t : tracks) {
        String streamId = t.streamId != null ? t.streamId : "default";
        String trackId = t.trackId != null ? t.trackId : "default" + (audio ? "a" : "v") + t.ssrc;
        String key = m.kind + " " + streamId + " " + trackId;
        RemoteTrack remoteTrack = remoteTracks.get(key);
        if (remoteTrack == null) {
          MediaStreamTrack track = audio ? new AudioTrack(trackId) : new VideoTrack(trackId);
          MediaStream stream = remoteStreams.get(streamId);
          if (stream == null) {
            stream = new MediaStream(streamId);
            remoteStreams.put(streamId, stream);
            newStreams.add(stream);
          }
          stream.add(track);
          remoteTrack = new RemoteTrack(new RtpReceiver(track, t.ssrc), stream);
          added.add(remoteTrack);
        }
        seen.put(key, remoteTrack);
      }
    }
    for (Map.Entry<String, RemoteTrack> entry : remoteTracks.entrySet()) {
      if (seen.containsKey(entry.getKey())) continue;
      RemoteTrack gone = entry.getValue();
      gone.stream.remove(gone.receiver.track());
      notifyObserver(() -> observer.onRemoveTrack(gone.receiver));
      if (gone.stream.isEmpty()) {
        remoteStreams.remove(gone.stream.streamId());
        notifyObserver(() -> observer.onRemoveStream(gone.stream));
      }
    }
    remoteTracks.clear();
    remoteTracks.putAll(seen);
    for (MediaStream stream : newStreams) notifyObserver(() -> observer.onAddStream(stream));
    for (RemoteTrack track : added) {
      notifyObserver(() -> observer.onAddTrack(track.receiver, new MediaStream[] {track.stream}));
    }
  }

  // endregion

  // region ICE

  /** Adds a remote candidate; false if it can't be used (see the log for why). */
  public boolean addIceCandidate(IceCandidate candidate) {
    return call(
        () -> {
          if (closed || candidate == null) return false;
          if (remoteDescription == null) {
            Logging.log(Logging.Severity.LS_ERROR, TAG, "addIceCandidate: the remote description was null");
            return false;
          }
          int index = -1;
          for (int i = 0; i < remoteDescription.media.size(); i++) {
            if (candidate.sdpMid != null
                ? candidate.sdpMid.equals(remoteDescription.media.get(i).mid)
                : i == candidate.sdpMLineIndex) {
              index = i;
              break;
            }
          }
          if (index < 0 || remoteDescription.media.get(index).rejected()) {
            Logging.log(Logging.Severity.LS_ERROR, TAG, "addIceCandidate: no media section for " + candidate);
            return false;
          }
          SdpText.Candidate parsed;
          try {
            parsed = SdpText.Candidate.parse(candidate.sdp);
          } catch (SdpText.SdpException e) {
            Logging.log(Logging.Severity.LS_ERROR, TAG, "addIceCandidate: " + e.getMessage());
            return false;
          }
          String remoteUfrag = remoteDescription.media.get(index).iceUfrag;
          if (parsed.ufrag != null && !parsed.ufrag.equals(remoteUfrag)) {
            Logging.log(Logging.Severity.LS_WARNING, TAG, "addIceCandidate: candidate of an old ICE generation");
            return false;
          }
          remoteCandidates.add(new RemoteCandidate(index, parsed));
          maybeConnect();
          return true;
        });
  }

  private void gatherCandidates() {
    if (closed || localDescription == null) return;
    setGatheringState(IceGatheringState.GATHERING);
    if (sockets.isEmpty()) {
      for (InetAddress address : hostAddresses()) {
        try {
          sockets.add(new DatagramSocket(0, address));
        } catch (SocketException e) {
          Logging.log(Logging.Severity.LS_WARNING, TAG, "can't bind UDP on " + address + ": " + e);
        }
      }
    }
    for (int i = 0; i < localDescription.media.size(); i++) {
      SdpText.Media m = localDescription.media.get(i);
      if (m.rejected()) continue;
      for (int k = 0; k < sockets.size(); k++) {
        DatagramSocket socket = sockets.get(k);
        String ip = socket.getLocalAddress().getHostAddress();
        int scope = ip.indexOf('%');
        if (scope >= 0) ip = ip.substring(0, scope);
        // Candidate priority follows the host-candidate formula. For example, socket k = 0 gives
        // (126 << 24) | (65535 << 8) | 255 = 2130706431, and each later socket is 256 lower.
        long priority = (126L << 24) | ((65535L - k) << 8) | 255L;
        String foundation = Integer.toUnsignedString(("host" + ip + "udp").hashCode());
        String line =
            "candidate:" + foundation + " 1 udp " + priority + " " + ip + " " + socket.getLocalPort()
                + " typ host generation 0 ufrag " + m.iceUfrag + " network-id " + (k + 1);
        localCandidateCount++;
        IceCandidate candidate = new IceCandidate(m.mid, i, line);
        notifyObserver(() -> observer.onIceCandidate(candidate));
      }
    }
    setGatheringState(IceGatheringState.COMPLETE);
    maybeConnect();
  }

  private static List<InetAddress> hostAddresses() {
    List<InetAddress> addresses = new ArrayList<>();
    try {
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        if (!ni.isUp() || ni.isLoopback() || ni.isVirtual()) continue;
        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
          if (address.isLinkLocalAddress() || address.isLoopbackAddress()) continue;
          if (address instanceof Inet6Address) addresses.add(address);
          else addresses.add(0, address);
        }
      }
    } catch (SocketException | RuntimeException e) {
      Logging.log(Logging.Severity.LS_WARNING, TAG, "can't list network interfaces: " + e);
    }
    if (addresses.isEmpty()) addresses.add(InetAddress.getLoopbackAddress());
    // Uses at most two addresses, IPv4 ones first, and falls back to loopback when none is found.
    // Only UDP host candidates result. The library has no two-address cap and also gathers TCP,
    // server-reflexive and relay candidates.
    return addresses.size() > 2 ? addresses.subList(0, 2) : addresses;
  }

  /** Starts, or moves on, the ICE and connection states once a candidate pair can be formed. */
  private void maybeConnect() {
    if (closed || signalingState != SignalingState.STABLE) return;
    if (localDescription == null || remoteDescription == null || localCandidateCount == 0) return;
    boolean pairable = false;
    for (RemoteCandidate rc : remoteCandidates) {
      if (rc.mLineIndex < localDescription.media.size()
          && !localDescription.media.get(rc.mLineIndex).rejected()
          && rc.candidate.component == 1) {
        pairable = true;
        break;
      }
    }
    if (!pairable) return;
    if (iceState == IceConnectionState.NEW) {
      setIceConnectionState(IceConnectionState.CHECKING);
      setConnectionState(PeerConnectionState.CONNECTING);
      // A fixed 20 ms timer stands in for the connectivity checks. So CONNECTED follows even when
      // the remote candidate can't be reached at all. The library reports CONNECTED only after a
      // check succeeds, and FAILED when none does.
      factory.signalingThread().schedule(guarded(this::onChecksSucceeded), CHECK_MILLIS, TimeUnit.MILLISECONDS);
    } else if (iceState == IceConnectionState.CONNECTED && gatheringState == IceGatheringState.COMPLETE) {
      setIceConnectionState(IceConnectionState.COMPLETED);
    }
  }

  private void onChecksSucceeded() {
    if (closed || iceState != IceConnectionState.CHECKING) return;
    setIceConnectionState(IceConnectionState.CONNECTED);
    // Receiving is only ever reported as true here. The library also reports false when packets
    // stop arriving.
    notifyObserver(() -> observer.onIceConnectionReceivingChange(true));
    setConnectionState(PeerConnectionState.CONNECTED);
    if (gatheringState == IceGatheringState.COMPLETE) {
      setIceConnectionState(IceConnectionState.COMPLETED);
    }
  }

  // endregion

  // region senders, stats, lifetime

  /** A Plan B sender of "audio" or "video" in the given stream; null if closed or of another kind. */
  public RtpSender createSender(String kind, String streamId) {
    return call(
        () -> {
          if (closed) return null;
          if (!MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)
              && !MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)) {
            Logging.log(Logging.Severity.LS_ERROR, TAG, "createSender: unknown media kind " + kind);
            return null;
          }
          RtpSender sender = new RtpSender(kind, streamId);
          senders.add(sender);
          return sender;
        });
  }

  /** Reports inbound-rtp for each remote track and outbound-rtp for each sent one. */
  public void getStats(RTCStatsCollectorCallback callback) {
    post(() -> callback.onStatsDelivered(buildStats()));
  }

  /**
   * The report holds only peer-connection, transport, inbound-rtp and outbound-rtp entries. The
   * library's report also has candidate, candidate-pair, codec and certificate entries, with
   * counters that grow as media flows.
   */
  private RTCStatsReport buildStats() {
    long now = System.currentTimeMillis() * 1000;
    Map<String, RTCStats> stats = new LinkedHashMap<>();
    Map<String, Object> pc = new LinkedHashMap<>();
    pc.put("dataChannelsOpened", 0L);
    pc.put("dataChannelsClosed", 0L);
    stats.put("P", new RTCStats(now, "peer-connection", "P", pc));
    String transportId = "T01";
    Map<String, Object> transport = new LinkedHashMap<>();
    transport.put("bytesSent", BigInteger.ZERO);
    transport.put("bytesReceived", BigInteger.ZERO);
    transport.put(
        "dtlsState",
        connectionState == PeerConnectionState.CONNECTED ? "connected" : closed ? "closed" : "new");
    transport.put("iceState", iceState.name().toLowerCase(Locale.ROOT));
    stats.put(transportId, new RTCStats(now, "transport", transportId, transport));
    for (RemoteTrack rt : remoteTracks.values()) {
      MediaStreamTrack track = rt.receiver.track();
      String kind = track.trackKind();
      String id = "IT01" + kind.toUpperCase(Locale.ROOT).charAt(0) + rt.receiver.ssrc();
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("ssrc", rt.receiver.ssrc());
      m.put("kind", kind);
      m.put("mediaType", kind);
      m.put("trackIdentifier", track.trackId());
      m.put("transportId", transportId);
      m.put("packetsReceived", 0L);
      m.put("bytesReceived", BigInteger.ZERO);
      stats.put(id, new RTCStats(now, "inbound-rtp", id, m));
    }
    for (RtpSender sender : senders) {
      if (sender.track() == null) continue;
      String id = "OT01" + sender.kind().toUpperCase(Locale.ROOT).charAt(0) + sender.ssrc();
      Map<String, Object> m = new LinkedHashMap<>();
      m.put("ssrc", sender.ssrc());
      m.put("kind", sender.kind());
      m.put("mediaType", sender.kind());
      m.put("transportId", transportId);
      m.put("packetsSent", 0L);
      m.put("bytesSent", BigInteger.ZERO);
      stats.put(id, new RTCStats(now, "outbound-rtp", id, m));
    }
    return new RTCStatsReport(now, stats);
  }

  /** Closes the connection (reporting the CLOSED states) and frees it; the observer hears no more. */
  public void dispose() {
    call(
        () -> {
          if (!closed) {
            closed = true;
            for (DatagramSocket socket : sockets) socket.close();
            sockets.clear();
            setIceConnectionState(IceConnectionState.CLOSED);
            setConnectionState(PeerConnectionState.CLOSED);
            setSignalingState(SignalingState.CLOSED);
          }
          disposed = true;
          return null;
        });
  }

  // endregion

  // region state and threads

  private void setSignalingState(SignalingState state) {
    if (signalingState == state) return;
    signalingState = state;
    notifyObserver(() -> observer.onSignalingChange(state));
  }

  private void setGatheringState(IceGatheringState state) {
    if (gatheringState == state) return;
    gatheringState = state;
    notifyObserver(() -> observer.onIceGatheringChange(state));
  }

  private void setIceConnectionState(IceConnectionState state) {
    if (iceState == state) return;
    iceState = state;
    notifyObserver(() -> observer.onIceConnectionChange(state));
  }

  private void setConnectionState(PeerConnectionState state) {
    if (connectionState == state) return;
    connectionState = state;
    notifyObserver(() -> observer.onConnectionChange(state));
  }

  /** Calls the observer (on the signalling thread, where this runs); its exceptions are logged. */
  private void notifyObserver(Runnable call) {
    if (disposed) return;
    try {
      call.run();
    } catch (RuntimeException e) {
      Logging.log(Logging.Severity.LS_ERROR, TAG, "observer threw " + e);
    }
  }

  private Runnable guarded(Runnable task) {
    return () -> {
      if (disposed) return;
      try {
        task.run();
      } catch (RuntimeException e) {
        Logging.log(Logging.Severity.LS_ERROR, TAG, "signalling task failed: " + e);
      }
    };
  }

  private void post(Runnable task) {
    factory.signalingThread().execute(guarded(task));
  }

  private <T> T call(Callable<T> task) {
    try {
      if (factory.isSignalingThread()) return task.call();
      Future<T> result = factory.signalingThread().submit(task);
      return result.get();
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) throw (RuntimeException) cause;
      throw new IllegalStateException(cause);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String typeName(SessionDescription sdp) {
    return sdp == null || sdp.type == null ? "" : sdp.type.name().toLowerCase(Locale.ROOT);
  }

  private static String stateName(SignalingState state) {
    return state.name().toLowerCase(Locale.ROOT).replace('_', '-');
  }

  private static String randomIceString(int length) {
    StringBuilder sb = new StringBuilder(length);
    for (int i = 0; i < length; i++) sb.append(ICE_CHARS.charAt(RANDOM.nextInt(ICE_CHARS.length())));
    return sb.toString();
  }

  /** sha-256 fingerprint of a key made for this connection, as a=fingerprint writes it. */
  private static String newFingerprint() {
    // The key hashed here signs no certificate, and no handshake ever uses it. The library
    // fingerprints the DTLS certificate it really presents. If EC key generation fails, 64 random
    // bytes are hashed instead, so the line still has the usual 32-byte sha-256 form.
    byte[] material;
    try {
      KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
      generator.initialize(256, RANDOM);
      material = generator.generateKeyPair().getPublic().getEncoded();
    } catch (Exception e) {
      material = new byte[64];
      RANDOM.nextBytes(material);
    }
    byte[] digest;
    try {
      digest = MessageDigest.getInstance("SHA-256").digest(material);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    StringBuilder sb = new StringBuilder("sha-256 ");
    for (int i = 0; i < digest.length; i++) {
      if (i > 0) sb.append(':');
      sb.append(String.format(Locale.ROOT, "%02X", digest[i]));
    }
    return sb.toString();
  }

  // endregion
}
