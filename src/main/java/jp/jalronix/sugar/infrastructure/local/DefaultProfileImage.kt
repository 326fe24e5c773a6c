/*
 * Holds the fixed image URL used when a user has no profile image.
 */
package jp.jalronix.sugar.infrastructure.local

/**
 * ユーザのプロフィール画像が(nullだった時の)デフォルトの画像
 */
object DefaultProfileImage {

    const val URI = "https://storage.app.example/userIcon/special/EmptyIcon2.png"
}
