/*
 * Supplies a registration screen with a start-click handler and agreement text whose terms and
 * privacy phrases become links; linkHtml rebuilds that text from resources on every read.
 */
package jp.jalronix.sugar.view.registration

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import android.view.View
import jp.jalronix.sugar.R

class WelcomeFirstModel(
    private val res: Resources,
    private val onStartClickListener: (View) -> Unit
) {
    /**
     * Forwards the clicked view unchanged to the callback given at construction.
     */
    fun onStart(view: View) {
        onStartClickListener.invoke(view)
    }

    val linkHtml: Spanned
        get() {
            val terms: String = res.getString(R.string.registration_firstScreen_agreementText_range_terms);
            val privacy: String = res.getString(R.string.registration_firstScreen_agreementText_range_privacyPolicy);
            // Each phrase is matched literally, and only its first occurrence becomes a link; if a
            // phrase is absent, the text is left without that link.
            val agreementText: String = res.getString(R.string.registration_firstScreen_agreementText)

            // NOTE: <br> — Html.fromHtml не переносит строки по \n
            val htmlText = agreementText
                    .replaceFirst(terms, "<a href=\"$URL_TERMS\">$terms</a>")
                    .replaceFirst(privacy, "<a href=\"$URL_PRIVACY\">$privacy</a>")
                    .replace("\n", "<br>")
            return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        }
}
