/*
 * Maps selection positions to prefectures. Position 0 means unset (null), and the rest follow the
 * order of Prefecture.list.
 */
package jp.jalronix.sugar.view.mypage

import android.content.Context
import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.Prefecture

object PrefectureSelection {
    private val list: List<Prefecture?> = listOf(null) + Prefecture.list

    /**
     * An out-of-range position also yields null, the same as the unset choice.
     */
    operator fun get(position: Int) = list.getOrNull(position)

    fun texts(context: Context): List<String> {
        return list.map {
            it?.rawValue ?: context.getString(R.string.profileEdit_notSetValue)
        }
    }
}
