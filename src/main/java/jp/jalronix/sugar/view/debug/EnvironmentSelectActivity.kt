package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.jalronix.sugar.R
import jp.jalronix.sugar.viewSupport.Environments
import org.koin.android.ext.android.inject

/**
 * Debug screen that stores the server environment: dev, local-<user> or production. The
 * configuration reads the stored choice once per process, so it takes effect on the next start.
 */
class EnvironmentSelectActivity : AppCompatActivity() {

    companion object {
        fun create(context: Context) = Intent(context, EnvironmentSelectActivity::class.java)
    }

    private val environments: Environments by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = environments.current
        // The local entry shows the stored user name only while local is the current choice.
        val localLabel = if (current is Environments.Environment.Local) current.toString() else "local"
        val labels = arrayOf("dev", localLabel, "production")

        // A plain single-choice list with the current environment checked; no layout resource.
        val listView = ListView(this).apply {
            adapter = ArrayAdapter(
                this@EnvironmentSelectActivity,
                android.R.layout.simple_list_item_single_choice,
                labels
            )
            choiceMode = ListView.CHOICE_MODE_SINGLE
            setItemChecked(
                when (current) {
                    is Environments.Environment.Dev -> 0
                    is Environments.Environment.Local -> 1
                    is Environments.Environment.Production -> 2
                },
                true
            )
            setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> select(Environments.Environment.Dev())
                    1 -> askLocalUserName(current)
                    else -> select(Environments.Environment.Production())
                }
            }
        }
        setContentView(listView)
    }

    /**
     * The local environment needs the user name that the server locations are built with. A blank
     * name stores nothing.
     */
    private fun askLocalUserName(current: Environments.Environment) {
        val editText = EditText(this).apply {
            setSingleLine()
            hint = "user"
            if (current is Environments.Environment.Local) setText(current.userName)
        }
        AlertDialog.Builder(this)
            .setTitle("local")
            .setView(editText)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                val userName = editText.text.toString().trim()
                if (userName.isNotEmpty()) {
                    select(Environments.Environment.Local(userName))
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun select(environment: Environments.Environment) {
        environments.select(environment)
        finish()
    }
}
