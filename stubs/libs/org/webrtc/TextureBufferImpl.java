// Stand-in for the WebRTC library (org.webrtc): a frame held in a GL texture, with its transform
// matrix, the handler and converter used to turn it into I420, and a callback run when its last
// reference is released.
package org.webrtc;

import android.graphics.Matrix;
import android.os.Handler;
import java.util.concurrent.atomic.AtomicInteger;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
  private final int width;
  private final int height;
  private final Type type;
  private final int id;
  private final Matrix transformMatrix;
  private final Handler toI420Handler;
  private final YuvConverter yuvConverter;
  private final Runnable releaseCallback;
  private final AtomicInteger refCount = new AtomicInteger(1);

  public TextureBufferImpl(
      int width,
      int height,
      Type type,
      int id,
      Matrix transformMatrix,
      Handler toI420Handler,
      YuvConverter yuvConverter,
      Runnable releaseCallback) {
    this.width = width;
    this.height = height;
    this.type = type;
    this.id = id;
    this.transformMatrix = transformMatrix;
    this.toI420Handler = toI420Handler;
    this.yuvConverter = yuvConverter;
    this.releaseCallback = releaseCallback;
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
  public Type getType() {
    return type;
  }

  @Override
  public int getTextureId() {
    return id;
  }

  @Override
  public Matrix getTransformMatrix() {
    return transformMatrix;
  }

  public Handler getToI420Handler() {
    return toI420Handler;
  }

  public YuvConverter getYuvConverter() {
    return yuvConverter;
  }

  /** An I420 copy of this frame; the caller releases it. */
  public VideoFrame.Buffer toI420() {
    YuvConverter converter = yuvConverter != null ? yuvConverter : new YuvConverter();
    return converter.convert(this);
  }

  @Override
  public void release() {
    int left = refCount.decrementAndGet();
    if (left == 0 && releaseCallback != null) {
      releaseCallback.run();
    } else if (left < 0) {
      throw new IllegalStateException("TextureBufferImpl released more often than retained");
    }
  }
}
