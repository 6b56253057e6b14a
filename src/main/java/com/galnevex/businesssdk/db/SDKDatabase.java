/*
 * Room database at schema version 2 holding play records and trace events, exposed as one lazily
 * built shared instance. The Companion builds it with double-checked locking on the volatile
 * INSTANCE. destroyInstance clears and closes it under the same Companion monitor, so the next
 * getInstance builds a fresh one. The context comes from BusinessSDK.Companion.getContext() at
 * build time.
 */
package com.galnevex.businesssdk.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.galnevex.businesssdk.BusinessSDK;
import com.galnevex.businesssdk.db.dao.PlayRecordDao;
import com.galnevex.businesssdk.db.dao.TraceDao;
import com.galnevex.businesssdk.db.entity.PlayRecordInfo;
import com.galnevex.businesssdk.db.entity.TraceEntity;

@Database(
    entities = {PlayRecordInfo.class, TraceEntity.class},
    version = 2,
    exportSchema = false
)
public abstract class SDKDatabase extends RoomDatabase {

    @Nullable
    private static volatile SDKDatabase INSTANCE;
    @NotNull
    private static final String DATABASE_NAME = "sdk_database";

    @NotNull
    public static final SDKDatabase.Companion Companion = new SDKDatabase.Companion(null);

    @NotNull
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NotNull SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE IF NOT EXISTS `trace_events` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `eventJson` TEXT NOT NULL,\n    `eventType` TEXT NOT NULL,\n    `timestamp` INTEGER NOT NULL,\n    `retryCount` INTEGER NOT NULL DEFAULT 0\n)");
        }
    };

    @NotNull
    public abstract PlayRecordDao playRecordDao();

    @NotNull
    public abstract TraceDao traceDao();

    @JvmStatic
    @NotNull
    public static final SDKDatabase getInstance() {
        return Companion.getInstance();
    }

    @JvmStatic
    public static final void destroyInstance() {
        Companion.destroyInstance();
    }

    public static final class Companion {

        private Companion() {}

        /**
         * Used by the static Companion field with a null marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final SDKDatabase getInstance() {
            // The fast path reads once without locking.
            SDKDatabase instance = INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Re-read under the lock because another thread may have built the database
                    // between the first check and entering the block; without this, two databases
                    // could be opened.
                    instance = INSTANCE;
                    if (instance == null) {
                        instance = buildDatabase();
                        INSTANCE = instance;
                    }
                }
            }
            return instance;
        }

        private final SDKDatabase buildDatabase() {
            Context context = BusinessSDK.Companion.getContext();
            RoomDatabase.Builder<SDKDatabase> builder = Room.databaseBuilder(context, SDKDatabase.class, DATABASE_NAME);
            // allowMainThreadQueries stops Room from throwing when DAO calls run on the main
            // thread.
            return builder.addMigrations(MIGRATION_1_2).allowMainThreadQueries().build();
        }

        @JvmStatic
        public final void destroyInstance() {
            // This closes and drops the current database. The next getInstance builds a new database object.
            synchronized (this) {
                SDKDatabase instance = INSTANCE;
                INSTANCE = null;
                if (instance != null) {
                    instance.close();
                }
            }
        }
    }
}
