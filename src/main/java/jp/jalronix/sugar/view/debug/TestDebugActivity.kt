/*
 * Minimal debug screen that builds one TextView in code with fixed text and sets it as the whole
 * content view, without a layout resource.
 */
package jp.jalronix.sugar.view.debug

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class TestDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val textView = TextView(this).apply {
            text = "testing"
        }

        setContentView(textView)
    }
}
