/*
 * Counts and slices strings by BreakIterator character boundaries, so one unit may span several
 * chars, such as a surrogate pair.
 */
package jp.jalronix.sugar.infrastructure.string

import java.text.BreakIterator

fun String.codePointCounts(): Int {
  val breaker = BreakIterator.getCharacterInstance()
  breaker.setText(this)

  var result = 0
  while (breaker.next() != BreakIterator.DONE) {
    result += 1
  }
  return result
}

fun String.substringByCodePoint(startIndex: Int, endIndex: Int): String {
  val breaker = BreakIterator.getCharacterInstance()
  breaker.setText(this)

  var prev: Int  = breaker.first()
  val result = StringBuffer()
  var i = 0
  // Index i counts units and a unit is kept when startIndex <= i < endIndex, so out-of-range
  // bounds just shorten the result: "a😀b" with 1, 2 gives "😀".
  while (breaker.next() != BreakIterator.DONE) {
    val current = breaker.current()
    if (i in startIndex until endIndex) {
      result.append(this.substring(prev, current))
    }
    i += 1
    prev = current
  }
  return result.toString()
}
