/*
 * Opens the speed checker screen through AppDriver and checks what it does with and without the
 * stub server. With the server up, the view model reaches a rank that the first two texts show,
 * and the Koin-held SpeedCheckerResultRepository saves it. The how-to-improve button then starts a
 * view intent. With the server stopped, an error dialog appears, and confirming it finishes the
 * screen with nothing saved. The second test restarts the server in finally, so later tests find
 * it running.
 */
package jp.jalronix.sugar.view.speed

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import jp.jalronix.sugar.AppDriver
import jp.jalronix.sugar.R
import jp.jalronix.sugar.SugarApplication
import jp.jalronix.sugar.SugarTestRunner
import jp.jalronix.sugar.domain.speed.PacketLoss
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(SugarTestRunner::class)
class SpeedCheckerActivityTest {
    private val driver = AppDriver()
    private val app = ApplicationProvider.getApplicationContext<SugarApplication>()

    @After
    fun close() = driver.close()

    /** As My page opens it: upload, download and ping against this machine, the rank shown and kept for waitAllowRTC. */
    @Test
    fun measuresTheLineAndShowsTheRank() {
        val activity = driver.open(SpeedCheckerActivity.create(app)).awaitScreen(SpeedCheckerActivity::class.java)
        // With the activity as owner, this yields the activity-scoped SpeedCheckerViewModel, whose
        // values are polled below.
        val model = ViewModelProvider(activity)[SpeedCheckerViewModel::class.java]
        // Upload, download and ping all run before a rank exists, hence the 30 s limit.
        assertTrue(driver.settle(30_000) { model.rank.value != null })
        val rank = model.rank.value!!
        // the bound views follow the model on a later frame
        driver.settle { driver.texts(activity.window.decorView).take(2) == listOf(rank, model.title.value) }

        val texts = driver.texts(activity.window.decorView)
        assertEquals(listOf(rank, model.title.value), texts.take(2))
        assertTrue(texts.containsAll(listOf("アップロード速度", "ダウンロード速度", "応答時間(平均)", "パケットロス")))
        // the echo requests to 127.0.0.1 came back
        assertTrue(PacketLoss(false) in model.specs.value!!)
        val saved = GlobalContext.get().get<SpeedCheckerResultRepository>().latestResult()!!
        assertEquals(rank, saved.rank.name)
        // epochTime is compared in seconds, so the millisecond clock is divided by 1000. The
        // result must be under a minute old.
        assertTrue(System.currentTimeMillis() / 1000 - saved.epochTime < 60)

        activity.findViewById<TextView>(R.id.howToImproveButton).performClick()
        // The app shadow records started activities, so the help intent can be read without
        // opening it.
        val help = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("helpcenter.example", help.data!!.host)
    }

    @Test
    fun withoutTheServerItTellsTheCheckFailedAndCloses() {
        // Stopping the server makes every measurement fail. The finally block restarts it even
        // when an assertion throws.
        StubServer.stop()
        try {
            val activity = driver.open(SpeedCheckerActivity.create(app)).awaitScreen(SpeedCheckerActivity::class.java)
            // The error dialog may appear only after the measurement gives up, so the wait is as
            // long as the success case's.
            assertTrue(driver.settle(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(
                app.getString(R.string.speedTest_diagnosis_result_error_dialogMessage),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
            )
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Confirming the dialog must finish the activity.
            assertTrue(driver.settle { activity.isFinishing })
            // A failed check must leave no saved result.
            assertEquals(null, GlobalContext.get().get<SpeedCheckerResultRepository>().latestResult())
        } finally {
            StubServer.start()
        }
    }
}
