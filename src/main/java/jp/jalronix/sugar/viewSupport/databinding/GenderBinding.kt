/*
 * Lets data binding turn a Gender into a string resource id, with null mapped to the not-selected
 * label.
 */
package jp.jalronix.sugar.viewSupport.databinding

import androidx.databinding.BindingConversion
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.front.profile.Gender

object GenderBinding {
  @BindingConversion @JvmStatic
  fun convertGenderToResId(gender: Gender?) =
    when(gender) {
      null -> R.string.profileEdit_notSelectedValue
      Gender.male -> R.string.profileEdit_genderValue_male
      Gender.female -> R.string.profileEdit_genderValue_female
    }
}
