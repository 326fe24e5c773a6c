// Stand-in for the WebRTC library (org.webrtc): lists the camera devices the system's
// CameraManager knows, tells front from back, and makes a capturer for one of them.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator {
  private static final String TAG = "Camera2Enumerator";

  private final Context context;
  private final CameraManager cameraManager;

  public Camera2Enumerator(Context context) {
    this.context = context;
    this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
  }

  /** The ids of the cameras the system reports; none when it has no camera service or cameras. */
  public String[] getDeviceNames() {
    if (cameraManager == null) return new String[0];
    try {
      return cameraManager.getCameraIdList();
    } catch (CameraAccessException e) {
      Logging.log(Logging.Severity.LS_ERROR, TAG, "Camera access exception: " + e.getMessage());
      return new String[0];
    }
  }

  public boolean isFrontFacing(String deviceName) {
    return lensFacing(deviceName) == CameraCharacteristics.LENS_FACING_FRONT;
  }

  public boolean isBackFacing(String deviceName) {
    return lensFacing(deviceName) == CameraCharacteristics.LENS_FACING_BACK;
  }

  public CameraVideoCapturer createCapturer(
      String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
    return new Camera2Capturer(context, deviceName, eventsHandler);
  }

  private int lensFacing(String deviceName) {
    if (cameraManager == null) return -1;
    try {
      Integer facing =
          cameraManager.getCameraCharacteristics(deviceName).get(CameraCharacteristics.LENS_FACING);
      return facing == null ? -1 : facing;
    } catch (CameraAccessException | IllegalArgumentException e) {
      Logging.log(Logging.Severity.LS_ERROR, TAG, "No characteristics for camera " + deviceName);
      return -1;
    }
  }
}
