/*
 * Chains two activity results: a document picker limited to JPEG images, then
 * ProfileImageCropActivity on the picked URI. The cropped URI goes to the callback given to
 * openGallery. Both launchers are registered in init, so an instance must exist by onCreate, as
 * Activity Result registration requires. ContextBridge lets the same logic register through either
 * an Activity or a Fragment. The pending callback lives in a field from openGallery until a crop
 * result arrives; a cancel at either step leaves it stored until the next openGallery overwrites
 * it.
 */
package jp.jalronix.sugar.view.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * * コンテントプロバイダーからの画像選択
 * * 画像のクロップ→リサイズ
 * のサポートを行うクラスです。
 *
 * ## Note
 * Activity Result API の仕組みに従い、onCreate() までに instance を生成して register してください。
 *
 * ## How to Use
 * ```
 * private val profileImageSelectSupport = ProfileImageSelectSupport(this)
 *
 * profileImageSelectSupport.openGallery { uri: Uri ->
 *    // uri を利用する
 * }
 * ```
 */

class ProfileImageSelectSupport(contextBridge: ContextBridge) {

    /**
     * リサイズ後の画像 URI を受け取るコールバック
     */
    private var openGalleryCallback: ((Uri) -> Unit)?

    private val galleryLauncher: ActivityResultLauncher<CustomContracts.None>
    /**
     * Assigned after galleryLauncher in init, but the gallery lambda reads it only when a pick
     * result arrives, by which time it is set.
     */
    private val resizeImageLauncher: ActivityResultLauncher<Uri>

    init {
        openGalleryCallback = null

        galleryLauncher = contextBridge.registerForActivityResult(CustomContracts.OpenDocument()) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            resizeImageLauncher.launch(uri)
        }

        resizeImageLauncher = contextBridge.registerForActivityResult(CustomContracts.OpenProfileImageCrop()) { uri: Uri? ->
            uri ?: return@registerForActivityResult
            onResultResizedImage(uri)
        }
    }

    constructor(activity: AppCompatActivity) : this(object : ContextBridge {
        override fun getContext(): Context {
            return activity
        }

        override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
            return activity.registerForActivityResult(contract, callback)
        }
    })

    constructor(fragment: Fragment) : this(object : ContextBridge {
        override fun getContext(): Context {
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // context is asked for.
            return fragment.requireContext()
        }

        override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
            return fragment.registerForActivityResult(contract, callback)
        }
    })

    /**
     * ・コンテントプロバイダーから画像ファイルURIを取得
     * ・画像のトリミング
     * ・リサイズ
     * ・リサイズ後の画像ファイル uri を返す
     *
     * ## Note
     * リサイズの結果を待つために callback を参照して保持しています。
     * *「得る」だけ* じゃなくて、コンテントプロバイダとか、画像をリサイズするとか結構処理が起こるのでご注意 *
     */
    fun openGallery(callback: (Uri) -> Unit) {
        // Stored before launching, so a second call before a result replaces the first callback
        // and only the latest one is invoked.
        openGalleryCallback = callback
        galleryLauncher.launch(CustomContracts.None)
    }

    private fun onResultResizedImage(uri: Uri) {
        openGalleryCallback?.invoke(uri)
        // Cleared after delivery, so one stored callback runs at most once per openGallery call.
        openGalleryCallback = null
    }

    interface ContextBridge {
        fun getContext(): Context
        fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I>
    }

    private object CustomContracts {
        /**
         * Placeholder input type, since the picker needs no argument.
         */
        object None

        class OpenDocument : ActivityResultContract<None, Uri?>() {
            override fun createIntent(context: Context, input: None): Intent {
                return Intent("android.intent.action.OPEN_DOCUMENT")
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg"))
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode == Activity.RESULT_OK) {
                    intent?.data
                } else {
                    null
                }
            }
        }

        class OpenProfileImageCrop : ActivityResultContract<Uri, Uri?>() {

            override fun createIntent(context: Context, input: Uri): Intent {
                return ProfileImageCropActivity.create(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return if (resultCode == Activity.RESULT_OK) {
                    @Suppress("DEPRECATION")
                    return when {
                        intent == null -> null
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra(ProfileImageCropActivity.RESULT_IMAGE_URI, Uri::class.java)
                        else -> intent.getParcelableExtra<Parcelable>(ProfileImageCropActivity.RESULT_IMAGE_URI) as? Uri
                    }
                } else {
                    null
                }
            }
        }
    }
}
