/*
 * Pairs an icon and a label resource with the action run on tap.
 */
package jp.jalronix.sugar.view.mypage

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MyPageMenuData(
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
    val onClicked: () -> Unit,
)
