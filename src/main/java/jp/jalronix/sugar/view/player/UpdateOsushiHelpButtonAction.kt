/*
 * Acts as a bound reference to the activity's onRequestOpenHelp, carrying its name and JVM
 * signature so that it compares like a real one.
 */
package jp.jalronix.sugar.view.player

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateOsushiHelpButtonAction(
    receiver: ParticipantPlayerActivity,
) : FunctionReferenceImpl(
    0,
    receiver,
    ParticipantPlayerActivity::class.java,
    "onRequestOpenHelp",
    "onRequestOpenHelp()V",
    0,
), Function0<Any?> {
    override fun invoke() =
        (receiver as ParticipantPlayerActivity).onRequestOpenHelp()
}
