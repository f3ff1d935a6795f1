/*
 * Remote subject source type; it adds nothing beyond SubjectsDataSource's getSubjects.
 */
package com.dorvilio.staging.data.base

interface SubjectsRemoteDataSource : SubjectsDataSource {
}
