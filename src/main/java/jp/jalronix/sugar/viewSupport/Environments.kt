/*
 * Stores the selected environment in SharedPreferences as a string such as "dev", "production" or
 * "local-<userName>", and reads it back lazily into the sealed Environment type.
 */
package jp.jalronix.sugar.viewSupport

import android.content.SharedPreferences

class Environments(private val sharedPreferences: SharedPreferences) {
    private val preferenceKey = "environments"

    sealed class Environment(val name: String) {
        class Dev : Environment("dev")
        class Local(val userName: String) : Environment("local") {
            override fun toString() = "$name-$userName"
        }

        class Production: Environment("production")

        override fun toString() = name
    }

    /**
     * This is read once per instance; a later select writes the preference but does not change
     * this value. A missing or unrecognized stored value falls back to Dev.
     */
    val current: Environment by lazy {
        val c = sharedPreferences.getString(preferenceKey, null)?.let { env ->
            fromString(env)
        }

        c ?: Environment.Dev()
    }

    private fun fromString(string: String): Environment? {
        // With limit = 2 the split happens at the first dash only, so "local-a-b" yields
        // Local("a-b").
        val components = string.split("-", limit = 2)
        return when(components[0]) {
            "dev" -> Environment.Dev()
            "local" -> Environment.Local(components[1])
            "production" -> Environment.Production()
            else -> null
        }
    }

    fun select(environment: Environment) {
        val editor = sharedPreferences.edit()
        editor.putString(preferenceKey, environment.toString())
        editor.apply()
    }
}
