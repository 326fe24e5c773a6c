// Stand-in for the WebRTC library (org.webrtc): a SurfaceView that renders the frames it is given
// as a VideoSink. No GL is driven, so nothing is drawn; after init it takes frames, reports the
// first one and each change of size to its RendererEvents, and after release it drops them.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
  private final Object lock = new Object();
  private boolean initialized;
  private RendererCommon.RendererEvents rendererEvents;
  private boolean firstFrameRendered;
  private int frameWidth;
  private int frameHeight;
  private int frameRotation;

  public SurfaceViewRenderer(Context context) {
    super(context);
  }

  public SurfaceViewRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    synchronized (lock) {
      if (initialized) throw new IllegalStateException("Already initialized");
      this.initialized = true;
      this.rendererEvents = rendererEvents;
      this.firstFrameRendered = false;
      this.frameWidth = 0;
      this.frameHeight = 0;
      this.frameRotation = 0;
    }
  }

  public void release() {
    synchronized (lock) {
      initialized = false;
      rendererEvents = null;
    }
  }

  @Override
  public void onFrame(VideoFrame frame) {
    RendererCommon.RendererEvents events;
    boolean first;
    boolean resized;
    synchronized (lock) {
      if (!initialized) return;
      events = rendererEvents;
      first = !firstFrameRendered;
      firstFrameRendered = true;
      resized =
          frame.rotatedWidth() != frameWidth
              || frame.rotatedHeight() != frameHeight
              || frame.getRotation() != frameRotation;
      frameWidth = frame.rotatedWidth();
      frameHeight = frame.rotatedHeight();
      frameRotation = frame.getRotation();
    }
    if (events == null) return;
    if (resized) {
      events.onFrameResolutionChanged(
          frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
    }
    if (first) events.onFirstFrameRendered();
  }
}
