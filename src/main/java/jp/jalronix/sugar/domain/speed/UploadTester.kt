/*
 * Supplies the upload speed in kbps that SpeedChecker grades through UploadKbps.
 */
package jp.jalronix.sugar.domain.speed

interface UploadTester {

    /**
     * @return アップロード秒速kbps
     */
    suspend fun test(): Int
}
