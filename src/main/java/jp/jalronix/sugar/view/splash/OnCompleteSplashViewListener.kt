/*
 * Callbacks through which a splash policy picks the next screen.
 */
package jp.jalronix.sugar.view.splash

interface OnCompleteSplashViewListener {
    fun playSplashMovie(onComplete: () -> Unit)
    fun startRegistration(step: RegistrationStep)
    fun startTopView()
}
