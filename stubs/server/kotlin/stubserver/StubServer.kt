// Stand-in for every server the app talks to (FRONT, PURCHASE, SUBSCRIPTION, the per-session ROOM/COMM servers,
// HLS, tracking, the announcements RSS feed, remote images, the speed-test host, and Facebook's login page and Graph
// API for the Facebook SDK): one HTTPS server on 127.0.0.1, Jetty 12 with a self-signed key made at build time
// (src/build/stub-tls.sh). Started once per JVM by the tests and the start command (StubServer.start()), or alone:
//   mvn -B -o test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
package stubserver

import java.io.File
import java.security.KeyStore
import java.time.Duration
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.eclipse.jetty.server.Handler
import org.eclipse.jetty.server.HttpConfiguration
import org.eclipse.jetty.server.HttpConnectionFactory
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.server.SecureRequestCustomizer
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.server.SslConnectionFactory
import org.eclipse.jetty.util.Callback
import org.eclipse.jetty.util.ssl.SslContextFactory
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler

object StubServer {
    const val HOST = "127.0.0.1"

    /** The port (system property `stubserver.port`, default 18443). */
    val port: Int = System.getProperty("stubserver.port")?.toIntOrNull() ?: 18443

    /** `127.0.0.1:18443`, the form the app's locations take (no scheme). */
    val hostPort get() = "$HOST:$port"
    val baseUrl get() = "https://$hostPort"

    /** The domain that the Facebook SDK is pointed at: its m. and graph. hosts are this machine (the tests' hosts file). */
    val facebookDomain get() = "facebook.test:$port"

    private var server: Server? = null
    private var running: Running? = null

    private class Running(val state: State, val sessions: SessionServers, val control: Control)

    /** The state of the running server (start() first). */
    val state: State get() = checkNotNull(running) { "StubServer is not started" }.state

    /** Drives the running server from tests and the start command. */
    val control: Control get() = checkNotNull(running) { "StubServer is not started" }.control

    /**
     * Starts the server once; later calls do nothing. A server that another class loader of this JVM started
     * (Robolectric gives each sandbox its own) is stopped first, so the port is this one's.
     */
    @Synchronized
    fun start(): StubServer {
        if (server != null) return this
        (System.getProperties()[INSTANCE_KEY] as? Runnable)?.run()

        val state = State(loadSeed(), baseUrl)
        val front = FrontApi(state, hostPort)
        val sessions = SessionServers(state)
        val purchase = PurchaseApi(state, sessions)
        val subscription = SubscriptionApi(state)
        val media = Media(state)

        val jetty = Server()
        val ssl = SslContextFactory.Server().apply {
            // A context of the JVM's first TLS provider with the key as it is: under Robolectric that provider is
            // Conscrypt, which doesn't get on with Jetty's own SNI key-manager wrapping (or with the JDK's TLS).
            sslContext = serverContext()
            isSniRequired = false
        }
        val http = HttpConfiguration().apply {
            sendDateHeader = true
            addCustomizer(SecureRequestCustomizer(false, false, -1, false))
        }
        val connector = ServerConnector(jetty, SslConnectionFactory(ssl, "http/1.1"), HttpConnectionFactory(http)).apply {
            host = HOST
            port = this@StubServer.port
        }
        jetty.addConnector(connector)
        val routes = Routes(front, purchase, subscription, sessions, media, FacebookApi(state))
        jetty.handler = WebSocketUpgradeHandler.from(jetty) { container ->
            container.idleTimeout = Duration.ofMinutes(10)
            container.addMapping("/room/sockets/*", sessions.socketCreator)
        }.apply { handler = routes }
        jetty.start()

        server = jetty
        running = Running(state, sessions, Control(state, sessions, front))
        System.getProperties()[INSTANCE_KEY] = Runnable { stop() }
        return this
    }

    @Synchronized
    fun stop() {
        running?.sessions?.stop()
        server?.stop()
        server = null
        running = null
        if ((System.getProperties()[INSTANCE_KEY] as? Runnable) != null) System.getProperties().remove(INSTANCE_KEY)
    }

    private const val INSTANCE_KEY = "stubserver.instance"

    private fun loadSeed(): Map<String, Any?> {
        val text = System.getProperty("stubserver.seed")?.let { File(it).readText() }
            ?: StubServer::class.java.getResource("/stubserver/seed.json")!!.readText()
        return Json.parse(text).map()
    }

    private fun serverContext(): SSLContext {
        val keys = KeyStore.getInstance("PKCS12").apply { keyStore().inputStream().use { load(it, PASSWORD) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }

    private val PASSWORD = "changeit".toCharArray()

    /** target/stubserver/keystore.p12 beside the compiled classes (or the `stubserver.keystore` property). */
    private fun keyStore(): File {
        System.getProperty("stubserver.keystore")?.let { return File(it) }
        // target/test-classes/stubserver/seed.json -> target/stubserver/keystore.p12 (Robolectric's class loader
        // gives the classes no code source, but it finds resources)
        val seed = StubServer::class.java.getResource("/stubserver/seed.json")
        val file = if (seed?.protocol == "file") File(File(seed.toURI()).parentFile.parentFile.parentFile, "stubserver/keystore.p12")
        else File("target/stubserver/keystore.p12")
        check(file.isFile) { "no key store at $file: run the build (src/build/stub-tls.sh makes it)" }
        return file
    }

    /** Runs the server alone until the process is ended. */
    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("stub server on $baseUrl (front $hostPort/front, purchase $hostPort/purchase, subscription $hostPort/subscription)")
        server?.join()
    }
}

/** Sends each request to its server by the first path segment (after a `local/<user>` prefix). */
private class Routes(
    val front: FrontApi, val purchase: PurchaseApi, val subscription: SubscriptionApi,
    val sessions: SessionServers, val media: Media, val facebook: FacebookApi,
) : Handler.Abstract() {
    override fun handle(request: Request, response: Response, callback: Callback): Boolean {
        val path = Request.getPathInContext(request)
        val ex = Exchange(request, response, callback, path)
        // The app's local environment names a developer's own servers by user name: /local/<user>/front/… is served
        // as /front/… (one state for all).
        val s = ex.segments.let { if (it.size > 2 && it[0] == "local") it.drop(2) else it }
        try {
            val rest = s.drop(1)
            val m = ex.method
            when (s.firstOrNull()) {
                "front" -> front.handle(ex, rest)
                "purchase" -> purchase.handle(ex, rest)
                "subscription" -> subscription.handle(ex, rest)
                "room" -> when {
                    m == "POST" && rest.size == 2 && rest[0] == "thumbnails" -> sessions.thumbnail(ex, rest[1])
                    else -> throw HttpError(404, "notFound", "no such room endpoint") // sockets are taken before this handler
                }
                "room-sse" -> when {
                    m == "GET" && rest.size == 2 && rest[0] == "events" ->
                        sessions.openStream(ex, rest[1], if (ex.query("channel") == "thumbnail") Stream.THUMBNAIL else Stream.ROOM)
                    else -> throw HttpError(404, "notFound", "no such room-sse endpoint")
                }
                "comm" -> when {
                    m == "POST" && rest.size == 2 && rest[0] == "chats" -> sessions.chat(ex, rest[1])
                    m == "POST" && rest.size == 2 && rest[0] == "hearts" -> sessions.hearts(ex, rest[1])
                    else -> throw HttpError(404, "notFound", "no such comm endpoint")
                }
                "comm-sse" -> when {
                    m == "GET" && rest.size == 2 && rest[0] == "events" -> sessions.openStream(ex, rest[1], Stream.COMM)
                    else -> throw HttpError(404, "notFound", "no such comm-sse endpoint")
                }
                "hls" -> media.hls(ex, rest)
                "images" -> media.image(ex, rest)
                "rss" -> media.rss(ex)
                "articles", "announcements" -> media.page(ex, path)
                "tracking" -> media.tracking(ex, rest.firstOrNull() ?: throw HttpError(404, "notFound", "no session"))
                "test" -> when {
                    m == "GET" && rest == listOf("download") -> media.download(ex)
                    m == "POST" && rest == listOf("upload") -> media.upload(ex)
                    else -> throw HttpError(404, "notFound", "no such speed-test endpoint")
                }
                else -> if (s.firstOrNull()?.matches(Regex("""v\d+\.\d+""")) == true) facebook.handle(ex, rest)
                    else throw HttpError(404, "notFound", "nothing at $path")
            }
        } catch (e: HttpError) {
            ex.error(e)
        } catch (e: Exception) {
            ex.error(HttpError(500, "internalError", e.toString()))
        }
        return true
    }
}
