package jp.jalronix.sugar.domain.player

interface WaitAllowRTCCommand : Command {
    val isWifi: Boolean
    val networkTestResult: String?
    /**
     * Nullable like networkTestResult; both are null before any speed check.
     */
    val networkTestTimestamp: Long?
}
