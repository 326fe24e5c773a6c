// Stand-in for Facebook's login page and Graph API (a sign-in service: not rebuilt). The Facebook SDK reaches them
// at m.<domain> and graph.<domain> (https, API version first in the path), which the tests' host points at this
// server (StubServer.facebookDomain). Only the login dialog and `me` are served.
package stubserver

import java.net.URLEncoder
import java.util.Base64
import org.eclipse.jetty.http.HttpHeader

class FacebookApi(private val state: State) {
    fun handle(ex: Exchange, rest: List<String>) = synchronized(state) {
        when {
            ex.method == "GET" && rest == listOf("dialog", "oauth") -> login(ex)
            ex.method == "GET" && rest == listOf("me") -> me(ex)
            else -> throw HttpError(404, "notFound", "no such Graph endpoint")
        }
    }

    /**
     * The login page once the person named `user` has signed in there (the browser's part): it sends the browser on to
     * the app's redirect address, with a new access token, the signed request that names the user, and the app's state.
     */
    private fun login(ex: Exchange) {
        val redirect = ex.query("redirect_uri") ?: throw HttpError(400, "noRedirect", "no redirect_uri")
        val name = ex.query("user") ?: throw HttpError(400, "notSignedIn", "nobody signed in")
        val user = state.facebookUsers.getOrPut(name) { FacebookUser((100000000000001L + state.facebookUsers.size).toString(), name) }
        val token = state.randomSecret()
        state.facebookTokens[token] = user
        val payload = Base64.getEncoder().encodeToString(Json.write(Json.obj("user_id" to user.id)).toByteArray())
        val values = listOf("access_token" to token, "expires_in" to "5183999", "signed_request" to "${state.sign("fb" to user.id)}.$payload",
            "state" to ex.query("state"))
        // the SDK decodes the fragment, then each value (a signed request's base64 keeps its "+" and "=")
        val fragment = values.joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(URLEncoder.encode(v ?: "", "UTF-8"), "UTF-8") }
        ex.response.headers.put(HttpHeader.LOCATION, "$redirect#$fragment")
        ex.send(302, "text/plain", ByteArray(0))
    }

    /** Graph `me` for a token this server handed out: id, name and picture. */
    private fun me(ex: Exchange) {
        val user = state.facebookTokens[ex.query("access_token")] ?: throw HttpError(400, "invalidAccessToken", "not a token of ours")
        ex.json(Json.obj("id" to user.id, "name" to user.name,
            "picture" to Json.obj("data" to Json.obj("url" to state.imageUrl("icons/facebook-${user.id}.png")))))
    }
}
