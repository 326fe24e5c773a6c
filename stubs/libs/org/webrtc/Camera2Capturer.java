// Stand-in for the WebRTC library (org.webrtc): the capturer Camera2Enumerator makes. It opens
// its camera through the system's CameraManager on the SurfaceTextureHelper's thread and, once the
// device is open, hands a texture frame of the asked size to its CapturerObserver at the asked
// frame rate. This stand-in drives no GL, so those frames carry no pixels. A camera that can't be
// opened (unknown, not permitted, failing) is reported as a camera error and a failed start.
package org.webrtc;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.SystemClock;

/**
 * Camera opening, frame delivery and closing all run as tasks posted on the SurfaceTextureHelper's
 * handler, so the capturing flag and camera fields are read and written on that one thread.
 * startCapture and stopCapture only queue that work and return at once. Frames come from a
 * self-reposting runnable spaced 1000/framerate ms apart, for example 33 ms at 30 fps, rather than
 * from the camera itself.
 */
class Camera2Capturer implements CameraVideoCapturer {
  private final Context context;
  private final String cameraName;
  private final CameraEventsHandler eventsHandler;

  private SurfaceTextureHelper surfaceTextureHelper;
  private CapturerObserver capturerObserver;
  private Handler handler;

  // Touched on the helper's thread only.
  private CameraDevice cameraDevice;
  private YuvConverter yuvConverter;
  private int textureId;
  private int width;
  private int height;
  private long frameIntervalMs;
  private boolean capturing;

  private final Runnable deliverFrame =
      new Runnable() {
        @Override
        public void run() {
          if (!capturing || cameraDevice == null) return;
          TextureBufferImpl buffer =
              new TextureBufferImpl(
                  width,
                  height,
                  VideoFrame.TextureBuffer.Type.OES,
                  textureId,
                  new Matrix(),
                  handler,
                  yuvConverter,
                  null);
          // Rotation is fixed at 0 and the transform is an identity matrix, whereas the library's
          // camera capturer gives each frame the camera's rotation and the texture's own
          // transform.
          VideoFrame frame = new VideoFrame(buffer, 0, SystemClock.elapsedRealtimeNanos());
          capturerObserver.onFrameCaptured(frame);
          frame.release();
          handler.postDelayed(this, frameIntervalMs);
        }
      };

  Camera2Capturer(Context context, String cameraName, CameraEventsHandler eventsHandler) {
    this.context = context;
    this.cameraName = cameraName;
    this.eventsHandler = eventsHandler;
  }

  @Override
  public void initialize(
      SurfaceTextureHelper surfaceTextureHelper,
      Context applicationContext,
      CapturerObserver capturerObserver) {
    if (surfaceTextureHelper == null || capturerObserver == null) {
      throw new IllegalArgumentException("initialize needs a SurfaceTextureHelper and an observer");
    }
    this.surfaceTextureHelper = surfaceTextureHelper;
    this.capturerObserver = capturerObserver;
    this.handler = surfaceTextureHelper.getHandler();
  }

  @Override
  public void startCapture(int width, int height, int framerate) {
    if (handler == null) throw new IllegalStateException("startCapture before initialize");
    if (width <= 0 || height <= 0 || framerate <= 0) {
      throw new IllegalArgumentException(
          "Invalid capture format: " + width + "x" + height + "@" + framerate);
    }
    handler.post(() -> openCamera(width, height, framerate));
  }

  private void openCamera(int width, int height, int framerate) {
    if (capturing) return;
    this.width = width;
    this.height = height;
    this.frameIntervalMs = Math.max(1, 1000 / framerate);
    capturing = true;
    if (eventsHandler != null) eventsHandler.onCameraOpening(cameraName);
    CameraManager cameraManager =
        (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    if (cameraManager == null) {
      failToStart("No camera service");
      return;
    }
    try {
      cameraManager.openCamera(cameraName, new StateCallback(), handler);
    } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
      failToStart("Failed to open camera " + cameraName + ": " + e.getMessage());
    }
  }

  private void failToStart(String error) {
    capturing = false;
    Logging.log(Logging.Severity.LS_ERROR, "Camera2Capturer", error);
    if (eventsHandler != null) eventsHandler.onCameraError(error);
    capturerObserver.onCapturerStarted(false);
  }

  private class StateCallback extends CameraDevice.StateCallback {
    @Override
    public void onOpened(CameraDevice camera) {
      if (!capturing) {
        camera.close();
        return;
      }
      cameraDevice = camera;
      if (yuvConverter == null) yuvConverter = new YuvConverter();
      if (textureId == 0) textureId = GlUtil.generateTexture(0x8D65); // GL_TEXTURE_EXTERNAL_OES
      capturerObserver.onCapturerStarted(true);
      handler.post(deliverFrame);
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
      boolean wasOpen = camera == cameraDevice;
      camera.close();
      if (!wasOpen) return;
      closeCamera();
      if (eventsHandler != null) eventsHandler.onCameraDisconnected();
    }

    @Override
    public void onError(CameraDevice camera, int error) {
      boolean wasOpen = camera == cameraDevice;
      camera.close();
      if (wasOpen) {
        closeCamera();
        if (eventsHandler != null) eventsHandler.onCameraError("Camera device error " + error);
      } else if (capturing) {
        failToStart("Camera device error " + error);
      }
    }
  }

  private void closeCamera() {
    handler.removeCallbacks(deliverFrame);
    boolean wasStarted = cameraDevice != null;
    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }
    capturing = false;
    if (wasStarted) {
      capturerObserver.onCapturerStopped();
      if (eventsHandler != null) eventsHandler.onCameraClosed();
    }
  }

  @Override
  public void stopCapture() {
    if (handler == null || surfaceTextureHelper.isDisposed()) return;
    handler.post(this::closeCamera);
  }

  @Override
  public void dispose() {
    stopCapture();
  }
}
