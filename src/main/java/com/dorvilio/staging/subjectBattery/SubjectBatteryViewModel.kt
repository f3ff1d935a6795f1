/*
 * Forwards a nullable text-and-category search and a subject-id availability check to the injected
 * repository, returning its results directly.
 */
package com.dorvilio.staging.subjectBattery

import androidx.lifecycle.ViewModel
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.staging.domain.repository.SubjectsRepository

class SubjectBatteryViewModel(private val repository: SubjectsRepository) : ViewModel(){

    fun querySubjects(searchQuery: String?, category: String?): List<Battery> {

        // Both filters, including nulls, reach the repository unchanged.
        return repository.searchSubjects(searchQuery, category)
    }

    fun isSubjectAvailable(subjectId: Int): Boolean{
        return repository.hasSubject(subjectId)
    }
}
