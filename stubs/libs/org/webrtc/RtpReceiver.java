// Stand-in for the WebRTC library (org.webrtc): the receiver of one remote track, reported through
// PeerConnection.Observer.onAddTrack and onRemoveTrack.
package org.webrtc;

public class RtpReceiver {
  private final MediaStreamTrack track;
  private final long ssrc;

  RtpReceiver(MediaStreamTrack track, long ssrc) {
    this.track = track;
    this.ssrc = ssrc;
  }

  MediaStreamTrack track() {
    return track;
  }

  long ssrc() {
    return ssrc;
  }
}
