// Stand-in for the WebRTC library (org.webrtc): a data channel. The app only names it in
// PeerConnection.Observer.onDataChannel; this stand-in negotiates no data channels, so it never
// creates one.
package org.webrtc;

public class DataChannel {
  private DataChannel() {}
}
