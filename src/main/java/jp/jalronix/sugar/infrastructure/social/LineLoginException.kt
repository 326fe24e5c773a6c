/*
 * Wraps a LINE SDK response code and error; the message is the error's string form.
 */
package jp.jalronix.sugar.infrastructure.social

import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode

class LineLoginException(val code: LineApiResponseCode, val error: LineApiError): Exception(error.toString()) {
}
