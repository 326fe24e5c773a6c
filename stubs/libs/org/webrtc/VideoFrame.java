// Stand-in for the WebRTC library (org.webrtc): a video frame (a buffer, its rotation and its
// time stamp). Buffers count their references; release() hands one back.
package org.webrtc;

import android.graphics.Matrix;

public class VideoFrame {
  /** A frame's pixels. */
  public interface Buffer {
    int getWidth();

    int getHeight();

    void release();
  }

  /** Pixels held in a GL texture. */
  public interface TextureBuffer extends Buffer {
    enum Type {
      OES,
      RGB
    }

    Type getType();

    int getTextureId();

    Matrix getTransformMatrix();
  }

  private final Buffer buffer;
  private final int rotation;
  private final long timestampNs;

  public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
    if (buffer == null) throw new IllegalArgumentException("buffer not allowed to be null");
    if (rotation % 90 != 0) throw new IllegalArgumentException("rotation must be a multiple of 90");
    this.buffer = buffer;
    this.rotation = rotation;
    this.timestampNs = timestampNs;
  }

  public Buffer getBuffer() {
    return buffer;
  }

  public int getRotation() {
    return rotation;
  }

  public long getTimestampNs() {
    return timestampNs;
  }

  public void release() {
    buffer.release();
  }

  int rotatedWidth() {
    return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight();
  }

  int rotatedHeight() {
    return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth();
  }
}
