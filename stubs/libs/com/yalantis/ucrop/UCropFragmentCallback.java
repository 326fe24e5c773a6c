/*
 * Stand-in for uCrop (com.github.yalantis:ucrop), which is not served: what a UCropFragment's host implements.
 */
package com.yalantis.ucrop;

/** Implemented by the UCropFragment's parent fragment or activity, which it reports to. */
public interface UCropFragmentCallback {
  /** true while the crop is being made, false once it is done. */
  void loadingProgress(boolean showLoader);

  /** The crop is done: RESULT_OK with the output Uri (UCrop.getOutput) or UCrop.RESULT_ERROR with the error. */
  void onCropFinish(UCropFragment.UCropResult result);
}
