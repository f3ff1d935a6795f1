/*
 * Stand-in for the app's Flipper setup (utils.FlipperHelper, over Facebook's Flipper debugging
 * client): Flipper's desktop host is not run here, so nothing is initialized and the HTTP client
 * is left as it is.
 */
package utils

import android.app.Application
import okhttp3.OkHttpClient

object FlipperHelper {

    fun initialize(application: Application) {
    }

    fun configure(builder: OkHttpClient.Builder) {
    }
}
