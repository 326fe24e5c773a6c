/*
 * Builds a random string of the given length, each character drawn from the upper- and lowercase
 * ASCII letters and digits.
 */
package jp.jalronix.sugar.infrastructure

import kotlin.random.Random

fun randomAlNum(length : Int) : String {
    fun chr() : String {
        val nextInt = Random.nextInt(0, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length)
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".substring(nextInt, nextInt + 1)
    }

    val buffer = StringBuffer()
    // A zero or negative length skips the loop and returns an empty string.
    for(i in 0 until length) {
        buffer.append(chr())
    }
    return buffer.toString()
}
