/*
 * Abstract Room database type whose concrete schema and open logic live in AppDatabase_Impl.
 */
package com.torreza.flashlightled.data.local;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
