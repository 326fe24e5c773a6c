/*
 * Picks where registration starts: fresh from the welcome step, or resumed for a user who is
 * logged in.
 */
package jp.jalronix.sugar.view.splash

enum class RegistrationStep {
    Welcome, ResumeRegistration
}
