package com.dorvilio.staging.receiver

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.utils.ScreeningCompleteReceiver
import com.dorvilio.staging.service.JsonToDbService

/*
 This class has two attributes:
 - isRegistered: shared flag telling whether a receiver is currently registered.
 - resultReceived: set once an intent carrying a result extra has been received by this instance.
 */
@Keep
class OnScreeningCompleteReceiver : ScreeningCompleteReceiver() {
    var resultReceived = false

    override fun onReceive(context: Context, intent: Intent) {
        // The base receiver runs first, before this class looks at the result extra.
        super.onReceive(context, intent)

        if (intent.hasExtra("ResultUuid")) {
            // Set as soon as the extra exists, even when its value is not a Result and nothing is
            // started.
            resultReceived = true
            // Any value other than a Result is ignored without an error.
            when (val resultUuid = intent.getSerializableExtra("ResultUuid")) {
                is Result -> resultUuid.apply {
                    JsonToDbService.start(context, this)
                }

                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance, unlike resultReceived.
         */
        var isRegistered = false
    }
}
