/*
 * Maps list positions to an optional gender, with position 0 meaning no selection. texts returns
 * display strings in the same order.
 */
package jp.jalronix.sugar.view.mypage

import android.content.Context

import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.viewSupport.databinding.GenderBinding

object GenderSelection {

    private val list: List<Gender?> = listOf(null, *Gender.values())

    /**
     * A position out of range returns null, the same as position 0.
     */
    operator fun get(position: Int): Gender? = list.getOrNull(position)
    fun texts(context: Context): List<String> = list.map { context.getString(GenderBinding.convertGenderToResId(it)) }
}
