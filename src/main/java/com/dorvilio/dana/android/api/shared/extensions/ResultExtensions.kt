/*
 * Converts a finished Result and its Config into model objects: TestType, Device, Subject, Battery
 * and BatteryType. It also derives hashed question and answer identifiers for survey trials. The
 * identifiers are the Guid digest of a UTF-8 string built from resource text, positions, the test
 * code and flags. No function keeps state; each one reads fields and constructs its output
 * directly. toBattery needs a BatteryType already built, for example by toBatteryType.
 */
package com.dorvilio.dana.android.api.shared.extensions

import android.content.Context
import android.util.Log
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.Result
import com.dorvilio.dana.android.api.io.convert.Guid
import com.dorvilio.dana.android.api.io.models.android.Battery
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.Device
import com.dorvilio.dana.android.api.io.models.android.Subject
import com.dorvilio.dana.android.api.io.models.android.TestType
import com.dorvilio.dana.android.api.io.getGuidStrings
import timber.log.Timber
import kotlin.text.Charsets

/**
 * Builds the question guids and answer guids for all non-skipped Survey Trials within the test
 */
fun Result.Test.buildQuestionAndAnswerGuids(
	config: Config.Test,
	testType: TestType,
	language: String,
	nasaIntegration: Boolean,
	context: Context
): Pair<ArrayList<String>, ArrayList<String>> {
	val questionGuids = ArrayList<String>()
	val answerGuids = ArrayList<String>()
	// trialNum counts every trial, skipped ones included, so if trial 2 is skipped, trial 3 still
	// hashes with 3.
	var trialNum = 0
	//question guid: question text + question# + test code + nasa flag
	//answer guid: answer text + answer# + test code + question# + nasa flag + language (EMA only)
	for (trial in this.trials) {
		trialNum++
		val surveyTrial = trial as Result.SurveyTrial
		// PHQ9 and PHQ8 use the supplied test type's name as the code, and every other type uses
		// its own getName.
		val testShortCode = if (config.type == Dana.PHQ9 || config.type == Dana.PHQ8) testType.testName else config.type.getName()
		Timber.e("question:$testShortCode")
		if (surveyTrial.responseType != Result.ResponseType.SKIPPED) {
			val nasaIntegrationFlag =
				if (nasaIntegration) "nasa" else ""
			// A question resource id of 0 contributes no text. For example, with no text, trial 2,
			// code X and the flag off, the hashed string is "2X".
			val questionGUID = (if (surveyTrial.question == 0) "" else context.getString(surveyTrial.question)) + (trialNum) + testShortCode + nasaIntegrationFlag
			Timber.e("question:$questionGUID")
			val questionCode = Guid(questionGUID.toByteArray(Charsets.UTF_8)).digest().toString()
			Timber.e("questionguid:" + questionCode)
			questionGuids.add(questionCode)
			// The language is appended only for EMA tests.
			val languageName = if (config.type == Dana.EMA) language else ""
			val answerText = if (surveyTrial.answer == 0) "" else context.getString(surveyTrial.answer)
			// The answer string puts the 1-based answer index before the code and the trial number
			// after it, which is the reverse of the question string's order.
			val text = answerText + (surveyTrial.answerIndex + 1) + testShortCode + (trialNum) + nasaIntegrationFlag + languageName
			Timber.e(text)
			val code = Guid(text.toByteArray(Charsets.UTF_8)).digest().toString()
			// An answer without text still adds an empty entry, so both lists gain exactly one
			// element per non-skipped trial and stay index-aligned.
			answerGuids.add(if (answerText.isNotEmpty()) code else "")
		}
	}
	return Pair(questionGuids, answerGuids)
}

/**
 * The test type id falls back to an empty string when the parameter is absent, and style is 1 for
 * surveys and 0 otherwise.
 */
fun Result.toTestType(config: Config.Test, test_type_name: String?): TestType {
	val testTypeId = if (config.parameters.getValueString(Property.TEST_TYPE_ID) != null) config.parameters.getValueString(
		Property.TEST_TYPE_ID
	) else ""
	val testCode = config.type.name
	val style = if (config is Config.Survey) 1 else 0
	// Both branches reduce to this rule: a non-empty test_type_name with numberOfTests of at least
	// 1 makes the name custom, and a count of 0 or less never does.
	val isCustomTestName = if (test_type_name?.isNotEmpty() == true && numberOfTests == 1) {
		true
	} else (test_type_name?.isNotEmpty() == true && numberOfTests > 1)
	val testName =
		if (isCustomTestName) test_type_name!! else config.name
	val isCustomTest: Int = if (isCustomTestName) 1 else 0
	val batteryGuids = config.getGuidStrings()
	val tempUrl = "?"
	return TestType(
		testTypeId,
		testName,
		tempUrl,
		style,
		batteryGuids,
		isCustomTest,
		batteryIsCareGiver,
		testCode
	)
}

fun Result.toDevice(): Device {
	return Device(
		0,
		deviceName,
		deviceId,
		OsVersion,
		batteryLevelStart,
		batteryLevelEnd,
		deviceTempStart,
		deviceTempEnd,
		danaVersion
	)
}

fun Result.toSubject(): Subject {

	val subject = Subject()
	// A null or empty subjectGuid becomes "", and isSuspectSubject is always the string "false".
	subject.guid = if (!subjectGuid.isNullOrEmpty()) subjectGuid else ""
	subject.firstName = subjectFirstName
	subject.lastName = subjectLastName
	subject.dob = subjectDob
	subject.isSuspectSubject = "false"
	subject.isCareGiver = subjectIsCareGiver
	subject.careGiverUserId = careGiverCode
	return subject
}

fun Result.toBattery(batteryGuid: String, batteryType: BatteryType): Battery {
	val startTime = this.timeStart
	val endTime = this.timeEnd
	val subjectCode = this.subjectGuid
	val version = this.config.version
	val interruption = this.interrupted

	val battery = Battery(
		0, batteryGuid, null, startTime,
		endTime, "?", subjectCode, "?", 0, 0,
		batteryType, version, interruption
	)
	// administeredBy and orgId are set only when userId is positive; otherwise they keep whatever
	// the constructor gave them.
	if (this.userId > 0) {
		battery.administeredBy = this.userId
		battery.orgId = this.orgId
	}
	return battery
}

fun Result.toBatteryType(isNewBatteryTypeId: Boolean): BatteryType {
	// A missing BATTERY_TYPE_ID is logged and replaced with an empty string, and
	// isNewBatteryTypeId is encoded below as 1 or 0.
	val batteryId = if (config.parameters.getValueString(Property.BATTERY_TYPE_ID) != null) {
		config.parameters.getValueString(Property.BATTERY_TYPE_ID)
	} else {
		Log.e("ResultExtentions", "No battery guid was provided for this battery")
		""
	}
	Log.e("ResultExtentions", "BatteryId Provided: $batteryId")
	val version: String = this.config.version
	val batteryName = this.config.name
	val batteryCode = this.config.type

	return BatteryType(batteryId,
		version,
		batteryName,
		if (isNewBatteryTypeId) 1 else 0,
		batteryCode,
		this.batteryIsCareGiver
	)
}
