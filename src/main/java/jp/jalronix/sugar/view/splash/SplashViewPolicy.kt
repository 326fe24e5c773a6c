/*
 * Maps each splash outcome to the next screen. Each singleton policy's onComplete calls the bound
 * listener to play the movie, start registration at a given step, or open the top view. bind must
 * run before onComplete. The listener is held weakly, so if it has been collected, onComplete does
 * nothing.
 */
package jp.jalronix.sugar.view.splash

import com.karumi.weak.WeakReferenceDelegate

sealed class SplashViewPolicy {
    protected var listener: OnCompleteSplashViewListener? by WeakReferenceDelegate()

    fun bind(listener: OnCompleteSplashViewListener) {
        this.listener = listener
    }

    abstract fun onComplete()

    object NeedPlaySplashMovie : SplashViewPolicy() {
        override fun onComplete() {
            listener?.let { listener ->
                listener.playSplashMovie {
                    listener.startRegistration(RegistrationStep.Welcome)
                }
            }
        }
    }

    object NeedRegistration : SplashViewPolicy() {
        override fun onComplete() {
            listener?.startRegistration(RegistrationStep.Welcome)
        }
    }

    object NeedResumeRegistration : SplashViewPolicy() {
        override fun onComplete() {
            listener?.startRegistration(RegistrationStep.ResumeRegistration)
        }
    }

    object RegistrationCompleted : SplashViewPolicy() {
        override fun onComplete() {
            listener?.startTopView()
        }
    }
}
