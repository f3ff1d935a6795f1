/*
 * Room access to the batteries table: listing, lookup by id, guid or org, and insert and update.
 * Several queries turn a test-type string into a battery_type_id through a subquery on
 * table_battery_types. Those queries only find rows once that table holds the matching type.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMBattery

@Keep
@Dao
interface BatteryDao {

  @Query("SELECT * FROM batteries WHERE org_id is :org_id")
  fun getAllByOrg(org_id: Int): List<RMBattery>

  @Query("SELECT * FROM batteries")
  fun getAll(): List<RMBattery>

  /**
   * Returns null when no battery has that guid.
   */
  @Query("SELECT * FROM batteries where guid is :guid LIMIT 1")
  fun getByGuid(guid: String): RMBattery?

  @Query("delete FROM batteries")
  fun deleteAll()

  @Query("select * from batteries where id is :id LIMIT 1")
  fun getOneById(id:Int): RMBattery?

  @Query("select * from batteries where patient_id="
      + "(select user_id from table_patients where id IS :patientId)"
      + " AND battery_type_id IS (select id from table_battery_types where test_type IS :battery_type) LIMIT 1")
  /**
   * patientId is an id in table_patients; the subquery turns it into that patient's user_id, which
   * is compared with batteries.patient_id. For example, a patient row with id "p1" and user_id 42
   * finds batteries whose patient_id is 42. Because that comparison uses =, an unknown patient
   * gives NULL and the method returns null.
   */
  fun getOne(patientId: String, battery_type: String): RMBattery?

  @Query("select * from batteries where patient_id=:patientId "
      + "AND battery_type_id IS (select id from table_battery_types where test_type IS :assessmentType LIMIT 1) "
      + "ORDER BY completed_datetime DESC LIMIT 1")
  /**
   * Unlike getOne, patientId is compared with batteries.patient_id directly. The newest row by
   * completed_datetime wins; SQLite sorts NULLs lowest, so rows without a completion time come
   * last.
   */
  fun getLastTakenByAssessmentType(patientId: String, assessmentType: String): RMBattery?

  @Insert
  fun createBatteries(batteries: List<RMBattery>)

  /**
   * Returns the SQLite rowid of the new row.
   */
  @Insert
  fun createBattery(battery: RMBattery): Long

  @Query("select * from batteries where patient_id=:patientId AND battery_type_id IS (select id from table_battery_types where test_type IS :battery_type)")
  fun getAll(patientId: String, battery_type: String): List<RMBattery>

  @Query("select * from batteries where patient_id IS :patientId")
  fun getAllByPatient(patientId: String): List<RMBattery>

  /**
   * Returns 0 when the patient has no battery of that type.
   */
  @Query("select count(*) from batteries where patient_id IS :patientId AND battery_type_id IS (select id from table_battery_types where test_type IS :battery_type)")
  fun getTakenCount(patientId: String, battery_type: String): Int

  /**
   * Finds the row by primary key and returns how many rows changed, 0 when no row has that key.
   */
  @Update
  fun update(battery: RMBattery): Int
}
