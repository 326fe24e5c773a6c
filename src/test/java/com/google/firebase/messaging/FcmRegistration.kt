package com.google.firebase.messaging

import com.google.firebase.FirebaseApp

/**
 * Firebase Cloud Messaging registers the device with Google's servers, which can't be reached here, so
 * FirebaseMessaging.getToken() fails. This keeps a token in FCM's own token store (through the library's Store, as
 * FCM does after registering), so that getToken() answers with it as on a registered device.
 */
object FcmRegistration {
    fun register(token: String) {
        FirebaseMessaging.clearStoreForTest()
        val app = FirebaseApp.getInstance()
        val subtype = if (app.isDefaultApp) "" else app.persistenceKey
        val version = Metadata(app.applicationContext).appVersionCode
        Store(app.applicationContext).saveToken(subtype, Metadata.getDefaultSenderId(app), token, version)
    }
}
