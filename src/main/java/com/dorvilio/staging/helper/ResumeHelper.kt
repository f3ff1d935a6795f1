/*
 * Decides whether a saved partial test may be resumed, and launches it. canResume requires both
 * PartialTestHelper.canResumeBattery for the stored orgId and a subject check. startResumableTest
 * either opens ApiActivity with the saved config or clears the saved test and shows a time-expired
 * dialog.
 */
package com.dorvilio.staging.helper

import android.content.Context
import android.content.Intent
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.utils.PartialTestHelper
import com.dorvilio.dana.android.api.ui.ApiActivity
import com.dorvilio.dana.android.api.ui.ApiUi
import com.dorvilio.staging.delegates.Preference
import com.dorvilio.staging.full.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.sql.SQLException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ResumeHelper : KoinComponent {
    private val database: ApiDatabase by inject()
    private val orgId by Preference("orgId", 0)

    /**
     * Only examiners (role "3") are checked, and only when skipCheck is false; every other role
     * passes. An examiner passes when the saved subject guid matches one of the subjects returned
     * for their user id.
     */
    private fun isSubjectAssigned(skipCheck: Boolean, context: Context): Boolean {
        val roleId by Preference("roleId", "")
        val isExaminer = roleId == "3"
        var isSubjectInList = false
        if (isExaminer && !skipCheck) {
            val userId by Preference("loggedInUserId", 0)
            try {
                val guid = PartialTestHelper.getSubjectGuid(context)
                val subjectsList: List<RMSubject> = database.subjectDao().getAllForExaminer(userId)
                for (rmSubject in subjectsList) {
                    if (rmSubject.guid == guid) {
                        isSubjectInList = true
                        break
                    }
                }
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        } else {
            isSubjectInList = true
        }
        return isSubjectInList
    }

    fun startResumableTest(context: Context, block: () -> Unit) {
        // When the saved test is past its time limit, nothing is launched and the block is never
        // run.
        val canImport: Boolean = PartialTestHelper.isWithinTimeLimit(context)
        if (canImport) {
            // The caller's block runs before the intent is built and the activity starts.
            block()
            val i: Intent = ApiActivity.createCallingIntent(
                context,
                PartialTestHelper.getConfig(context),
                ApiUi(),
                false
            )
            context.startActivity(i)
        } else {
            // The saved partial test is cleared before the dialog appears, so it is removed even
            // if the user dismisses the dialog.
            PartialTestHelper.clear(context)
            MaterialAlertDialogBuilder(context, R.style.DanaAlertDialogStyle)
                .setMessage(R.string.time_expired_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .show()
        }
    }

    fun canResume(context: Context, batteryName: String? = null, skipCheck: Boolean = false): Boolean {
        // Because && short-circuits, the subject lookup and its database query run only after
        // canResumeBattery returns true.
        return PartialTestHelper.canResumeBattery(context, batteryName, orgId)
                && isSubjectAssigned(skipCheck, context)
    }
}
