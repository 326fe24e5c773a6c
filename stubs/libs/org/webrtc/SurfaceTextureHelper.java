// Stand-in for the WebRTC library (org.webrtc): the thread that capturers deliver their texture
// frames on. The real helper owns an EGL context and a SurfaceTexture on that thread; this
// stand-in drives no GL, so it is the thread (and its Handler) alone.
package org.webrtc;

import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
  private final HandlerThread thread;
  private final Handler handler;
  private volatile boolean disposed;

  /** A helper with a new thread named threadName; sharedContext may be null. */
  public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
    HandlerThread thread = new HandlerThread(threadName);
    thread.start();
    return new SurfaceTextureHelper(thread);
  }

  private SurfaceTextureHelper(HandlerThread thread) {
    this.thread = thread;
    this.handler = new Handler(thread.getLooper());
  }

  public Handler getHandler() {
    return handler;
  }

  boolean isDisposed() {
    return disposed;
  }

  /** Ends the thread once the work already posted to it has run. */
  public void dispose() {
    if (disposed) return;
    disposed = true;
    thread.quitSafely();
  }
}
