// Stand-in for the WebRTC library (org.webrtc): converts texture frames to I420. Reading a texture
// back needs GL, which this stand-in does not drive, so the I420 buffer it gives has the texture's
// size and black pixels.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class YuvConverter {
  private volatile boolean released;

  VideoFrame.Buffer convert(VideoFrame.TextureBuffer textureBuffer) {
    if (released) throw new IllegalStateException("YuvConverter.convert called on released object");
    return new I420Planes(textureBuffer.getWidth(), textureBuffer.getHeight());
  }

  /** Frees the converter; it converts nothing afterwards. */
  public void release() {
    released = true;
  }

  /** Y, U and V planes in direct byte buffers. */
  static final class I420Planes implements VideoFrame.Buffer {
    private final int width;
    private final int height;
    private final AtomicInteger refCount = new AtomicInteger(1);
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;

    I420Planes(int width, int height) {
      this.width = width;
      this.height = height;
      int chromaWidth = (width + 1) / 2;
      int chromaHeight = (height + 1) / 2;
      y = fill(ByteBuffer.allocateDirect(width * height), (byte) 16);
      u = fill(ByteBuffer.allocateDirect(chromaWidth * chromaHeight), (byte) 128);
      v = fill(ByteBuffer.allocateDirect(chromaWidth * chromaHeight), (byte) 128);
    }

    private static ByteBuffer fill(ByteBuffer buffer, byte value) {
      while (buffer.hasRemaining()) buffer.put(value);
      buffer.flip();
      return buffer;
    }

    @Override
    public int getWidth() {
      return width;
    }

    @Override
    public int getHeight() {
      return height;
    }

    @Override
    public void release() {
      if (refCount.decrementAndGet() == 0) {
        y = null;
        u = null;
        v = null;
      }
    }
  }
}
