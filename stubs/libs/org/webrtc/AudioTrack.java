// Stand-in for the WebRTC library (org.webrtc): an audio track, local (from
// PeerConnectionFactory.createAudioTrack) or remote (announced by the remote SDP). No sound is
// played or captured; the playback volume the app sets is kept.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
  private volatile double volume = 1.0;

  AudioTrack(String id) {
    super(id);
  }

  /** Playback volume of a remote track, from 0 to 10. */
  public void setVolume(double volume) {
    if (volume < 0 || volume > 10) {
      throw new IllegalArgumentException("volume must be between 0 and 10: " + volume);
    }
    this.volume = volume;
  }

  double volume() {
    return volume;
  }

  @Override
  String trackKind() {
    return AUDIO_TRACK_KIND;
  }
}
