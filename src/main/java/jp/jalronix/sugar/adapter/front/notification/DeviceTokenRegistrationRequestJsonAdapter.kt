/*
 * Converts DeviceTokenRegistrationRequest to and from a JSON object with the keys "token" and
 * "method". While reading, mask0 records whether "method" appeared. If it did, the primary
 * constructor is called directly. If not, a reflectively found constructor receives the mask and
 * applies the Kotlin default for method. Writing always emits both keys.
 */
package jp.jalronix.sugar.adapter.front.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DeviceTokenRegistrationRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeviceTokenRegistrationRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token", "method")

    /**
     * One String adapter serves both properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")


    override fun fromJson(reader: JsonReader): DeviceTokenRegistrationRequest {
        var token: String? = null
        var method: String? = null

        // bit 1 cleared once "method" is read; a set bit means "use the default"
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means only the method bit was cleared. For example, {"token":"a","method":"x"}
        // ends with mask0 at -3 and takes this branch, while {"token":"a"} leaves it at -1 and
        // goes to the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return DeviceTokenRegistrationRequest(
                    (token ?: throw Util.missingProperty("token", "token", reader)),
                    method!!
                    )
        } else {
            // The constructor with the extra int mask and marker parameters is looked up once and
            // cached. Two threads racing here may both look it up, which only repeats the lookup.
            val localConstructor: Constructor<DeviceTokenRegistrationRequest> = this.constructorRef ?:
                DeviceTokenRegistrationRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // method is passed as null with its mask bit set, so the default "fcm" is used. A
            // missing token still throws before any instance is made.
            return localConstructor.newInstance(
                    (token ?: throw Util.missingProperty("token", "token", reader)),
                    method,
                    mask0,
                    null
                    )
        }
    }

    @Volatile
    private var constructorRef: Constructor<DeviceTokenRegistrationRequest>? = null

    override fun toJson(writer: JsonWriter, value_: DeviceTokenRegistrationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceTokenRegistrationRequest)"
}
