/*
 * Measures upload throughput by posting a zero-filled byte array as a multipart file to the
 * server's upload endpoint and timing the request from send to response.
 */
package jp.jalronix.sugar.adapter.speed

import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitByteArrayResponse
import java.io.ByteArrayInputStream
import jp.jalronix.sugar.domain.speed.UploadTester
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UploadTesterImpl(
    private val serverLocation: String,
    private val dispatcher: CoroutineDispatcher
) : UploadTester {
    override suspend fun test(): Int = withContext(dispatcher) {
        val fileSize = fileSizeMegabits
        val bis = ByteArrayInputStream(ByteArray(fileSize))

        val t1 = System.currentTimeMillis()
        FuelManager.instance
            .upload("$serverLocation/test/upload", Method.POST, null)
            .add(BlobDataPart(inputStream = bis, name = "file", contentLength = fileSize.toLong()))
            .awaitByteArrayResponse()
            .second
        val t2 = System.currentTimeMillis()

        (fileSize * 8 / (t2 - t1)).toInt()
    }

    companion object {
        /**
         * Used as the payload size in bytes.
         */
        private const val fileSizeMegabits: Int = 10000000
    }
}
