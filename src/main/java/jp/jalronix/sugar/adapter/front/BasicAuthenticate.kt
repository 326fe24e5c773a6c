package jp.jalronix.sugar.adapter.front

/**
 * BasicAuthenticationに必要な情報を保有するData class
 */
data class BasicAuthenticate(
    val id: String,
    val password: String
)
