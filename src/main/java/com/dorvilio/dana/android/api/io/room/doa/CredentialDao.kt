/*
 * Room access to table_credential: insert, update by primary key, listing everything, and
 * clearing.
 */
package com.dorvilio.dana.android.api.io.room.doa

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.dorvilio.dana.android.api.io.models.android.RMCredential

@Keep
@Dao
interface CredentialDao {

  /**
   * The default abort strategy makes this throw if a credential with the same primary key is
   * already stored.
   */
  @Insert
  fun createCredential(credential: RMCredential)

  @Insert
  fun createCredentials(credentials: List<RMCredential>)

  @Query("DELETE FROM table_credential")
  fun deleteAll()

  /**
   * Overwrites the row with the same primary key; if none exists, nothing is written.
   */
  @Update
  fun update(credential: RMCredential)

  @Query("SELECT * FROM table_credential")
  fun getAll(): List<RMCredential>
}
