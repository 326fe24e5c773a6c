// Stand-in for the WebRTC library (org.webrtc): a source of video frames (a camera, a screen). It
// is initialised with the SurfaceTextureHelper whose thread it delivers on and the
// CapturerObserver it reports to, then started and stopped, and disposed at the end.
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
  void initialize(
      SurfaceTextureHelper surfaceTextureHelper,
      Context applicationContext,
      CapturerObserver capturerObserver);

  void startCapture(int width, int height, int framerate);

  void stopCapture() throws InterruptedException;

  void dispose();
}
