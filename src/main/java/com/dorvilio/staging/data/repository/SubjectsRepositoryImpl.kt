/*
 * Bridges the local ApiDatabase and the remote subject service: remote calls fetch or create
 * subjects using the token of the first stored credential, while DAO calls store subjects, their
 * organization links and the batteries that refer to them. A subject's guid ties these three
 * tables together, so every guid change here also moves the org link and battery ids. The
 * logged-in user id and org id come from the "default" shared preferences and fall back to 0.
 * Links for the ids in excludedSubjectIds are hidden from every org page except org 1.
 */
package com.dorvilio.staging.data.repository

import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.RMBattery
import com.dorvilio.dana.android.api.io.models.android.RMCredential
import com.dorvilio.dana.android.api.io.models.android.RMOrganizationSubject
import com.dorvilio.dana.android.api.io.models.android.RMSubject
import com.dorvilio.dana.android.api.io.models.android.RoomOrganizationUser
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.staging.StagingApplication
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.base.SubjectsRemoteDataSource
import com.dorvilio.staging.data.model.SubjectCreateResponse
import com.dorvilio.staging.data.model.SubjectRequestBody
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.utils.Result
import com.j256.ormlite.stmt.SelectArg
import timber.log.Timber
import java.sql.SQLException

class SubjectsRepositoryImpl(
    private val database: ApiDatabase,
    private val remoteDataSource: SubjectsRemoteDataSource,
    private val remoteApi: DanaRemoteApi
) : SubjectsRepository {

    /**
     * Returns the stored link for this org and subject, or inserts a new one and returns it.
     * Calling it twice with the same pair therefore leaves a single link.
     */
    private fun getOrCreateOrgSubject(subjectId: String, orgId: Int): RMOrganizationSubject {
        val newOrgSubject = RMOrganizationSubject().apply {
            this.subjectId = subjectId
            this.orgId = orgId
        }

        // Query argument for the subject id; the lookup below does not use it
        val tempSubjectId = SelectArg(subjectId)
        return database.orgSubjectDao().getOne(orgId, subjectId)
            ?: newOrgSubject.also {
                database.orgSubjectDao().createOrgSubject(newOrgSubject)
            }
    }

    //	point all batteries of the old patient id to the new one
    private fun updateBatteryPatientId(oldPatientId: String, newPatientId: String) {
        // Nothing is written when the old id has no batteries. Otherwise each battery is updated
        // one at a time, so a failure partway leaves the earlier ones already moved.
        val batteries = database.batteryDao().getAllByPatient(oldPatientId)
        if (batteries.isNullOrEmpty()) return
        batteries.forEach {
            it.idPatient = newPatientId
            Timber.e("changing battery from: $oldPatientId to:$newPatientId")
            database.batteryDao().update(it)
        }
    }

    /**
     * Reads the id saved under "loggedInUserId" and returns 0 when nothing has been saved yet.
     */
    private fun getLoggedInUserId(): Int {
        val globals =
            StagingApplication.getInstance().getSharedPreferences("default", 0)
        return globals.getInt("loggedInUserId", 0)
    }

    /**
     * A subject can be edited only while no battery refers to its guid, and a database error
     * counts as not editable. The subject must not be null.
     */
    override fun canEdit(subject: Subject?): Boolean {
        return try {
            val batteries = database.batteryDao().getAllByPatient(subject!!.guid)

            //If no batteries then return true
            batteries.isEmpty()
        } catch (e: SQLException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * True only when a stored subject matches the given first name, last name and date of birth.
     */
    override fun canDelete(subject: Subject?): Boolean {
        val android = database.subjectDao().getOne(subject!!.firstName, subject.lastName, subject.dob)

        return android != null
    }

    /**
     * Throws when no stored subject has this guid, because the lookup result is forced non-null.
     */
    override fun getSubjectByPatientId(subjectId: String): Subject {
        val android = database.subjectDao().getOneById(subjectId)

        return android!!.toSubject()
    }

    /**
     * Fetches the remote list and keeps only subjects whose guid is not yet stored locally. For
     * example, remote guids A, B and C with B stored give A and C. Any result other than success
     * yields null. At least one credential must be stored, because the first one is indexed
     * directly.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchSubjects(): List<Subject>? {
        val loggedInUserId = getLoggedInUserId()
        val credentials = database.credentialDao().getAll()[0] as RMCredential
        val token = credentials.token
        val response = remoteDataSource.getSubjects(token)

        return if (response is Result.Success) {
            val subjects: List<Subject> =
                response.data.map { it.mapToSubject() }
            val retSubjects = mutableListOf<Subject?>()
            subjects.forEach { subject ->
                val s: Subject? = database.subjectDao().getOneById(subject.guid)?.toSubject()
                if ((s ?: null) == null) {
                    retSubjects.add(subject)
                }
            }
            retSubjects as MutableList<Subject>?
        } else if (response is Result.Error) {
            null
        } else {
            null
        }
    }

    /**
     * Any failure, including an empty credential table, makes this return null instead of
     * throwing.
     */
    override suspend fun createSubject2(body: SubjectRequestBody): SubjectCreateResponse? {
        return try {
            val credentials = database.credentialDao().getAll().firstOrNull() as RMCredential
            val token = credentials.token
            remoteApi.createSubject(body, token)
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Maps each stored subject that the examiner query returns for this status, in the order the
     * DAO gives them.
     */
    override fun getSubjectsByStatus(status: Int): List<Subject> {
        val rmSubjects = database.subjectDao().getAllForExaminer(status)
        val subjects = mutableListOf<Subject>()
        rmSubjects.forEach {
            subjects.add(it.toSubject())
        }
        return subjects
    }

    /**
     * Makes sure an org link exists, then inserts the subject row or overwrites the stored row
     * with the same guid. The passed subject is returned as is.
     */
    override fun updateSubject(subject: Subject, orgId: Int): Subject {
        //		we need to still create the link and update the orgSubject..
        val newOrgSubject = getOrCreateOrgSubject(subject.guid, orgId)
        // And we add the subject to the database, or update the one stored
        if (database.subjectDao().getOneById(subject.guid) == null) database.subjectDao().createSubject(RMSubject.fromSubject(subject))
        else database.subjectDao().update(RMSubject.fromSubject(subject))
        return subject
    }

    /**
     * Looks up a subject by its user id and returns null when none is stored.
     */
    override fun getSubjectById(userId: Int): Subject? {
        val subject = database.subjectDao().getOneByUserId(userId)

        if (subject != null) return subject.toSubject()
        return null
    }

    /**
     * Deletes the subject row first and then its org link. A caught SQLException still ends in
     * true. The org link must exist, or the forced unwrap throws.
     */
    override fun removeSubject(subject: Subject?): Boolean {
        try {
            database.subjectDao().remove(RMSubject.fromSubject(subject!!))
            val orgSubject = database.orgSubjectDao().getOneBySubjectId(subject.guid)
            database.orgSubjectDao().remove(orgSubject!!)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Pulls the subjects changed since the given time and copies user id, names and date of birth
     * onto those already stored. Each updated subject is then re-linked to the logged-in user's
     * org. Remote subjects that are not stored yet are not added, and the remote result is
     * returned unchanged.
     */
    override suspend fun getSubjectsServer(subjectId: String, since: Long?) = getLoggedInUserId().let { loggedInUserId ->
        when (val result =
            remoteDataSource.getSubjects(
                (database.credentialDao().getAll()[0] as RMCredential).token,
                since
            )) {
            is Result.Success -> {
                val subjects = result.data.map { it.mapToSubject() }
                val orgUser = database.orgUserDao().getByUserId(loggedInUserId)

                subjects.forEach { subject ->
                    val existingSubject = database.subjectDao().getOneById(subject.guid)
                    if (existingSubject != null) {
                        existingSubject.userId = subject.userId
                        existingSubject.firstName = subject.firstName
                        existingSubject.lastName = subject.lastName
                        existingSubject.dob = subject.dob
                        database.subjectDao().update(existingSubject)
                        // Needs an org user for the logged-in user as soon as any stored subject
                        // matches. replaceSubject then overwrites the row just updated with the
                        // remote subject.
                        replaceSubject(orgUser!!.orgId, subject)
                    }
                }

                result
            }
            is Result.Error -> {
                result
            }
            is Result.Loading -> TODO()
        }
    }

    /**
     * Where createGuid gives a different guid, the subject is moved in a fixed order: org link
     * first, then a copied subject row, then its batteries. Subjects whose guid already matches
     * are left alone.
     */
    override fun clearSubjects() {
//		if the stored guid differs from the generated one then create new subject and replace old one
        val subjects = database.subjectDao().getAll()
        if (subjects.isNullOrEmpty()) return
        subjects.forEach {
            val oldGuid = it.guid
            val newGuid = it.createGuid()
            if (oldGuid != newGuid) {
                Timber.e("fixing subject oldGuid: $oldGuid newGuid: $newGuid")

                /**
                 * First we want to update the links between the orgs and this subject
                 */
                val orgSubject = database.orgSubjectDao().getOneBySubjectId(oldGuid)
                // The new link is written before the old one is removed, so the subject is never
                // without a link to this org in between.
                if (orgSubject != null) {
                    val newOrgSubject = RMOrganizationSubject().apply {
                        orgId = orgSubject.orgId
                        subjectId = newGuid
                    }
                    database.orgSubjectDao().createOrgSubject(newOrgSubject)
                    database.orgSubjectDao().remove(orgSubject)
                }

                /**
                 * Now we actually get to the business of updating the guid of the subject that we have
                 */

                //since the guid is in the model we need to do a horrid thing and create a new one and copy its data and delete the old one
                val subject = RMSubject().also { newSubject ->
                    newSubject.dob = it.dob
                    newSubject.isCareGiver = it.isCareGiver
                    newSubject.userId = it.userId
                    newSubject.createdBy = it.createdBy
                    newSubject.firstName = it.firstName
                    newSubject.lastName = it.lastName
                    newSubject.careGiverUserId = it.careGiverUserId
                    newSubject.isSuspectSubject = it.isSuspectSubject
                }
                //assign new guid
                subject.guid = newGuid
                //create new subject
                database.subjectDao().createSubject(subject)
                //	delete old subject
                database.subjectDao().remove(it)

                /**
                 * Now lets update the batteries with the new ids so that they do not get lost
                 */
                updateBatteryPatientId(oldGuid, newGuid)
            }
        }
    }

    /**
     * Same as updateSubject, with the arguments in the other order.
     */
    override fun replaceSubject(orgId: Int, subject: Subject): Subject = updateSubject(subject, orgId)

    /**
     * Returns the stored batteries for this patient that the DAO matches against the search text,
     * as Battery models. Without a patient id the list is empty. The search text must not be null
     * whenever a patient id is given.
     */
    override fun searchSubjects(patientId: String?, search: String?): List<Battery> {
        if (patientId != null) {
            val batteries = database.batteryDao().getAll(search!!, patientId)
            val model = mutableListOf<Battery>()
            for(battery in batteries){
                model.add(battery.toBattery())
            }
            return model
        }

        return emptyList<Battery>()
    }

    /**
     * With useOrgId, the subject is stored and linked to the org id saved in preferences, or 0 if
     * none is saved. Otherwise, when existingGuid names a stored subject, that row is replaced by
     * the new subject and its org link is moved to the new guid. The final create-or-update then
     * finds the row just created and updates it. Example: existingGuid A and subject guid B remove
     * A, insert B, relink A to B, then update B.
     */
    override fun saveSubject(subject: Subject, useOrgId: Boolean, existingGuid: String?): Subject {
        val loggedInUserId = getLoggedInUserId()
        if (useOrgId) {
            val globals =
                StagingApplication.getInstance().getSharedPreferences("default", 0)
            val orgId = globals.getInt("orgId", 0)
            val replacedSubject = replaceSubject(orgId, subject)
            return replacedSubject
        } else {
            var updatedSubject = subject
            // With an existing guid the stored subject is replaced and its org link moved to the new guid
            if (existingGuid != null) {
                //	we need to check if the id is already in the app
                val orgUser: RoomOrganizationUser? =
                    database.orgUserDao().getByUserId(loggedInUserId)
                // The logged-in user's org is loaded before this check and must exist whenever the
                // old subject is found.
                val subject: RMSubject? = database.subjectDao().getOneById(existingGuid)
                if (subject != null) {
                    //	remove existing
                    database.subjectDao().remove(subject)

                    //	create new entry
                    database.subjectDao().createSubject(RMSubject.fromSubject(updatedSubject))
                    //	update link
                    updateOrgSubjectGuid(updatedSubject, orgUser!!.orgId, existingGuid)
                }
            }

            // And we add the subject to the database, or update the one stored
            if (database.subjectDao().getOneById(updatedSubject.guid) == null) database.subjectDao().createSubject(RMSubject.fromSubject(updatedSubject))
            else database.subjectDao().update(RMSubject.fromSubject(updatedSubject))
            return updatedSubject
        }
    }


    /**
     * Points the first link found for the old subject id at the subject's current guid, and does
     * nothing when the old id has no link.
     */
    private fun updateOrgSubjectGuid(subject: Subject, orgId: Int, oldSubjectId: String) {
        val orgSubject = database.orgSubjectDao().getOneBySubjectId(oldSubjectId)
        if (orgSubject != null) {
            orgSubject.subjectId = subject.guid
            database.orgSubjectDao().update(orgSubject)
        }
    }

    /**
     * True if the battery's test uses a non-default test type or the battery is a custom battery
     */
    override fun hasSubject(batteryId: Int): Boolean {
        // A match on the test type returns early, and only otherwise does the battery's custom
        // flag decide. A database error gives false.
        return try {
            val test = database.test_Dao().getByBatteryId(batteryId)
            if (test != null) {
                val testType = database.testTypeDao().getOneById(test.idTestType!!)
                if (testType != null && !isDefaultTestType(testType.toTestType())) {
                    return true
                }
            }
            val battery: RMBattery? = database.batteryDao().getOneById(batteryId)
            battery != null && battery.toBattery().isCustomBattery
        } catch (e: SQLException) {
            e.printStackTrace()
            false
        }
    }

    private fun getIncludedOrgSubjects(orgId: Int): List<RMOrganizationSubject> {
        database.orgSubjectDao().getAll()
        val subjects = database.orgSubjectDao().getAllForOrg(orgId)

        //	org 1 keeps all subjects, other orgs skip the excluded ids
        return if (orgId == 1) {
            subjects
        } else subjects.filter { subject -> !excludedSubjectIds.contains(subject.subjectId) }
    }

    /**
     * Resolves each included org link to its stored subject, in link order. A link whose subject
     * row is missing makes the forced unwrap throw.
     */
    override fun getSubjectsPage(orgId: Int): List<Subject> {
        val subjects = getIncludedOrgSubjects(orgId)
        val ret = mutableListOf<Subject>()
        subjects.forEach {
            val subject = database.subjectDao().getOneById(it.subjectId)
            ret.add(subject!!.toSubject())
        }

        return ret
    }

    /**
     * Reassigns the org links of every excluded subject id to the given org, one update per link.
     * No rows are removed.
     */
    override fun deleteSubjectById(orgId: Int) {
        val orgSubjects = database.orgSubjectDao().getAllWithIds(excludedSubjectIds.toList())

        for (orgSubject in orgSubjects) {
            orgSubject.orgId = orgId
            database.orgSubjectDao().update(orgSubject)
        }
    }
}
