// Stand-in for the WebRTC library (org.webrtc): the EGL context that renderers and codec factories
// share. This stand-in drives no GL, so the context is only a token that ties them together.
package org.webrtc;

public class EglBase {
  /** The shareable part of an EglBase, passed to renderers and codec factories. */
  public interface Context {}

  private final Context context = new Context() {};

  private EglBase() {}

  public static EglBase create() {
    return new EglBase();
  }

  public Context getEglBaseContext() {
    return context;
  }
}
