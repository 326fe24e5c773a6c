/*
 * Builds a support email for the user to send and hands it to a mail app picked from a chooser.
 * openSendSupportMail fills in the recipient, subject and body, and createMailMessage supplies the
 * body. Implementers provide startActivity, getString and the repository that gives the user id.
 */
package jp.jalronix.sugar.viewSupport

import android.content.Intent
import android.net.Uri
import android.os.Build
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository

interface SupportMailSender {

    // - Prop

    val authenticateCacheRepo: AuthenticateLocalRepository

    // - Func

    fun openSendSupportMail() {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.inquiry_mail_subject))
        intent.putExtra(Intent.EXTRA_TEXT, createMailMessage())
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun createMailMessage(): String {
        val authenticateCache = authenticateCacheRepo.get()
        // When no cached authentication exists, or it has no id, the body shows "-" instead of a
        // user id.
        val userId = authenticateCache?.id?.rawValue ?: "-"
        // The template gets five format arguments in this order: user id, app version string, SDK
        // level, brand, model.
        return getString(R.string.inquiry_mail_template_android,
                userId,
                "3.4.0",
                Build.VERSION.SDK_INT.toString(),
                Build.BRAND,
                Build.MODEL
        )
    }

    fun startActivity(intent: Intent)
    fun getString(resId: Int, vararg formatArgs: Any?): String
}
