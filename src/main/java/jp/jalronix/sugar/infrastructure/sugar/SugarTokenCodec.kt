/*
 * Turns a query-string-shaped token into a key-value map without checking its signature.
 */
package jp.jalronix.sugar.infrastructure.sugar

import java.net.URLDecoder
import java.util.regex.Pattern

class SugarTokenCodec {
    companion object {
        private fun decodeUrl(rawValue: String): String {
            return URLDecoder.decode(rawValue, "UTF-8")
        }

        private fun parseQueryString(queryString: String): Map<String, String> {
            val querySplit = queryString.split("&".toPattern())
            val queryMap = mutableMapOf<String, String>()
            for (keyValue in querySplit) {
                val parameterData = keyValue.split("=".toPattern())
                // Pieces without exactly one '=' are skipped, so a value that itself contains '='
                // drops its pair.
                if (parameterData.size != 2) {
                    continue
                }
                val key = decodeUrl(parameterData[0])
                val value = decodeUrl(parameterData[1])
                // A repeated key keeps its last value.
                queryMap[key] = value
            }
            return queryMap
        }

        fun decodeWithoutValidate(str: String): Map<String, String> {
            val encodedPayload: String
            val regex = """#signature=(\w+)""".toRegex()
            // Each "#signature=" and the word characters after it are cut, so
            // "a=1&b=x%20y#signature=ab" yields {a=1, b=x y}.
            encodedPayload = str.replace(regex, "")
            return parseQueryString(encodedPayload)
        }
    }
}
