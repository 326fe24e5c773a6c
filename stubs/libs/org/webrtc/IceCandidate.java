// Stand-in for the WebRTC library (org.webrtc): one ICE candidate line ("candidate:..."), with the
// media section (mid and m-line index) it belongs to. Local ones come from the stand-in's
// PeerConnection after setLocalDescription; remote ones go in through addIceCandidate.
package org.webrtc;

import java.util.Objects;

public class IceCandidate {
  public final String sdpMid;
  public final int sdpMLineIndex;
  public final String sdp;

  public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
    this.sdpMid = sdpMid;
    this.sdpMLineIndex = sdpMLineIndex;
    this.sdp = sdp;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof IceCandidate)) return false;
    IceCandidate that = (IceCandidate) other;
    return sdpMLineIndex == that.sdpMLineIndex
        && Objects.equals(sdpMid, that.sdpMid)
        && Objects.equals(sdp, that.sdp);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sdpMid, sdpMLineIndex, sdp);
  }

  @Override
  public String toString() {
    return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
  }
}
