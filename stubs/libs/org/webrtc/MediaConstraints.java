// Stand-in for the WebRTC library (org.webrtc): the constraints passed to createOffer and
// createAudioSource. The app passes them empty, so this stand-in keeps none.
package org.webrtc;

public class MediaConstraints {
  public MediaConstraints() {}
}
