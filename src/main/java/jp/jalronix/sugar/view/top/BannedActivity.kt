/*
 * Shows the banned-account screen from activity_banned and makes its inquiry click call
 * openSendSupportMail from SupportMailSender. That interface's authenticateCacheRepo is supplied
 * lazily from the Koin scope, so the repository is only resolved on first access. Callers start
 * the screen with the Intent built by create.
 */
package jp.jalronix.sugar.view.top

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityBannedBinding
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.viewSupport.SupportMailSender

import org.koin.android.ext.android.getKoinScope

import kotlin.lazy

class BannedActivity : AppCompatActivity(), SupportMailSender {

    override val authenticateCacheRepo by lazy { getKoinScope().get<AuthenticateLocalRepository>() }

    private lateinit var binding: ActivityBannedBinding

    companion object {
        fun create(context: Context): Intent = Intent(context, BannedActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banned)
        // Lets the layout's bindings observe LiveData against this activity's lifecycle.
        binding.lifecycleOwner = this

        // メール
        binding.inquiryClickListener = { openSendSupportMail() }
    }
}
