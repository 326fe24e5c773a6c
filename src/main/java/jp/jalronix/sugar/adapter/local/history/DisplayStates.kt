/*
 * Fixed display-state identifiers for the splash movie, initial registration flow and initial
 * follow alert, each wrapping a string key in DisplayStateIdImpl.
 */
package jp.jalronix.sugar.adapter.local.history

/**
 * Singleton object, so every caller shares the same identifier instances.
 */
public object DisplayStates {
    public val completeSplashMovie: DisplayStateIdImpl = DisplayStateIdImpl("completeSplashMovie")
    public val completeInitialRegistrationFlow: DisplayStateIdImpl =
        DisplayStateIdImpl("completeInitialRegistrationFlow")
    public val completeInitialFollowAlert: DisplayStateIdImpl =
        DisplayStateIdImpl("completeInitialFollowAlert")
}
