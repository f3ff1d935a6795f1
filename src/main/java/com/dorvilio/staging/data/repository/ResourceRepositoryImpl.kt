/*
 * Gives access to Android resources through the app Context: version label text, string arrays,
 * plural strings and strings looked up by name. Its main job is getAnswerScore. That method builds
 * a resource name for a questionnaire question, and for the chosen answer if there is one, from
 * the Dana type and the question and answer numbers. It then resolves both names through
 * getLocalizedString. shouldStripQuestionNumber and the letters table feed only that name
 * building.
 */
package com.dorvilio.staging.data.repository

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.Question
import com.dorvilio.dana.android.api.io.models.android.TrialPsych
import com.dorvilio.staging.domain.repository.ResourceRepository
import com.dorvilio.staging.full.R
import java.util.Locale
import timber.log.Timber

class ResourceRepositoryImpl(private val context: Context) :
    ResourceRepository {

    /**
     * Returns "<version label>: <versionName>", or "" if the package lookup fails.
     */
    override fun getLanguageCode(): String {
        var codeMaybe: String? = null

        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val versionText = context.getString(R.string.menu_item_version)
            codeMaybe = "$versionText: ${packageInfo.versionName}"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e.toString())
        }

        return codeMaybe.orEmpty()
    }

    override fun getStringArray2(resId: Int): Array<out String> {
        return context.resources.getStringArray(resId)
    }

    override fun getResources(): Resources {
        return context.resources
    }

    override fun getLocalizedString(resourceName: String): String {
        // getIdentifier returns 0 when no string of that name exists, and getText(0) then throws
        // Resources.NotFoundException. Every name built by getAnswerScore must therefore exist in
        // the string resources.
        val identifier: Int =
            context.resources.getIdentifier(resourceName, "string", context.packageName);

        return context.resources.getText(identifier).toString();
    }

    /**
     * The count both picks the plural form and fills the format argument. For example, stringArg 3
     * picks the "other" form and puts 3 into its %d.
     */
    override fun getFormattedString(resId: Int, stringArg: Int): String =
        context.resources.getQuantityString(resId, stringArg, stringArg)

    override fun getString(resId: Int): String = context.getString(resId)

    /**
     * PSQI sub-question suffixes, indexed 0 to 9.
     */
    private val letters = arrayOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j")

    /**
     * True means the answer resource name loses its Q<number> segment. Example: ISI question 3
     * returns true and question 4 returns false. PHQ8 and PHQ9 strip every question except 10.
     */
    private fun shouldStripQuestionNumber(dana: Dana, numberStr: Int): Boolean {
        return when (dana) {
            Dana.ISI -> when {
                numberStr < 4 -> true
                else -> false
            }
            Dana.PSQI -> when (numberStr) {
                16 -> true
                17 -> true
                else -> false
            }
            Dana.PEG3, Dana.MDQ -> true
            Dana.ASRS -> true
            Dana.GAD7 -> when {
                numberStr < 8 -> true
                else -> false
            }
            Dana.PHQ8, Dana.PHQ9 -> when {
                numberStr != 10 -> true
                else -> false
            }
            Dana.PCPTSD -> true
            Dana.PCLC -> true
            else -> false
        }
    }


    override fun getAnswerScore(
        question: Question,
        answerMaybe: Answer?,
        type: Dana,
        trial: TrialPsych
    ): Pair<String, String?> {
        var answerFillIn = trial.answerFillIn
        var number = question.questionNumber.toString()
        var psqi = false
        // For PSQI, questions 5–14 become 5a–5j and set psqi, 15–19 become 6–10, and 20 and up
        // become 10 plus a letter and set psqi. Example: question 7 gives "5c" and question 16
        // gives "7".
        psqi = when (type) {
            Dana.PSQI -> {
                var psqiInt = question.questionNumber
                if (5 <= psqiInt && psqiInt < 15) {
                    number = "5${letters[psqiInt - 5]}"
                    true
                } else if (15 <= psqiInt && psqiInt < 20) {
                    number = "${question.questionNumber - 9}"
                    false
                } else if (20 <= psqiInt && psqiInt < 101) {
                    number = "10${letters[psqiInt - 20]}"
                    true
                } else {
                    false
                }
            }
            else -> false
        }
        // The replacements below shorten the phq8/phq9, gad7 and peg3 prefixes. For example, GAD7
        // question 3 ends as "gadQ3".
        var questionName = "${type.toString().lowercase(Locale.ENGLISH)}Q$number"
        if (type == Dana.PHQ9 || type == Dana.PHQ8) {
            questionName =
                questionName.replace(Regex("^phq[8-9]"), "phq")
        }
        if (type == Dana.GAD7) {
            questionName = questionName.replace("gad7", "gad")
        }
        if (type == Dana.PEG3) {
            questionName = questionName.replace("peg3", "peg")
        }

        Timber.e("question:$questionName")
        if (answerMaybe != null) {
            var answerName = questionName + "A${answerMaybe.answerNumber}"
            // Example: gadQ3A2 becomes gadA2 because GAD7 question 3 is below 8.
            if (shouldStripQuestionNumber(type, question.questionNumber)) {
                answerName =
                    answerName.replace(Regex("[Q]\\d+"), "")
            }
            // The extra wildcard also removes the PSQI letter, so psqiQ5cA1 becomes psqiA1.
            if (psqi) {
                answerName =
                    answerName.replace(Regex("[Q]\\d+."), "")
            }

            // MDQ always strips the number, so the Q15 is put back here. For example, mdqA1 has
            // its first four characters "mdqA" replaced, giving mdqQ15A1.
            if (type == Dana.MDQ && question.questionNumber == 15) {
                Timber.e("before:$answerName")
                val firstPart = answerName.substring(0, 4)

                answerName = answerName.replace(firstPart, "mdqQ15A")
            }
            Timber.e("answer:$answerName")
            // With no answer, trial.answerFillIn is returned unchanged as the second value.
            answerFillIn = this.getLocalizedString(answerName)
        }

        return Pair(this.getLocalizedString(questionName), answerFillIn)
    }
}
