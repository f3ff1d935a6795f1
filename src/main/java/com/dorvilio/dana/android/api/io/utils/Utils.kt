/*
 * Shared helpers for the app's language, build flavour, test numbering and naming, and result
 * display. changeLanguage sets the default Locale and pushes it into the context's and the
 * application context's resources. asContext later rebuilds any context whose first locale differs
 * from that default. setIterations and getPrettyTestNamesAndAssignIsRecall both count how often
 * each test type has already appeared in a list, and write that count back into the items they are
 * given. getDescriptionResId maps a rounded survey score to a description string through the bands
 * in scoreDescriptions.
 */
package com.dorvilio.dana.android.api.io.utils

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import com.dorvilio.dana.android.api.R
import com.dorvilio.dana.android.api.io.Config
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.dorvilio.dana.android.api.io.models.android.TestType
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The flavour of this build (the app id com.dorvilio.staging.full).
 */
private const val FLAVOR = "full"

/**
 * Test types of the demo database; this build ships none.
 */
private val demoTestTypeIds = emptySet<String>()

/**
 * Survey score bands and the description of each, as the survey scorers flag them.
 */
private val phqBands = doubleArrayOf(9.0, 14.0) to
        intArrayOf(R.string.phq_none_to_mild, R.string.phq_moderate, R.string.phq_moderate_to_severe)
/**
 * Each entry pairs ascending thresholds with exactly one more description than thresholds, so the
 * band index getDescriptionResId reaches never runs past the descriptions array.
 */
private val scoreDescriptions = mapOf(
    Dana.PHQ8 to phqBands,
    Dana.PHQ9 to phqBands,
    Dana.PCPTSD to (doubleArrayOf(2.1, 3.1) to
            intArrayOf(R.string.pcptsd_unlikely, R.string.pcptsd_concern, R.string.pcptsd_likely)),
    Dana.ISI to (doubleArrayOf(7.0, 14.0, 21.0) to
            intArrayOf(R.string.isi_none, R.string.isi_subthreshold, R.string.isi_moderate, R.string.isi_severe)),
    Dana.PCLC to (doubleArrayOf(35.0, 50.0) to
            intArrayOf(R.string.pclc_none, R.string.pclc_concern, R.string.pclc_likely)),
    Dana.PSQI to (doubleArrayOf(7.1, 11.0) to
            intArrayOf(R.string.psqi_none, R.string.psqi_moderate, R.string.psqi_severe))
)

/**
 * The context with its resources in the language last set by changeLanguage.
 */
fun asContext(context: Context): Context {
    val locale = Locale.getDefault()
    // When the first locale already matches the default, the same context comes back and no
    // configuration context is created.
    if (context.resources.configuration.locales[0] == locale) return context
    val config = Configuration(context.resources.configuration)
    config.setLocale(locale)
    return context.createConfigurationContext(config)
}

/**
 * The suppression covers Resources.updateConfiguration, which is deprecated.
 */
@Suppress("DEPRECATION")
fun changeLanguage(context: Context, language: String) {
    val locale = Locale(language)
    Locale.setDefault(locale)
    // Both the context's resources and the application context's resources are updated, so strings
    // looked up through either follow the new language.
    for (resources in listOf(context.resources, context.applicationContext.resources)) {
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}

fun getCurrentLang(context: Context): String = context.resources.configuration.locales[0].language

fun isFlavor(flavor: String): Boolean = flavor == FLAVOR

/**
 * Uses the system display density, not that of any particular context; at density 2.625, 16 dp
 * gives 42.0 and so 42 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Numbers each test by how often its type came before it, so a repeated test (the CS recall) gets
 * iteration 1, 2, ...
 */
fun setIterations(tests: List<Config.Test>) {
    val counts = HashMap<Dana, Int>()
    for (test in tests) {
        // Worked: types [CS, X, CS] get iterations 0, 0, 1, because the first test of each type
        // finds no count and is given 0.
        val n = counts[test.type] ?: 0
        test.parameters.iteration = n
        counts[test.type] = n + 1
    }
}

fun isDemoTestType(testTypeId: String): Boolean = testTypeId in demoTestTypeIds

/**
 * A test type is the default one of its test when it carries that test's own type id.
 */
fun isDefaultTestType(testType: TestType): Boolean {
    // A danaTest that names no Dana constant is never a default.
    val dana = Dana.values().firstOrNull { it.name == testType.danaTest } ?: return false
    val defaultId = dana.getValueString(Property.TEST_TYPE_ID)
    // A Dana with no stored test type id treats every test type of it as the default.
    return defaultId.isNullOrEmpty() || defaultId == testType.idTestType
}

/**
 * The JVM name keeps this extension apart from the top-level function above, which would otherwise
 * compile to the same static signature.
 */
@JvmName("isDefault")
fun TestType.isDefaultTestType(): Boolean = isDefaultTestType(this)

/**
 * Hex of the MD5 digest of the string's UTF-8 bytes, two lowercase digits per byte and 32
 * characters in all.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Percent of total; 0 when there is no total.
 */
fun pct(count: Int, total: Int): Double = if (total == 0) 0.0 else count * 100.0 / total

/**
 * One decimal under the default locale, so 1 of 3 gives "33.3%" and 0 of 0 gives "0.0%".
 */
fun formatPct(count: Int, total: Int): String = String.format(Locale.getDefault(), "%.1f%%", pct(count, total))

fun formatInteger(value: Int): String = String.format(Locale.getDefault(), "%d", value)

/**
 * Drops the sign and prints with Double.toString, so -2.5 gives "2.5" with no locale formatting.
 */
fun formatNoNegative(value: Double): String = abs(value).toString()

fun getDescriptionResId(dana: Dana, score: Double): Int {
    val (thresholds, descriptions) = scoreDescriptions[dana] ?: return R.string.no_score_description
    // Worked, PHQ9: 9.4 rounds to 9, which is not above 9.0, so it is band 0. 14.6 rounds to 15,
    // which is above both 9.0 and 14.0, so it is band 2. A Dana with no bands gets
    // no_score_description.
    val rounded = score.roundToInt()
    var band = 0
    // Only the rounded score is compared, so with PCPTSD's 2.1 and 3.1 a score of 3.4 rounds to 3
    // and lands in band 1.
    while (band < thresholds.size && rounded > thresholds[band]) band++
    return descriptions[band]
}

/**
 * Names each test for display: a CS test by its place (Learn, then Recall, Recall 2, ...), any other
 * repeated test by its number; marks the CS recalls.
 */
fun getPrettyTestNamesAndAssignIsRecall(testTypes: List<TestType>): List<TestType> {
    // The totals per danaTest decide whether a non-CS test is numbered at all.
    val totals = testTypes.groupingBy { it.danaTest }.eachCount()
    val seen = HashMap<String, Int>()
    for (testType in testTypes) {
        val n = seen[testType.danaTest] ?: 0
        seen[testType.danaTest] = n + 1
        testType.isRecall = testType.danaTest == Dana.CS.name && n > 0
        // Worked: danaTests [CS, CS, CS, X, X, Y] get "(Learn)", "(Recall)" and "(Recall 2)", then
        // "(1)" and "(2)", then the bare testName. The list is mutated in place and returned.
        testType.displayName = when {
            testType.danaTest == Dana.CS.name -> testType.testName + when (n) {
                0 -> " (Learn)"
                1 -> " (Recall)"
                else -> " (Recall $n)"
            }
            (totals[testType.danaTest] ?: 0) > 1 -> "${testType.testName} (${n + 1})"
            else -> testType.testName
        }
    }
    return testTypes
}

fun resolveIntent(context: Context, intent: Intent): Boolean =
    intent.resolveActivity(context.packageManager) != null
