// Stand-in for the WebRTC library (org.webrtc): the callbacks of createOffer/createAnswer and of
// setLocalDescription/setRemoteDescription. The stand-in calls them on its signalling thread.
package org.webrtc;

public interface SdpObserver {
  void onCreateSuccess(SessionDescription sdp);

  void onSetSuccess();

  void onCreateFailure(String error);

  void onSetFailure(String error);
}
