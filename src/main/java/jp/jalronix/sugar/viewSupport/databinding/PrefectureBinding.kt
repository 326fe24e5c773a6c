/*
 * Lets data binding show a Prefecture by its raw value, or the not-set string from BindingSupport
 * when it is null.
 */
package jp.jalronix.sugar.viewSupport.databinding

import androidx.databinding.BindingConversion
import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.Prefecture

object PrefectureBinding {
  @BindingConversion @JvmStatic
  fun convertPrefectureToString(pref: Prefecture?) =
    pref?.rawValue ?: BindingSupport.getString(R.string.profileEdit_notSetValue)
}
