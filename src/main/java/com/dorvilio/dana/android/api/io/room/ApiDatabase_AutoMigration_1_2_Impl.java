/*
 * Moves the Room schema from version 1 to 2 by adding the integer columns hideOnAssessmentList and
 * archived to both the RMTestType and RMBatteryType tables.
 */
package com.dorvilio.dana.android.api.io.room;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class ApiDatabase_AutoMigration_1_2_Impl extends Migration {
  public ApiDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite only accepts an added NOT NULL column when it has a non-null DEFAULT, so every
    // existing row starts with 0 here.
    db.execSQL("ALTER TABLE `RMTestType` ADD COLUMN `hideOnAssessmentList` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `RMTestType` ADD COLUMN `archived` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `RMBatteryType` ADD COLUMN `hideOnAssessmentList` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `RMBatteryType` ADD COLUMN `archived` INTEGER NOT NULL DEFAULT 0");
  }
}
