// Stand-in for the WebRTC library (org.webrtc): the common base of AudioTrack and VideoTrack (the
// type RtpSender.setTrack takes). It keeps the track's id and kind, which the stand-in's SDP
// names in its a=ssrc/msid lines.
package org.webrtc;

public abstract class MediaStreamTrack {
  static final String AUDIO_TRACK_KIND = "audio";
  static final String VIDEO_TRACK_KIND = "video";

  private final String id;

  MediaStreamTrack(String id) {
    this.id = id;
  }

  String trackId() {
    return id;
  }

  /** Turns the track's media on or off (no media flows through the stand-in, so nothing changes). */
  public boolean setEnabled(boolean enable) {
    return true;
  }

  /** No native track stands behind the stand-in, so there is nothing to free. */
  public void dispose() {}

  abstract String trackKind();
}
