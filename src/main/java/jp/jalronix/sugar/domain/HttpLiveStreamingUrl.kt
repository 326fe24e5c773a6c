/*
 * Two stream location strings for HLS playback, a default layout and a CMAF layout.
 */
package jp.jalronix.sugar.domain

interface HttpLiveStreamingUrl {
    val defaultLayout: String
    val cmafLayout: String
}
