// Stand-in for the WebRTC library (org.webrtc): what a video capturer reports to; the one a
// VideoSource hands out passes frames on to its tracks.
package org.webrtc;

public interface CapturerObserver {
  void onCapturerStarted(boolean success);

  void onCapturerStopped();

  void onFrameCaptured(VideoFrame frame);
}
