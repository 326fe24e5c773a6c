/*
 * Decoding without validation percent-decodes each key=value pair of the query string, drops a
 * pair that has no "=", such as "broken", and ignores everything after "#", so the signature never
 * reaches the map.
 */
package jp.jalronix.sugar.infrastructure.sugar

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SugarTokenCodecTest {
    @Test
    fun decodesQueryStringTokensAndDropsTheSignature() {
        val token = "userId=u%201&userName=%E3%81%82&broken&rand=12.5#signature=abc123"
        assertEquals(
            mapOf("userId" to "u 1", "userName" to "あ", "rand" to "12.5"),
            SugarTokenCodec.decodeWithoutValidate(token),
        )
    }
}
