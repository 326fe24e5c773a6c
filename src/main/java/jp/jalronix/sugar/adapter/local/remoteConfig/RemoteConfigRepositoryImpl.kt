/*
 * Loads Remote Config through the Firebase singleton and suspends until fetch and activate finish.
 * It then hands back a RemoteConfigImpl without throwing. That result gets the live Firebase
 * instance after a successful fetch and activate, or after a throttled fetch. It gets null after
 * activation fails or after any other fetch failure, so that every property falls back to its
 * defaults.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class RemoteConfigRepositoryImpl(private val config: Configuration, private val moshi: Moshi) : RemoteConfigRepository {
    companion object {
        const val DEBUG_FORCE_ENABLE_FORCE_VERSION_UP = false
        const val DEBUG_FORCE_ENABLE_MAINTENANCE = false
        const val DEBUG_FORCE_ENABLE_ANNOUNCEMENT = false
    }
    
    private var remoteConfig: FirebaseRemoteConfig
    
    init {
        // Settings are applied in init with a default builder, before get can issue any fetch.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        
        val configSettings = FirebaseRemoteConfigSettings.Builder()
        remoteConfig.setConfigSettingsAsync(configSettings.build())
    }
    
    /**
     * Returns its input unchanged; both resume paths in get pass their result through it.
     */
    private fun applyTestSettingIfNeed(original: RemoteConfig): RemoteConfig {
        return original
    }
    
    /**
     * expirationDurationSeconds goes straight to Firebase fetch as its cache expiration interval.
     */
    override suspend fun get(expirationDurationSeconds: Long): RemoteConfig {
        // The caller stays suspended until the success or the failure listener resumes it; each of
        // those paths resumes once.
        return suspendCoroutine { continuation ->
            val task = remoteConfig.fetch(expirationDurationSeconds)
            
            task.addOnSuccessListener {
                // Values are read only after activate completes, and any activation exception
                // drops the source to null.
                remoteConfig.activate().addOnCompleteListener { task ->
                  val remoteConfigSource =  if (task.exception == null) { remoteConfig } else { null }
                    
                    val impl = RemoteConfigImpl(config, moshi, remoteConfigSource)
                    continuation.resume(applyTestSettingIfNeed(impl))
                }
            }
            .addOnFailureListener {
                // A throttled fetch still leaves the previously activated values usable
                val remoteConfigSource =  if (it is FirebaseRemoteConfigFetchThrottledException) {
                    Timber.d("remoteConfig throttled")
                    remoteConfig
                } else {
                    null
                }
    
                // For non-throttled failures the source is null, so every property of the result
                // takes its fallback.
                val impl = RemoteConfigImpl(config, moshi, remoteConfigSource)
                continuation.resume(applyTestSettingIfNeed(impl))
            }
        }
    }
}
