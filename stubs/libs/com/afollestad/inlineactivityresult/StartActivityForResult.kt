// Stand-in for com.afollestad:inline-activity-result, which is not served: startActivityForResult with a callback.
package com.afollestad.inlineactivityresult

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import java.util.concurrent.atomic.AtomicInteger

private val nextKey = AtomicInteger()

/**
 * Starts the activity and calls onResult once with its result: success is RESULT_OK, data the result Intent (empty when
 * the activity gave none). It goes through the activity's ActivityResultRegistry under a one-time key, which it
 * unregisters when the result arrives. As with any registry entry not registered in onCreate, a result that arrives
 * after the activity has been recreated is not delivered.
 */
fun FragmentActivity.startActivityForResult(intent: Intent, onResult: (success: Boolean, data: Intent) -> Unit) {
    lateinit var launcher: ActivityResultLauncher<Intent>
    launcher = activityResultRegistry.register(
        "inline_activity_result_${nextKey.incrementAndGet()}",
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        launcher.unregister()
        onResult(result.resultCode == Activity.RESULT_OK, result.data ?: Intent())
    }
    launcher.launch(intent)
}
