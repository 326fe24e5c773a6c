// Stand-in for the WebRTC library (org.webrtc): the microphone source that
// PeerConnectionFactory.createAudioSource makes. There is no microphone on this host, so it
// captures nothing; it only stands behind the audio tracks made from it.
package org.webrtc;

public class AudioSource {
  AudioSource() {}

  /** Nothing is captured, so nothing is freed. */
  public void dispose() {}
}
