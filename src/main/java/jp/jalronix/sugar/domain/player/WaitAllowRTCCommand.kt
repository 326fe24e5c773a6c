package jp.jalronix.sugar.domain.player

interface WaitAllowRTCCommand : Command {
    val isWifi: Boolean
    val networkTestResult: String
    /**
     * Nullable while networkTestResult is not, so a result can arrive without a timestamp.
     */
    val networkTestTimestamp: Long?
}
