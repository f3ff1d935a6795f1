/*
 * Room type converters that store linked model objects as their ids and rebuild them on read.
 * Single models map to an integer id (a string for BatteryType), answer lists to a comma-joined id
 * string, and LongArray to comma-separated text. Each read direction opens the database through
 * ApiDatabase.buildDatabase and fetches the row through a DAO before mapping it back to the model.
 * Each write method has a read partner, and the two must keep the same text format.
 */
package com.dorvilio.dana.android.api.io.room

import android.util.Log
import androidx.annotation.Keep
import androidx.room.TypeConverter
import com.dorvilio.dana.android.api.DanaApplication
import com.dorvilio.dana.android.api.io.models.android.Answer
import com.dorvilio.dana.android.api.io.models.android.BatteryType
import com.dorvilio.dana.android.api.io.models.android.CS
import com.dorvilio.dana.android.api.io.models.android.GNG
import com.dorvilio.dana.android.api.io.models.android.MS
import com.dorvilio.dana.android.api.io.models.android.MTS
import com.dorvilio.dana.android.api.io.models.android.PRT
import com.dorvilio.dana.android.api.io.models.android.SP
import com.dorvilio.dana.android.api.io.models.android.TIME
import com.dorvilio.staging.StagingApplication

/**
 * Keep holds the class and its members through code shrinking, so the converter methods keep their
 * names and stay present.
 */
@Keep
class Converters {

    /**
     * Every id is followed by a comma, so ids 3 and 7 give "3,7," and an empty list gives "".
     */
    @TypeConverter
    fun answersToIds(answers: List<Answer>): String {
        val stringBuilder = StringBuilder()
        answers.forEach {
            stringBuilder.append(it.idAnswer).append(",")
        }

        return stringBuilder.toString()
    }

    @TypeConverter
    fun idsToAnswers(ids: String): List<Answer> {
        val answers = arrayListOf<Answer>()
        // The trailing comma from answersToIds leaves an empty last id, which names no answer.
        ids.split(",").filter { it.isNotEmpty() }.forEach {
            // Each id opens a fresh database and runs one query, so a list of N answers costs N
            // lookups. An id with no stored answer is left out.
            answers.addAll(listOfNotNull(
                ApiDatabase.buildDatabase(DanaApplication.instance).answerDao().getAnswer(it)
            ))
        }

        // Answers come back in the same order as the ids in the string.
        return answers
    }

    /**
     * A null model becomes a null column, and otherwise only its id is stored; the gng, sp, prt,
     * mts, time and ms converters follow the same shape.
     */
    @TypeConverter
    fun csToInt(cs: CS?) = cs?.idCS

    @TypeConverter
    fun intToCs(integer: Int?): CS? {
        // A null column returns null before any database is built.
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        // The DAO row is turned into the model by toCs; intToGng, intToSp, intToPrt, intToMts,
        // intToTime and intToMs repeat this lookup with their own DAO and mapper.
        return ApiDatabase.buildDatabase(DanaApplication.instance).csDao().queryById(integer)
            .toCs()
    }

    @TypeConverter
    fun gngToInt(gng: GNG?) = gng?.idGNG

    @TypeConverter
    fun intToGng(integer: Int?): GNG? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).gngDao().queryById(integer).toGng()
    }

    @TypeConverter
    fun spToInt(sp: SP?) = sp?.idSp

    @TypeConverter
    fun intToSp(integer: Int?): SP? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).spDao().queryById(integer).toSp()
    }

    @TypeConverter
    fun prtToInt(prt: PRT?) = prt?.idPRT

    @TypeConverter
    fun intToPrt(integer: Int?): PRT? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).prtDao().queryById(integer)
            .toPrt()
    }

    @TypeConverter
    fun mtsToInt(mts: MTS?) = mts?.idMtS

    @TypeConverter
    fun intToMts(integer: Int?): MTS? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).mtsDao().queryById(integer)
            .toMts()
    }

    @TypeConverter
    fun timeToInt(time: TIME?) = time?.idTC

    @TypeConverter
    fun intToTime(integer: Int?): TIME? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).timeDao().queryById(integer)
            .toTime()
    }

    @TypeConverter
    fun msToInt(ms: MS?) = ms?.idMS

    @TypeConverter
    fun intToMs(integer: Int?): MS? {
        @Suppress("IfThenToSafeAccess")
        integer ?: return null

        return ApiDatabase.buildDatabase(DanaApplication.instance).msDao().queryById(integer).toMs()
    }

    /**
     * The battery type is stored by its string id rather than an integer.
     */
    @TypeConverter
    fun batteryTypeToString(batteryType: BatteryType): String {
        return batteryType.id
    }

    @TypeConverter
    fun stringToBatteryType(id: String): BatteryType? {
        Log.e("Result", "looking for battery type id of: $id")
        // The lookup builds the database from StagingApplication.instance, and the safe call
        // yields null when no row has this id.
        return ApiDatabase.buildDatabase(StagingApplication.instance).batteryTypeDao()
            .queryById(id)
            ?.toBatteryType()
    }

    /**
     * Turns the array into text; toLongArray reads it back.
     */
    @TypeConverter
    fun fromLongArray(longs: LongArray): String {
        val stringBuilder = StringBuilder()
        longs.forEach {
            stringBuilder.append(it).append(",")
        }
        // Drops the trailing comma, e.g. [1, 2] gives "1,2"; an empty array gives "".
        return stringBuilder.substring(
            0,
            (stringBuilder.length - 1).coerceAtLeast(0)
        )
    }

    @TypeConverter
    fun toLongArray(string: String): LongArray {
        val toMutableList = arrayListOf<Long>()
        val split = string.split(",")
        // Skipping empty pieces makes "" give an empty array, and toLong throws
        // NumberFormatException on any piece that is not a number.
        split.filter { it.isNotEmpty() }.forEach {
            toMutableList.add(it.toLong())
        }
        return toMutableList.toLongArray()
    }
}
