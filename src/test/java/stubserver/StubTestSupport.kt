package stubserver

import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import jp.jalronix.sugar.adapter.EntityIdJsonAdapterFactory
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.player.Base64ThumbnailImplJsonAdapter
import jp.jalronix.sugar.adapter.player.ChatEntryIdImpl
import jp.jalronix.sugar.adapter.player.connection.EndpointPurposeJsonAdapter
import jp.jalronix.sugar.adapter.player.connection.TierThresholdJsonAdapter
import jp.jalronix.sugar.adapter.purchase.candy.CandyMenuIdImpl
import jp.jalronix.sugar.infrastructure.PrefectureJsonAdapter
import jp.jalronix.sugar.infrastructure.json.CurrencyJsonAdapter
import jp.jalronix.sugar.infrastructure.net.AndroidURIJsonAdapter
import jp.jalronix.sugar.infrastructure.net.URLJsonAdapter
import jp.jalronix.sugar.infrastructure.time.LocalDateTimeJsonAdapter
import jp.jalronix.sugar.infrastructure.time.YearMonthDayJsonAdapter
import jp.jalronix.sugar.viewSupport.json.CandyMenuIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.ChatEntryIdImplJsonAdapter
import jp.jalronix.sugar.viewSupport.json.SessionIdJsonAdapter
import jp.jalronix.sugar.viewSupport.json.UserIdJsonAdapter

/**
 * What the stub-server tests share: the app's Moshi set-up (the adapters of MoshiDefinition that compile so far)
 * to read answers into the app's own classes, and calls through Fuel, the app's HTTP client, as the app's
 * repositories make them (their own classes don't compile yet).
 */
object AppSide {
    val moshi: Moshi = Moshi.Builder()
        .add(CurrencyJsonAdapter.factory)
        .add(TierThresholdJsonAdapter.factory)
        .add(LocalDateTimeJsonAdapter.factory)
        .add(YearMonthDayJsonAdapter.factory)
        .add(PrefectureJsonAdapter.factory)
        .add(Base64ThumbnailImplJsonAdapter.factory)
        .add(URLJsonAdapter.factory)
        .add(AndroidURIJsonAdapter.factory)
        .add(EndpointPurposeJsonAdapter.factory)
        .add(EntityIdJsonAdapterFactory<UserIdImpl> { UserIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<SessionIdImpl> { SessionIdJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<ChatEntryIdImpl> { ChatEntryIdImplJsonAdapter() })
        .add(EntityIdJsonAdapterFactory<CandyMenuIdImpl> { CandyMenuIdJsonAdapter() })
        .add(KotlinJsonAdapterFactory())
        .build()

    inline fun <reified T> read(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    class Reply(val status: Int, val body: String, val headers: Map<String, Collection<String>>) {
        @Suppress("UNCHECKED_CAST")
        val json: Map<String, Any?> get() = Json.parse(body) as Map<String, Any?>? ?: throw AssertionError("no JSON object: $this")
        val code: String? get() = json["code"] as String?
        override fun toString() = "$status $body"
    }

    /** One call with the headers the app's FRONT/PURCHASE/SUBSCRIPTION calls carry. */
    fun call(method: Method, url: String, token: String? = null, json: String? = null,
             params: List<Pair<String, Any?>>? = null, headers: Map<String, String> = emptyMap()): Reply {
        var request = FuelManager.instance.request(method, url, params).header("Accept-Language", "ja-JP")
        if (json != null) request = request.jsonBody(json)
        if (token != null) request = request.header("X-Sugar-Token", token)
        headers.forEach { (k, v) -> request = request.header(k, v) }
        val (_, response, result) = request.responseString()
        if (response.statusCode < 0) throw AssertionError("no answer from $url", result.component2())
        return Reply(response.statusCode, String(response.data), response.headers.toMap())
    }

    /** A multipart POST as the app's profile and thumbnail uploads make it. */
    fun upload(url: String, parts: List<Triple<String, String, ByteArray>>, headers: Map<String, String> = emptyMap()): Reply {
        val upload = FuelManager.instance.upload(url, Method.POST, listOf())
        parts.forEach { (name, type, bytes) -> upload.add(BlobDataPart(ByteArrayInputStream(bytes), name, name, contentType = type)) }
        var request: com.github.kittinunf.fuel.core.Request = upload
        headers.forEach { (k, v) -> request = request.header(k, v) }
        val (_, response, result) = request.responseString()
        if (response.statusCode < 0) throw AssertionError("no answer from $url", result.component2())
        return Reply(response.statusCode, String(response.data), response.headers.toMap())
    }

    val front get() = "${StubServer.baseUrl}/front"
    val purchase get() = "${StubServer.baseUrl}/purchase"
    val subscription get() = "${StubServer.baseUrl}/subscription"

    /** F2: a front token for an account. */
    fun accessToken(id: String, password: String): String =
        call(Method.POST, "$front/1.0/accessToken", json = Json.write(mapOf("id" to id, "password" to password))).json["token"] as String

    /** F1 then F2: a new temporary account and its token. */
    fun newAccount(): Pair<String, String> {
        val account = call(Method.POST, "$front/1.0/accounts/temporary").json
        return account["id"] as String to accessToken(account["id"] as String, account["password"] as String)
    }

    /** An object of an app interface that answers the named getters (and fails on anything else). */
    inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (map.containsKey(method.name)) map[method.name] else throw UnsupportedOperationException(method.name)
        } as T
    }
}
