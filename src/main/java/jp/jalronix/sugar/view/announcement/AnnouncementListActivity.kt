/*
 * Shows the announcement list screen. onCreate binds the layout to a view model built from the
 * injected AnnouncementApplication and Dispatchers.IO. It gives the model's adapter to the
 * RecyclerView, opens tapped items' links, and shows a blocking dialog on errors. onResume logs a
 * screen view and reloads announcements on every resume, and onDestroy unhooks the listener and
 * adapter.
 */
package jp.jalronix.sugar.view.announcement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import jp.jalronix.sugar.databinding.ActivityAnnouncementListBinding
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class AnnouncementListActivity : AppCompatActivity() {
    companion object {
        /**
         * Create an Intent to activate this screen.
         */
        fun create(context: Context): Intent {
            return Intent(context, AnnouncementListActivity::class.java)
        }
    }

    private val announcementApplication: AnnouncementApplication by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    /**
     * The view model is created lazily through the Factory on first access and outlives
     * configuration changes, so anything it holds can outlive this activity.
     */
    private val model: AnnouncementListViewModel by viewModels {
        AnnouncementListViewModel.Factory(
            announcementApplication,
            Dispatchers.IO
        )
    }
    private lateinit var binding: ActivityAnnouncementListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_list)
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = this
        binding.model = model
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = model.adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The link is turned into a Uri through its string form and opened with ACTION_VIEW, so
        // the system picks the app that shows it.
        model.listener = {
            val uri = Uri.parse(it.link.toString())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        model.error.observe(this) {
            if (it == null) return@observe
            // The error is consumed before the dialog is built, so a re-observed LiveData, for
            // example after rotation, does not show the same dialog twice.
            model.consumeError()
            AlertDialog.Builder(this)
                .setTitle(R.string.announcement_connectionErrorAlert_title)
                .setPositiveButton(R.string.common_ok) { _, _ -> onBackPressedDispatcher.onBackPressed() }
                .setCancelable(false)
                .show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        val screenName = this@AnnouncementListActivity.javaClass.simpleName
        val screenCategory = "お知らせ一覧"
        crossServiceAnalytics.sendScreenView(this, screenCategory, screenName)

        // Reloading here refreshes the list each time the user returns, for example from the
        // browser.
        model.loadAnnouncements()
    }

    override fun onDestroy() {
        // The model outlives the activity, so its listener lambda, which captures this activity,
        // and the adapter it owns are detached here.
        model.listener = null
        binding.recyclerView.adapter = null
        super.onDestroy()
    }
}
