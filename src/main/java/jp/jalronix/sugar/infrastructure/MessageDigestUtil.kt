/*
 * Hashes the string's UTF-8 bytes with SHA-256 and returns the digest as 64 lowercase hex
 * characters.
 */
package jp.jalronix.sugar.infrastructure

import java.security.MessageDigest

class MessageDigestUtil {
    companion object {
        fun sha256str(string: String): String {
            return MessageDigest.getInstance("SHA-256").digest(string.toByteArray())
                .fold("") { str, b -> str + b.let { "%02x".format(it) } }
        }
    }
}
