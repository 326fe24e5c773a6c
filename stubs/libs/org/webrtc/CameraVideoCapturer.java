// Stand-in for the WebRTC library (org.webrtc): a VideoCapturer fed by a camera device, and the
// events it reports about that camera.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
  /** What a camera capturer reports about its camera besides the frames. */
  interface CameraEventsHandler {
    void onCameraError(String errorDescription);

    void onCameraDisconnected();

    void onCameraOpening(String cameraName);

    void onCameraClosed();
  }
}
