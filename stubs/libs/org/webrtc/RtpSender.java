// Stand-in for the WebRTC library (org.webrtc): a Plan B sender made by
// PeerConnection.createSender(kind, streamId). It has its own SSRCs (and, for video, an RTX SSRC);
// the track set on it is what the next offer or answer announces as sent in its stream.
package org.webrtc;

import java.security.SecureRandom;

public class RtpSender {
  private static final SecureRandom RANDOM = new SecureRandom();

  private final String kind;
  private final String streamId;
  private final long ssrc = randomSsrc();
  private final long rtxSsrc = randomSsrc();
  private volatile MediaStreamTrack track;

  RtpSender(String kind, String streamId) {
    this.kind = kind;
    this.streamId = streamId;
  }

  /**
   * Sets the track to send, or null to send nothing. A track of the other kind is refused and
   * false returned. takeOwnership only tells who disposes the track, which this stand-in never
   * does.
   */
  public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
    if (track != null && !track.trackKind().equals(kind)) {
      Logging.log(
          Logging.Severity.LS_ERROR,
          "RtpSender",
          "setTrack: a " + track.trackKind() + " track on a " + kind + " sender");
      return false;
    }
    this.track = track;
    return true;
  }

  String kind() {
    return kind;
  }

  String streamId() {
    return streamId;
  }

  MediaStreamTrack track() {
    return track;
  }

  long ssrc() {
    return ssrc;
  }

  long rtxSsrc() {
    return rtxSsrc;
  }

  private static long randomSsrc() {
    return 1 + (RANDOM.nextInt() & 0x7fffffffL);
  }
}
