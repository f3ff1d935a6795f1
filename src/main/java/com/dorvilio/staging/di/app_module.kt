/*
 * Builds the Koin dependency graph for the app: remote data sources feed repositories,
 * repositories feed a CSV export use case, and all of these are injected into the screens' view
 * models. Data sources and the subject, assessment, credential and organization repositories are
 * keyed by a qualifier, so every lookup of them must pass that same qualifier. The other
 * repositories and the coroutine dispatcher are resolved by type alone. Singletons are created
 * once on first request and then shared, the use case is rebuilt on every request, and view models
 * are kept per owner by Koin's Android integration.
 */
package com.dorvilio.staging.di

import android.content.Context
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.room.ApiDatabase
import com.dorvilio.dana.android.api.io.utils.CrashReporter
import com.dorvilio.staging.SplashScreenViewModel
import com.dorvilio.staging.addTest.TestAddViewModel
import com.dorvilio.staging.battery.edit.test.BatteryTestEditViewModel
import com.dorvilio.staging.battery.edit.viewmodel.BatteryEditViewModel
import com.dorvilio.staging.battery.viewmodel.BatteryViewModel
import com.dorvilio.staging.data.api.DanaRemoteApi
import com.dorvilio.staging.data.base.AssessmentRemoteDataSource
import com.dorvilio.staging.data.base.SubjectsRemoteDataSource
import com.dorvilio.staging.data.remote.AssessmentRemoteDataSourceImpl
import com.dorvilio.staging.data.remote.SubjectsRemoteDataSourceImpl
import com.dorvilio.staging.data.repository.AssessmentRepositoryImpl
import com.dorvilio.staging.data.repository.ConfigurationRepositoryImpl
import com.dorvilio.staging.data.repository.CredentialRepositoryImpl
import com.dorvilio.staging.data.repository.OrganizationRepositoryImpl
import com.dorvilio.staging.data.repository.ResourceRepositoryImpl
import com.dorvilio.staging.data.repository.SubjectsRepositoryImpl
import com.dorvilio.staging.data.repository.UserRepositoryImpl
import com.dorvilio.staging.data.repository.VersionRepositoryImpl
import com.dorvilio.staging.domain.GetCsvExportsDataUseCase
import com.dorvilio.staging.domain.repository.AssessmentRepository
import com.dorvilio.staging.domain.repository.ConfigurationRepository
import com.dorvilio.staging.domain.repository.CredentialRepository
import com.dorvilio.staging.domain.repository.OrganizationRepository
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.domain.repository.SubjectsRepository
import com.dorvilio.staging.domain.repository.UserRepository
import com.dorvilio.staging.domain.repository.VersionRepository
import com.dorvilio.staging.edittest.TestViewModel
import com.dorvilio.staging.graph.MPChartViewModel
import com.dorvilio.staging.graph.caregiver.CaregiverViewModel
import com.dorvilio.staging.graph.graphList.TestListingViewModel
import com.dorvilio.staging.login.LoginHelpViewModel
import com.dorvilio.staging.login.LoginViewModel
import com.dorvilio.staging.rawdata.RawDataViewModel
import com.dorvilio.staging.results.ResultsActivityViewModel
import com.dorvilio.staging.staging.StagingViewModel
import com.dorvilio.staging.subject.SubjectModificationViewModel
import com.dorvilio.staging.subjectBattery.SubjectBatteryViewModel
import com.dorvilio.staging.subjectresults.SubjectResultsViewModel
import com.dorvilio.staging.subjects.SubjectViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.qualifier.named

val mainModule = module {
    // Data sources and repositories are registered under a qualifier named after their interface type
    single<SubjectsRemoteDataSource>(named<SubjectsRemoteDataSource>()) { SubjectsRemoteDataSourceImpl(get<DanaRemoteApi>()) }
    single<AssessmentRemoteDataSource>(named<AssessmentRemoteDataSource>()) { AssessmentRemoteDataSourceImpl(get<DanaRemoteApi>()) }
    // The repository takes the qualified data source singleton above. If the named() call were
    // dropped from that get, Koin would search for an unqualified definition, which is a separate
    // key.
    single<SubjectsRepository>(named<SubjectsRepository>()) {
        SubjectsRepositoryImpl(
            get<ApiDatabase>(),
            get<SubjectsRemoteDataSource>(named<SubjectsRemoteDataSource>()),
            get<DanaRemoteApi>(),
        )
    }
    // Takes the unqualified ResourceRepository declared further down. Koin resolves dependencies
    // when the instance is first created, so the order of declarations inside the module does not
    // matter.
    single<AssessmentRepository>(named<AssessmentRepository>()) {
        AssessmentRepositoryImpl(
            get<ApiDatabase>(),
            get<ResourceRepository>(),
            get<AssessmentRemoteDataSource>(named<AssessmentRemoteDataSource>()),
            get<DanaRemoteApi>(),
        )
    }
    // Only the database is needed here. Because the definition is qualified, any consumer must
    // also ask with named<CredentialRepository>().
    single<CredentialRepository>(named<CredentialRepository>()) {
        CredentialRepositoryImpl(get<ApiDatabase>())
    }
    single<OrganizationRepository>(named<OrganizationRepository>()) {
        OrganizationRepositoryImpl(get<ApiDatabase>())
    }
    // A factory hands out a new use case on each injection, while its repositories stay the shared
    // singletons. The dispatcher is looked up under the string qualifier dispatchersIO, so it
    // matches only a definition declared with that exact name.
    factory {
        GetCsvExportsDataUseCase(
            get<AssessmentRepository>(named<AssessmentRepository>()),
            get<SubjectsRepository>(named<SubjectsRepository>()),
            get<CoroutineDispatcher>(named("dispatchersIO")),
        )
    }
    // Needs the Android Context from the graph and is registered without a qualifier, which is why
    // the qualified repositories above can fetch it with a plain get.
    single<ResourceRepository> { ResourceRepositoryImpl(get<Context>()) }
    single<UserRepository> {
        UserRepositoryImpl(
            get<ApiDatabase>(),
            get<DanaRemoteApi>(),
            get<CrashReporter>(),
        )
    }
    single<ConfigurationRepository> { ConfigurationRepositoryImpl(get<ApiDatabase>()) }
    single<VersionRepository> { VersionRepositoryImpl(get<DanaRemoteApi>()) }
    // Registered unqualified, so any plain get<CoroutineDispatcher>() receives Dispatchers.IO.
    // ResultsActivityViewModel gets it this way.
    single<CoroutineDispatcher> { Dispatchers.IO }

    viewModel { LoginViewModel(get<VersionRepository>(), get<UserRepository>(), get<SubjectsRepository>(named<SubjectsRepository>()), get<AssessmentRepository>(named<AssessmentRepository>())) }
    viewModel { SplashScreenViewModel(get<SubjectsRepository>(named<SubjectsRepository>()), get<AssessmentRepository>(named<AssessmentRepository>())) }
    viewModel { StagingViewModel(get<ResourceRepository>(), get<GetCsvExportsDataUseCase>(), get<AssessmentRepository>(named<AssessmentRepository>())) }
    viewModel { SubjectViewModel(get<SubjectsRepository>(named<SubjectsRepository>()), get<UserRepository>(), get<AssessmentRepository>(named<AssessmentRepository>()), get<ResourceRepository>()) }
    viewModel { SubjectModificationViewModel(get<SubjectsRepository>(named<SubjectsRepository>()), get<UserRepository>()) }
    viewModel { SubjectBatteryViewModel(get<SubjectsRepository>(named<SubjectsRepository>())) }
    // The Subject is not in the graph. The caller must supply it at injection time through
    // parametersOf, and Koin destructures it into this lambda.
    viewModel { (subject: Subject) -> SubjectResultsViewModel(get<SubjectsRepository>(named<SubjectsRepository>()), get<AssessmentRepository>(named<AssessmentRepository>()), get<ResourceRepository>(), get<GetCsvExportsDataUseCase>(), subject) }
    viewModel { TestViewModel(get<ResourceRepository>(), get<AssessmentRepository>(named<AssessmentRepository>()), get<ConfigurationRepository>()) }
    viewModel { BatteryViewModel(get<AssessmentRepository>(named<AssessmentRepository>())) }
    viewModel { BatteryEditViewModel(get<AssessmentRepository>(named<AssessmentRepository>())) }
    // Both gets infer their type from the constructor parameters. The first is resolved by type
    // with no qualifier, and the second must match the qualified AssessmentRepository.
    viewModel { BatteryTestEditViewModel(get(), get(named<AssessmentRepository>())) }
    viewModel { TestAddViewModel(get<AssessmentRepository>(named<AssessmentRepository>())) }
    viewModel { LoginHelpViewModel(get<UserRepository>()) }
    // Parameters are destructured by position, so the caller must pass parametersOf(subject,
    // battery) in exactly this order. Swapping them would fail the casts.
    viewModel { (subject: Subject, battery: Battery) -> ResultsActivityViewModel(subject, battery, get<AssessmentRepository>(named<AssessmentRepository>()), get<UserRepository>(), get<GetCsvExportsDataUseCase>(), get<CoroutineDispatcher>()) }
    viewModel { MPChartViewModel(get<ResourceRepository>()) }
    viewModel { CaregiverViewModel(get<AssessmentRepository>(named<AssessmentRepository>())) }
    // Has no dependencies, so Koin only manages its lifecycle.
    viewModel { TestListingViewModel() }
    // Combines the unqualified ResourceRepository with the qualified AssessmentRepository,
    // following the same lookup rule as the other view models.
    viewModel { RawDataViewModel(get<ResourceRepository>(), get<AssessmentRepository>(named<AssessmentRepository>())) }
}
