/*
 * Reports app usage records to the server through ApiServices. A record is stored in
 * SharedPreferences instead when there is no network, when the saved license check fails, or when
 * the upload is not a success. addNewUsage skips a repeat of the last end date and hands a new
 * Usage to reportUsage, which uploads on Dispatchers.IO in GlobalScope. Stored usages live as a
 * JSON UsagesObject under "offlineUsages" beside an "offlineCount" counter.
 * hasTooManyOfflineUsages checks that counter, and a successful upload resets it.
 */
package com.dorvilio.dana.android.api.io.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.io.models.retrofit.ClientToken
import com.dorvilio.dana.android.api.io.models.retrofit.ReportUsageRequestBody
import com.dorvilio.dana.android.api.io.networking.ApiNetworking
import com.dorvilio.dana.android.api.io.networking.ApiServices
import com.dorvilio.dana.android.api.io.room.models.Usage
import com.dorvilio.dana.android.api.io.room.models.UsagesObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import timber.log.Timber

@Keep
internal object ReportingUtils {
    /**
     * Last end date passed to addNewUsage; it exists only in memory, so it starts at 0 again on
     * each process start.
     */
    var currentEndDate = 0L
    internal const val maxOfflineUsages = 5

    private fun getSharedPrefs(context: Context): SharedPreferences? {
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /**
     * Returns null when nothing was saved yet, so callers start a fresh UsagesObject.
     */
    private fun readUsages(context: Context): UsagesObject? {
        val usageString = getSharedPrefs(context)?.getString("offlineUsages", null)
            ?: return null
        return Json.decodeFromString<UsagesObject>(usageString)
    }

    /**
     * Reads the stored list, appends the usage and writes back both the counter and the re-encoded
     * list. The two values are written in separate edits, so the counter and the list length are
     * kept in step only by this method.
     */
    internal fun saveOfflineUsage(usage: Usage, context: Context) {
        val usagesObject = readUsages(context) ?: UsagesObject()
        usagesObject.usages.add(usage)
        val count = getSharedPrefs(context)?.getInt("offlineCount", 0) ?: 0

        getSharedPrefs(context)?.edit()?.putInt("offlineCount", count + 1)
            ?.apply()

        getSharedPrefs(context)?.edit()?.putString(
            "offlineUsages",
            Json.encodeToString(UsagesObject.serializer(), usagesObject)
        )?.apply()


    }

    fun addNewUsage(
        batteryTypeId: String,
        currentEndDate: Long,
        deviceId: String,
        baseAppContext: Context
    ) {
        // Only the last value is remembered. End dates 1000, 1000, 2000 give two reports, and
        // 1000, 2000, 1000 give three.
        if (this.currentEndDate == currentEndDate) {
            return
        }
        this.currentEndDate = currentEndDate
        reportUsage(
            Usage(
                id = 0,
                time = currentEndDate,
                hasBeenUploaded = 0,
                deviceId = deviceId,
                packageName = baseAppContext.packageName,
                batteryTypeId = batteryTypeId
            ), DanaApplication.clientToken, baseAppContext
        )
    }

    /**
     * True once five or more usages were counted. A count of 4 gives false, and 5 gives true.
     */
    fun hasTooManyOfflineUsages(context: Context): Boolean {
        val count = getSharedPrefs(context)?.getInt("offlineCount", 0) ?: 0
        return count > maxOfflineUsages - 1
    }

    /**
     * The network check comes first, so an offline usage is saved even without a token. With a
     * network but a null token, the method returns without saving the usage.
     */
    fun reportUsage(usage: Usage, clientToken: ClientToken?, context: Context) {
        if (!ApiNetworking.isNetworkAvailable(context)) {
            saveOfflineUsage(usage, context)
            return
        }
        clientToken ?: return
        if (!DanaApplication.hasValidSavedLicense(context, clientToken.id)) {
            saveOfflineUsage(usage, context)
            return
        }
        // Upload the usage in the background; keep it offline if the upload fails
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val reportUsageRequestBody = ReportUsageRequestBody(usage, clientToken)
                val apiServicesService = ApiNetworking.getRetrofit().create(
                    ApiServices::class.java
                )
                val reportUsageResponse = apiServicesService.reportUsage(reportUsageRequestBody)
                // Any other outcome, including an unsuccessful HTTP status or a null body, takes
                // the else branch and stores the usage offline.
                if (reportUsageResponse.isSuccessful && reportUsageResponse.body() != null && reportUsageResponse.body()!!.success!!) {
                    usage.hasBeenUploaded = 1
                    resetOfflineUsages(context)
                } else {
                    Timber.e("There was an issue uploading usage report")
                    saveOfflineUsage(usage, context)
                }
            } catch (e: Exception) {
                print(e)
            }
        }
    }

    /**
     * Only the counter is reset; the "offlineUsages" string stays as it was.
     */
    fun resetOfflineUsages(context: Context) {
        getSharedPrefs(context)?.edit()?.putInt("offlineCount", 0)?.apply()
    }
}
