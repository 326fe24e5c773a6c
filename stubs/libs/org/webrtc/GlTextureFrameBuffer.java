// Stand-in for the WebRTC library (org.webrtc): a framebuffer with a texture attached, in RGB or
// RGBA. No GL is driven: it keeps its size and the names of its texture and framebuffer, made on
// the first setSize and dropped by release.
package org.webrtc;

import android.opengl.GLES20;

public class GlTextureFrameBuffer {
  private final int pixelFormat;
  private int frameBufferId;
  private int textureId;
  private int width;
  private int height;

  public GlTextureFrameBuffer(int pixelFormat) {
    switch (pixelFormat) {
      case GLES20.GL_LUMINANCE:
      case GLES20.GL_RGB:
      case GLES20.GL_RGBA:
        this.pixelFormat = pixelFormat;
        break;
      default:
        throw new IllegalArgumentException("Invalid pixel format: " + pixelFormat);
    }
  }

  public void setSize(int width, int height) {
    if (width <= 0 || height <= 0) {
      throw new IllegalArgumentException("Invalid size: " + width + "x" + height);
    }
    if (textureId == 0) {
      textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
      frameBufferId = GlUtil.generateName();
    }
    this.width = width;
    this.height = height;
  }

  public int getFrameBufferId() {
    return frameBufferId;
  }

  public int getTextureId() {
    return textureId;
  }

  public void release() {
    textureId = 0;
    frameBufferId = 0;
    width = 0;
    height = 0;
  }
}
