// Stand-in for the WebRTC library (org.webrtc): GL helpers. No GL is driven, so texture names are
// handed out from a counter and there are never GL errors to report.
package org.webrtc;

import java.util.concurrent.atomic.AtomicInteger;

public class GlUtil {
  private static final AtomicInteger NEXT_NAME = new AtomicInteger(1);

  private GlUtil() {}

  /** A new texture name for the given target. */
  public static int generateTexture(int target) {
    return NEXT_NAME.getAndIncrement();
  }

  public static void checkNoGLES2Error(String msg) {}

  static int generateName() {
    return NEXT_NAME.getAndIncrement();
  }
}
