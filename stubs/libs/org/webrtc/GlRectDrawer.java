// Stand-in for the WebRTC library (org.webrtc): the drawer of rectangular textures. No GL is
// driven, so it draws nothing; release() marks it as done.
package org.webrtc;

public class GlRectDrawer implements RendererCommon.GlDrawer {
  private volatile boolean released;

  public GlRectDrawer() {}

  @Override
  public void release() {
    released = true;
  }

  boolean isReleased() {
    return released;
  }
}
