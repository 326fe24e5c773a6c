/*
 * Feeds a profile response, as text or as a stream, to the given Moshi adapter; getMyself uses it
 * for its first attempt.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import java.io.InputStream

internal class GetMyselfDeserializer1(
    private val adapter: JsonAdapter<ProfileRepositoryMyProfileResultImpl>
) : ResponseDeserializable<ProfileRepositoryMyProfileResultImpl> {

    override fun deserialize(content: String): ProfileRepositoryMyProfileResultImpl? =
        adapter.fromJson(content)

    /**
     * The stream goes to Moshi through a buffered okio source instead of being read into a String
     * first.
     */
    override fun deserialize(inputStream: InputStream): ProfileRepositoryMyProfileResultImpl? =
        adapter.fromJson(inputStream.source().buffer())

}
