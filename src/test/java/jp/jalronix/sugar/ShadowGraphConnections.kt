// Android's HttpURLConnection (OkHttp) lets a GET be made with chunked streaming set: with no body, nothing streams.
// The JVM's, which the app gets here, refuses to read the answer of such a GET ("cannot write to a URLConnection if
// doOutput=false"), and the Facebook SDK sets that mode on each Graph connection, GETs such as `me` too. Here the SDK's
// connections are made as its own code makes them, less that mode, so that its GETs and POSTs work as on Android.
// Registered in robolectric.properties.
package jp.jalronix.sugar

import com.facebook.FacebookSdk
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.facebook.GraphRequest\$Companion", isInAndroidSdk = false)
class ShadowGraphConnections {
    @Implementation
    protected fun createConnection(url: URL): HttpURLConnection = (url.openConnection() as HttpURLConnection).apply {
        setRequestProperty("User-Agent", "FBAndroidSDK.${FacebookSdk.getSdkVersion()}")
        setRequestProperty("Accept-Language", Locale.getDefault().toString())
    }
}
