/*
 * Lets data binding show a YearMonthDay as its localized string, or the not-set label from
 * BindingSupport when it is null.
 */
package jp.jalronix.sugar.viewSupport.databinding

import androidx.databinding.BindingConversion
import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

object YearMonthDayBinding {
  @BindingConversion @JvmStatic
  fun convertYMDToString(ymd: YearMonthDay?) =
    ymd?.toLocalizedString() ?: BindingSupport.getString(R.string.profileEdit_notSetValue)
}
