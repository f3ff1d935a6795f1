/*
 * Loads all test types from the repository off the main thread, keeps only the unarchived ones,
 * and exposes them as unselected TestAddItem rows through LiveData.
 */
package com.dorvilio.staging.addTest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.domain.repository.AssessmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestAddViewModel(private val repository: AssessmentRepository) : ViewModel() {
    private val items: MutableLiveData<MutableList<ViewType>> = MutableLiveData(mutableListOf())

    fun loadTests() = viewModelScope.launch(Dispatchers.IO) {
        val tests = repository.getAllTestTypes().filter {
                // Only archived == 0 is kept; any other value drops the type.
                it.archived == 0
            }.map {
                TestAddItem(it, false)
            }.toMutableList<ViewType>()
        // postValue is used because this runs on the IO dispatcher, and setValue must be called on
        // the main thread.
        items.postValue(tests)
    }

    fun getItems(): MutableLiveData<MutableList<ViewType>> = items
}
