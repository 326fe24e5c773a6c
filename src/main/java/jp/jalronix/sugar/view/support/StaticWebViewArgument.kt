/*
 * Packs what a static web page screen needs (a toolbar title, the page URL, a screen name used in
 * analytics, and how the screen was opened) into one Parcelable value that can travel in a
 * fragment's arguments Bundle. Each companion factory reads its localized title from string
 * resources and pairs it with a fixed URL and screen name, so a page is described in one place and
 * callers only pick which page.
 */
package jp.jalronix.sugar.view.support

import android.content.res.Resources
import android.os.Parcelable
import jp.jalronix.sugar.R
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class StaticWebViewArgument(
    val title: String,
    val url: String,
    val screenName: String,
    val openMode: OpenMode = OpenMode.ScreenTransition
) : Parcelable {
    /**
     * None of the factories pass openMode, so each result uses ScreenTransition; a caller that
     * needs another mode can derive it with copy(openMode = ...).
     */
    companion object {
        /**
         * Resources is required only for the title; the URL and screen name stay the same whatever
         * the device locale is.
         */
        fun termsOfService(res: Resources): StaticWebViewArgument {
            val title = res.getString(R.string.terms_navigationBarTitle)
            val url = "https://resources.static-pages.example/terms/android/terms_JP.html"
            val screenName = "利用規約"
            return StaticWebViewArgument(title, url, screenName)
        }

        fun privacyPolicy(res: Resources): StaticWebViewArgument {
            val title = res.getString(R.string.privacyPolicy_navigationBarTitle)
            val url = "https://resources.static-pages.example/terms/android/privacy_JP.html"
            val screenName = "プライバシーポリシー"
            return StaticWebViewArgument(title, url, screenName)
        }

        fun actOnSettlement(res: Resources): StaticWebViewArgument {
            val title = res.getString(R.string.actOnSettlement_navigationBarTitle)
            val url = "https://resources.static-pages.example/terms/android/actOnSettlement_JP.html"
            val screenName = "特定商取引法に基づく表記"
            return StaticWebViewArgument(title, url, screenName)
        }

        fun fundsSettlement(res: Resources): StaticWebViewArgument {
            val title = res.getString(R.string.fundsSettlement_navigationBarTitle)
            val url = "https://resources.static-pages.example/terms/android/fundsSettlement_JP.html"
            val screenName = "資金決済に関する法律に基づく表示"
            return StaticWebViewArgument(title, url, screenName)
        }

        fun aboutUs(res: Resources): StaticWebViewArgument {
            val title = res.getString(R.string.aboutUs_navigationBarTitle)
            val url = "https://resources.static-pages.example/terms/android/about_JP.html"
            val screenName = "運営会社"
            return StaticWebViewArgument(title, url, screenName)
        }
    }
}
