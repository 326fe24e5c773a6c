// Stand-in for the WebRTC library (org.webrtc): draws a texture frame into the bound framebuffer
// through a GlDrawer. No GL is driven, so nothing is drawn; a released drawer is refused as the
// real one would fail on it.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrameDrawer {
  private VideoFrameDrawer() {}

  public static void drawTexture(
      RendererCommon.GlDrawer drawer,
      VideoFrame.TextureBuffer buffer,
      Matrix renderMatrix,
      int frameWidth,
      int frameHeight,
      int viewportX,
      int viewportY,
      int viewportWidth,
      int viewportHeight) {
    if (drawer == null || buffer == null) throw new NullPointerException("drawer and buffer");
    if (drawer instanceof GlRectDrawer && ((GlRectDrawer) drawer).isReleased()) {
      throw new IllegalStateException("drawTexture with a released drawer");
    }
  }
}
