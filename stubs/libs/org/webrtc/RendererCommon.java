// Stand-in for the WebRTC library (org.webrtc): the renderers' shared types: the drawer that
// draws frames with GL (here nothing is drawn) and the events a renderer reports about the frames
// it gets.
package org.webrtc;

public class RendererCommon {
  private RendererCommon() {}

  /** Draws textures; the stand-in's drawers draw nothing. */
  public interface GlDrawer {
    void release();
  }

  /** What a renderer reports about the frames it is given. */
  public interface RendererEvents {
    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
  }
}
