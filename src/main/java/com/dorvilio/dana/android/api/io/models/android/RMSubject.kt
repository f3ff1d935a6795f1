/*
 * Room entity for a subject's name, date of birth and user ids, which is also serializable and
 * parcelable and can be copied to and from Subject. Its guid is the primary key and starts empty.
 * createGuid can fill it by hashing the names together with a normalized date of birth.
 */
package com.dorvilio.dana.android.api.io.models.android

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorvilio.dana.android.api.io.convert.Guid
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Entity()
@Parcelize
data class RMSubject(
    @ColumnInfo @PrimaryKey var guid: String = "",
    @ColumnInfo var firstName: String = "",
    @ColumnInfo var lastName: String = "",
    var isSuspectSubject: String? = null,
    @ColumnInfo var dob: String = "",
    var isCareGiver: Int = 0,
    var careGiverUserId: Int = 0,
    @ColumnInfo var userId: Int = 0,
    @ColumnInfo var createdBy: Int = 0
) : Parcelable {

  /**
   * True only when organizationId is 34 with sequesterMode on, or 30 with it off.
   */
  fun belongsToSeqsterOrganization(organizationId: Int, sequesterMode: Boolean): Boolean =
    organizationId == if (sequesterMode) 34 else 30

  // Derives an id from the name and the date of birth normalized to "d MMM yyyy".
  fun createGuid(): String {
    // For example, first name "A", last name "B" and dob "05 Mar 1990" become the hashed text "AB5
    // Mar 1990".
    val sourceFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
    try {
      sourceFormat.parse(dob)?.let { myDate ->
        val targetFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
        val date = targetFormat.format(myDate)
        val name = firstName + lastName + date
        return Guid(name.toByteArray()).digest().toString()
      }
    } catch (pe: ParseException) {
      // This second pattern is tried only after a ParseException. runCatching turns a second
      // failure into null, so dob comes back unchanged.
      sourceFormat.applyPattern("dd MMM yyyy")
      runCatching { sourceFormat.parse(dob) }.getOrNull()?.let { myDate ->
        val targetFormat = SimpleDateFormat("d MMM yyyy", Locale.US)
        val date = targetFormat.format(myDate)
        val name = firstName + lastName + date
        return Guid(name.toByteArray()).digest().toString()
      }
      return dob
    }

    // This is reached when parse returns null, and it also gives back the raw dob.
    return dob
  }

  /**
   * This matches getFullName, so an empty lastName leaves a trailing space.
   */
  override fun toString() = "$firstName $lastName"

  fun getFullName(): String = "$firstName $lastName"

  /**
   * The arguments are positional, so reordering the constructor fields here or in fromSubject can
   * silently swap values of the same type.
   */
  fun toSubject() =
    Subject(guid, firstName, lastName, isSuspectSubject, dob, isCareGiver, careGiverUserId, userId, createdBy)


  @Keep
  companion object {
    fun fromSubject(subject: Subject) =
      RMSubject(
        subject.guid,
        subject.firstName,
        subject.lastName,
        subject.isSuspectSubject,
        subject.dob,
        subject.isCareGiver,
        subject.careGiverUserId,
        subject.userId,
        subject.createdBy
      )

    const val FIRST_NAME = "firstName"
    const val LAST_NAME = "lastName"
    const val PATIENT_ID = "idPatient"
    const val DOB = "dob"
    const val SUBJECT_ID = "subjectId"
    const val CREATED_BY = "createdBy"
  }
}
