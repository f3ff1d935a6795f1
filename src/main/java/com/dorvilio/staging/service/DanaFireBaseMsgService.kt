/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: the data payload and its message
 * entry when data is present, the notification body when there is one, and each refreshed token.
 */
package com.dorvilio.staging.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class DanaFireBaseMsgService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", remoteMessage.data)
            Timber.d("onMessageReceived() returned: %s", remoteMessage.data["message"])
        }
        if (remoteMessage.notification != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.notification!!.body)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: %s", token)
    }

    companion object
}
