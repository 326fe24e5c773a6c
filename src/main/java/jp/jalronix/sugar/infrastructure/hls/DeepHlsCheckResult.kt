/*
 * Holds one HLS check's outcome: the master playlist URL, the chunklist URL chosen from it, and
 * the raw bytes of that chunklist's last segment.
 */
package jp.jalronix.sugar.infrastructure.hls

data class DeepHlsCheckResult(
    val playlistUrl: String, val chunklistUrl: String, val lastTsData: ByteArray
) {
    // Compares the segment data by content rather than by array reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never compares equal.
        if (javaClass != other?.javaClass) return false

        other as DeepHlsCheckResult

        if (playlistUrl != other.playlistUrl) return false
        if (chunklistUrl != other.chunklistUrl) return false
        if (!lastTsData.contentEquals(other.lastTsData)) return false

        return true
    }

    /**
     * contentHashCode keeps hashing consistent with the content-based equals, so equal URLs plus
     * equal bytes in separate arrays hash alike.
     */
    override fun hashCode(): Int {
        var result = playlistUrl.hashCode()
        result = 31 * result + chunklistUrl.hashCode()
        result = 31 * result + lastTsData.contentHashCode()
        return result
    }
}
