/*
 * Uploads a participant thumbnail to the room server as a WebP image in a multipart POST. store
 * skips recycled bitmaps, compresses the bitmap into an in-memory buffer at quality 30 and wraps
 * it as a form part named "file". It then attaches the session token header and suspends until the
 * server responds.
 */
package jp.jalronix.sugar.adapter.player

import android.graphics.Bitmap
import android.os.Build
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.DataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.await
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.domain.player.participant.ThumbnailRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets

class ThumbnailRepositoryImpl(
    private val session: RegisteredOtherSession,
    private val fuel: FuelManager = FuelManager.instance
) : ThumbnailRepository {

    /**
     * Built once at construction from the session, so every upload goes to the path ending in the
     * session id's raw value.
     */
    val url = "https://${session.serverSet.roomServerLocation}/thumbnails/${session.id.rawValue}"
    val quality = 30

    private fun bitmapToWebpBlob(bitmap: Bitmap): DataPart {
        val byteArrayOutputStream = ByteArrayOutputStream()

        compressWebP(bitmap, byteArrayOutputStream)

        return BlobDataPart(
            ByteArrayInputStream(byteArrayOutputStream.toByteArray()),
            "file",
            "thumbnail.webp",
            contentType = "image/webp"
        )
    }

    private fun compressWebP(bitmap: Bitmap, bos: ByteArrayOutputStream) {
        // WEBP_LOSSY only exists from API 30 (R), so older versions use the deprecated WEBP
        // format, which is lossy at this quality.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, quality, bos)
        } else {
            @Suppress("DEPRECATION")
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, bos)
        }
    }

    override suspend fun store(thumb: Thumbnail) {
        // A recycled bitmap cannot be compressed, so the upload is skipped without error.
        if(thumb.bitmap.isRecycled) return

        val data = bitmapToWebpBlob(thumb.bitmap)

        val header = Pair("SUGAR_TOKEN", session.token.token)

        val request = fuel.upload(url, Method.POST, listOf())
            .add(data)
            .header(header)

        // Only the network wait moves to the IO dispatcher, while compression runs on the caller's
        // context; the UTF-8 response body is discarded.
        withContext(Dispatchers.IO) {
            request.await(StringDeserializer(Charsets.UTF_8))
        }
    }
}
