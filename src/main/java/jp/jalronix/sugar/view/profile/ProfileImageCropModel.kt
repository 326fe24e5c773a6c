/*
 * Relays the layout's cancel and complete clicks to lambdas the activity supplies.
 */
package jp.jalronix.sugar.view.profile

class ProfileImageCropModel(
    private val onCancelClickListener: () -> Unit,
    private val onCompleteClickListener: () -> Unit
) {
    fun onCancelClicked() {
        onCancelClickListener()
    }

    fun onCompleteClicked() {
        onCompleteClickListener()
    }
}
