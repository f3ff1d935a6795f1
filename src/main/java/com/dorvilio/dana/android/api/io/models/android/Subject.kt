/*
 * Holds a subject's names and birth date as a serializable, parcelable model, and derives a
 * display name and a digest-based identifier from them. createGuid parses dob with a US-locale
 * date pattern and formats it again before hashing, so the same date gives the same string
 * whichever accepted day form dob used.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import com.dorvilio.dana.android.api.io.convert.Guid
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class Subject(
    var guid: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var isSuspectSubject: String? = null,
    var dob: String = "",
    var isCareGiver: Int = 0,
    var careGiverUserId: Int = 0,
    var userId: Int = 0,
    var createdBy: Int = 0
) : Parcelable {

    @Keep
    companion object {
        const val SUBJECT_ID = "subjectId"
        const val PATIENT_ID = "idPatient"
        const val FIRST_NAME = "firstName"
        const val LAST_NAME = "lastName"
        const val DOB = "dob"
        const val CREATED_BY = "createdBy"
    }

    val fullName get() = "$firstName $lastName"

    fun belongsToSeqsterOrganization(orgId: Int, production: Boolean): Boolean {
        // The result is true only when orgId equals the id chosen by the production flag.
        val seqCampaignId = if (production) 34 else 30
        return orgId == seqCampaignId
    }

    @Throws(ParseException::class)
    fun createGuid(): String {
        val dateFormat: DateFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
        return try {
            // A null parse result returns the raw dob unhashed.
            val date = dateFormat.parse(this.dob) ?: return dob
            val dateString = dateFormat.format(date)
            // With firstName "Ann", lastName "Smith" and dob "5 Mar 1990", this builds "AnnSmith5
            // Mar 1990".
            val str = firstName + lastName + dateString
            Guid(str.toByteArray()).digest().toString()
        } catch (ex: ParseException) {
            //Invalid format, try again in another format
            val date = runCatching { SimpleDateFormat("dd MMM yyyy", Locale.US).parse(this.dob) }.getOrNull() ?: return dob
            // The date is formatted with the first pattern, so both branches build the same string
            // for the same date. If both parses fail, dob is returned unhashed.
            val dateString = dateFormat.format(date)
            val str = firstName + lastName + dateString
            Guid(str.toByteArray(Charsets.UTF_8)).digest().toString()
        }
    }

    override fun toString(): String {
        return "${firstName} ${lastName}"
    }
}
