/*
 * Turns a finished Result into JSON text by mapping it onto DanaResult model objects. The Result
 * extension walks the tests in order, pairing each per-test outcome with its config at the same
 * index. For each test it builds a Test model holding battery config, summary and trials, plus a
 * configuration for trial tests or questions and answers for surveys. It then adds device,
 * subject, battery and organization-subject models and encodes the whole tree with
 * kotlinx.serialization. A null receiver gives an empty string.
 */
package com.dorvilio.dana.android.api.io.convert

import android.content.Context

import androidx.annotation.Keep

import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.BatteryConfig
import com.dorvilio.dana.android.api.io.models.android.Configuration
import com.dorvilio.dana.android.api.io.models.android.DanaResult
import com.dorvilio.dana.android.api.io.models.android.OrganizationSubject
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.SummaryCog
import com.dorvilio.dana.android.api.io.models.android.Test
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.dana.android.api.io.models.android.TrialCog
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.dana.android.api.shared.extensions.buildQuestionAndAnswerGuids
import com.dorvilio.dana.android.api.shared.extensions.isSurvey
import com.dorvilio.dana.android.api.shared.extensions.toBattery
import com.dorvilio.dana.android.api.shared.extensions.toBatteryType
import com.dorvilio.dana.android.api.shared.extensions.toDevice
import com.dorvilio.dana.android.api.shared.extensions.toSubject
import com.dorvilio.dana.android.api.shared.extensions.toTestType
import com.dorvilio.dana.android.api.shared.extensions.toTrialCog

import java.util.Locale

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Json with no options uses the library defaults and the serializer generated for DanaResult.
 */
private fun toDanaResultJson(item: DanaResult): String {
    val json = Json { }
    return json.encodeToString(item)
}

/**
 * The extra parameters keep this from clashing with Any.toString(), so callers must pass all
 * three. isNasa marks survey question and answer ids, and isDetailed is passed on as
 * isSleepTimeDefaultY.
 */
@Keep
fun Result?.toString(isNasa: Boolean, context: Context, isDetailed: Boolean): String {
    if (this == null) return ""

    // The default locale's language is used for question and answer guids and for building
    // answers.
    val language = Locale.getDefault().language
    val battery = config is Config.Battery
    @Suppress("INACCESSIBLE_TYPE")
    val licenseId = batteryParameters.licenseId
    var batteryGuid = config.parameters.getValueString(Property.BATTERY_TYPE_ID)
    // A single-test config is wrapped in a one-element list so the loop below can index battery
    // and single tests the same way.
    val tests =
        if (battery) (config as Config.Battery).tests else listOf(config)

    // For a single test with no battery type id, the test type id is used as the battery id.
    if (batteryGuid.isNullOrEmpty() && numberOfTests == 1) {
        batteryGuid = tests[0].parameters.getValueString(Property.TEST_TYPE_ID)
    }

    val batteryType = toBatteryType(battery)
    // Overwrites the battery type's id with the resolved guid, which may still be null or empty.
    batteryType.id = batteryGuid

    val testModels = mutableListOf<Test>() //A list containing tests and trials

    // Tests Begin
    for (testNum in 0 until numberOfTests) {
        // A. Set up init
        val res = this.tests[testNum]
        // res comes from this.tests and test from the local config list, both indexed by testNum,
        // so each needs at least numberOfTests entries or indexing throws.
        val test = tests[testNum]
        val customName = customTests[testNum]

        val testType = toTestType(test, customName)
        Timber.d("IsCustom: $customName")
        // A custom name renames the battery only when the result holds a single test.
        if(!customName.isNullOrEmpty() && numberOfTests == 1){
            batteryType.batteryName = customName
        }
        // The test position passed here is one-based, so the first test is 1.
        val batteryConfig = BatteryConfig.getBatteryConfig(
            batteryGuid,
            testType.idTestType,
            testNum + 1,
        )
        val thisTestModel = Test().apply {
            this.batteryConfig = batteryConfig
            this.testType = testType
            // B. Set model with result data
            this.test = Test_.loadFromResult(
                test,
                res,
                testNum,
                testType.idTestType,
            )

            this.summaryCog = SummaryCog().loadFromResult(res, test.isSurvey(), testType)

            val questionList = mutableListOf<Question>()

            // Both order lists stay empty unless the first trial is a SurveyTrial; reading
            // trials[0] throws if the test has no trials.
            val answerOrderList = arrayListOf<String>()
            val questionOrderList =  arrayListOf<String>()

            //build questions and answers for each view
            if (res.trials[0] is Result.SurveyTrial) {
                Timber.d("Is a survey trial: $testNum")
                // The extension returns question guids first and answer guids second, in that
                // order.
                val (qOrder, aOrder) = res.buildQuestionAndAnswerGuids(
                    test,
                    testType,
                    language,
                    isNasa,
                    context,
                )

                answerOrderList.addAll(aOrder)
                questionOrderList.addAll(qOrder)
            }


            val trialCogList = mutableListOf<TrialCog>()
            val trialPsychList = mutableListOf<TrialPsych>()

            // C. Create trial arrays with trial data
            res.trials.forEachIndexed { trialIndex, trial ->
                if (!test.isSurvey()) {
                    // Non-survey tests turn each trial into a TrialCog with its zero-based index.
                    // Survey trials go through TrialPsych.loadFromResult, which also gets the guid
                    // lists and the full trial list.
                    trialCogList.add(trial.toTrialCog(config = test, number = trialIndex))
                } else {
                    val resTrial = TrialPsych().loadFromResult(
                        testType = testType,
                        trial = trial,
                        index = trialIndex,
                        questionDigest = questionOrderList,
                        answerDigest = answerOrderList,
                        isSleepTimeDefaultY = isDetailed,
                        context = context,
                        trials = res.trials
                    )
                    // Null results are dropped, so trialsPsych can be shorter than res.trials.
                    resTrial?.also { trialPsychList.add(resTrial) }
                }
            }

            this.trialsCog = trialCogList
            this.trialsPsych = trialPsychList

            // D. Create question array with question data

            val questionArray = questionList

            val localConfig: Configuration = Configuration()

            if(test is Config.Trial){
                // For trial configs the configuration comes from the test parameters and the
                // result type, and its id becomes the test type's configId.
                val configFromParams = Configuration.getConfigFromParams(test.parameters, res.type.type)
                testType.configId = configFromParams.id
                this.configuration = configFromParams

            }else if(test is Config.Survey){
                // questionOrder is one-based and advances only for items that pass
                // hasQuestionAndAnswer, so skipped items leave no gaps in the numbering.
                var questionOrder = 1

                test.questions.forEach { item ->
                    if (item.hasQuestionAndAnswer(testType)) {

                        // The "nasa" marker is passed only when isNasa is set.
                        val source = if (isNasa) "nasa" else ""
                        // PHQ9 and PHQ8 use the test type's name; other surveys use the config
                        // type's enum name.
                        val testName =
                            if (test.type == Dana.PHQ9 || test.type == Dana.PHQ8) testType.testName else test.type.name
                        val question = Question.fromSurveyQuestion(
                            surveyQuestion = item,
                            questionIndex = questionOrder,
                            config = test,
                            testName = testName,
                            addNasaString = source,
                            context = context,
                        )
                        val answerList = mutableListOf<Answer>()
                        var answerNumber = 1
                        // Answers are numbered from 1 within each question. A question with null
                        // answers (clock, duration and scale are logged) ends up with an empty
                        // answer list.
                        item.answers?.forEach { k ->
                            answerList.add(
                                Answer.buildAnswer(
                                    config = test,
                                    language = language,
                                    testIndex = questionOrder,
                                    answerNumber = answerNumber,
                                    answerResId = k,
                                    testName = testName,
                                    addNasaString = source,
                                    question = question,
                                    context = context,
                                )
                            )
                            answerNumber++
                        } ?: run {
                            when (item) {
                                is Config.Survey.ClockQuestion -> Timber.d("clock question")
                                is Config.Survey.DurationQuestion -> Timber.d("Duration Question")
                                is Config.Survey.ScaleQuestion -> Timber.d("Scale Question")
                                else -> {}
                            }
                        }
                        // After each added question the test type's configId is cleared, so survey
                        // tests carry no config id.
                        question.answer = answerList
                        localConfig.question = question
                        questionArray.add(question)
                        questionOrder++
                        testType.configId = ""
                    }
                }
                // questions is set only for survey configs; trial configs leave it unset.
                this.questions = questionArray
            }
        }
        //add the test to testModels
        testModels.add(thisTestModel)
    }// Test loop

    // Add parent objects

    val deviceModel = toDevice()

    // toSubject is called only when a subject guid exists; a null guid, or a null result from
    // toSubject, gives an empty Subject.
    val subjectModel = if(subjectGuid == null){
        null
    }else{
        toSubject()
    } ?: Subject()

    // Set Battery Child
    val batteryModel = toBattery(batteryGuid, batteryType)

    // Set organizational subject
    val organizationalSubjectModel = if (subjectGuid != null) {
        // The organization subject is built only when there is a subject guid and is null
        // otherwise.
        OrganizationSubject().loadFromResult(this)
    } else null

    // A license id that is not positive becomes 0, so -1 gives 0 and 42 stays 42.
    val tempLicenseId = if (licenseId > 0) licenseId else 0

    // A plain difference in the units of the two fields; a start of 1000 and an end of 61000 give
    // 60000.
    val totalTime = (timeEnd - timeStart)

    return toDanaResultJson(
        DanaResult(
            device = deviceModel,
            subject = subjectModel,
            isBattery = battery,
            battery = batteryModel,
            organization_subject = organizationalSubjectModel,
            licenseId = tempLicenseId,
            totalTime = totalTime,
            tests = testModels,
        )
    )
}
