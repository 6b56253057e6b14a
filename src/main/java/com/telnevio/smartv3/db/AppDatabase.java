/*
 * Declares the single Room database for the app: 32 entity classes, each stored as a table, and 32
 * abstract accessors, each returning a different DAO type that Room implements. Callers obtain a
 * DAO from the database instance and run their queries through it. Room's processor checks that
 * every DAO query refers only to tables of classes in the entities list. The schema is at version
 * 1 and exports no schema file. So there is no recorded schema history and no migration here that
 * would move an existing on-device database to a changed schema.
 */
package com.telnevio.smartv3.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.telnevio.smartv3.db.dao.AIRecordsDao;
import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.dao.AlipayBindInfoDao;
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao;
import com.telnevio.smartv3.db.dao.BloodOxygenDao;
import com.telnevio.smartv3.db.dao.BloodPressureDao;
import com.telnevio.smartv3.db.dao.DailyPowerDao;
import com.telnevio.smartv3.db.dao.DeviceInfoDao;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao;
import com.telnevio.smartv3.db.dao.EnergyRatingDao;
import com.telnevio.smartv3.db.dao.HanBaoVibrationDao;
import com.telnevio.smartv3.db.dao.HealthyReportDao;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.HrvDao;
import com.telnevio.smartv3.db.dao.LocationDao;
import com.telnevio.smartv3.db.dao.MatchRecordDao;
import com.telnevio.smartv3.db.dao.PressureDao;
import com.telnevio.smartv3.db.dao.RecordDeviceFileDao;
import com.telnevio.smartv3.db.dao.RecordDeviceFileManageDao;
import com.telnevio.smartv3.db.dao.RecordScheduleDao;
import com.telnevio.smartv3.db.dao.RespiratoryRateDao;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.dao.SportDataDao;
import com.telnevio.smartv3.db.dao.TemperatureDao;
import com.telnevio.smartv3.db.dao.TranslateDao;
import com.telnevio.smartv3.db.dao.TranslateSessionDao;
import com.telnevio.smartv3.db.dao.VitalityDao;
import com.telnevio.smartv3.db.dao.WeightDao;
import com.telnevio.smartv3.db.dao.WorkoutDao;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao;
import com.telnevio.smartv3.db.entity.AIRecords;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.db.entity.ChatVoiceAssistantMessage;
import com.telnevio.smartv3.db.dao.ChatVoiceMsgDao;
import com.telnevio.smartv3.db.entity.AlipayBindInfo;
import com.telnevio.smartv3.db.entity.BloodGlucose;
import com.telnevio.smartv3.db.entity.BloodGlucose2;
import com.telnevio.smartv3.db.entity.BloodOxygen;
import com.telnevio.smartv3.db.entity.BloodPressure;
import com.telnevio.smartv3.db.entity.DailyPower;
import com.telnevio.smartv3.db.entity.Electrocardiogram;
import com.telnevio.smartv3.db.entity.EnergyRating;
import com.telnevio.smartv3.db.entity.HanBaoVibration;
import com.telnevio.smartv3.db.entity.HealthyReport;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Hrv;
import com.telnevio.smartv3.db.entity.Location;
import com.telnevio.smartv3.db.entity.MatchRecord;
import com.telnevio.smartv3.db.entity.Pressure;
import com.telnevio.smartv3.db.entity.RecordDeviceFile;
import com.telnevio.smartv3.db.entity.RecordDeviceInfo;
import com.telnevio.smartv3.db.entity.RecordDeviceManage;
import com.telnevio.smartv3.db.entity.RecordSchedule;
import com.telnevio.smartv3.db.entity.RespiratoryRate;
import com.telnevio.smartv3.db.entity.Sleep;
import com.telnevio.smartv3.db.entity.SportData;
import com.telnevio.smartv3.db.entity.Temperature;
import com.telnevio.smartv3.db.entity.TranslateEntity;
import com.telnevio.smartv3.db.entity.TranslateSessionEntity;
import com.telnevio.smartv3.db.entity.Vitality;
import com.telnevio.smartv3.db.entity.Weight;
import com.telnevio.smartv3.db.entity.Workout;
import com.telnevio.smartv3.db.entity.WorkoutIndex;

/**
 * The app's database: what the watch sends, the app's own workouts, the AI records and the voice
 * recorder's devices, files and schedules. Room's
 * processor writes AppDatabase_Impl and the *_Impl of every DAO named here; MyDb holds the
 * instance.
 */
@Database(
    entities = {
        Activity.class, HeartRate.class, BloodPressure.class, BloodOxygen.class, Hrv.class,
        Temperature.class, Sleep.class, Weight.class, Workout.class, WorkoutIndex.class,
        Location.class, SportData.class, Electrocardiogram.class, BloodGlucose.class,
        BloodGlucose2.class, MatchRecord.class, AlipayBindInfo.class, HanBaoVibration.class,
        Vitality.class, HealthyReport.class, AIRecords.class, RecordDeviceInfo.class, RecordDeviceFile.class,
        RecordDeviceManage.class, RecordSchedule.class, Pressure.class, RespiratoryRate.class, DailyPower.class,
        EnergyRating.class, TranslateSessionEntity.class, TranslateEntity.class,
        ChatVoiceAssistantMessage.class
    },
    version = 1,
    exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {
    // Each abstract accessor is implemented by Room and must be called on the built database
    // instance, because the DAO runs its queries against that database. A class in the entities
    // list gets its table even when no accessor here returns a DAO for it. Adding an entity or
    // changing one without raising version makes Room's schema check fail when an existing
    // database is opened, unless the builder allows a fallback.
    @NonNull public abstract ActivityDao activityDao();
    @NonNull public abstract HeartRateDao heartRateDao();
    @NonNull public abstract BloodPressureDao bloodPressureDao();
    @NonNull public abstract BloodOxygenDao bloodOxygenDao();
    @NonNull public abstract HrvDao hrvDao();
    @NonNull public abstract TemperatureDao temperatureDao();
    @NonNull public abstract SleepDao sleepDao();
    @NonNull public abstract WeightDao weightDao();
    @NonNull public abstract WorkoutDao workoutDao();
    @NonNull public abstract WorkoutIndexDao workoutIndexDao();
    @NonNull public abstract LocationDao locationDao();
    @NonNull public abstract SportDataDao sportDataDao();
    @NonNull public abstract ElectrocardiogramDao electrocardiogramDao();
    @NonNull public abstract BloodGlucoseDao bloodGlucoseDao();
    // This accessor is separate from bloodGlucoseDao. BloodGlucose and BloodGlucose2 are both
    // listed as entities, so each one has its own table.
    @NonNull public abstract BloodGlucose2Dao bloodGlucose2Dao();
    @NonNull public abstract MatchRecordDao matchRecordDao();
    @NonNull public abstract AlipayBindInfoDao alipayBindInfoDao();
    @NonNull public abstract HanBaoVibrationDao hanBaoVibrationDao();
    @NonNull public abstract VitalityDao vitalityDao();
    @NonNull public abstract HealthyReportDao healthyReportDao();
    // Like every accessor here, this one is marked @NonNull: Room's implementation supplies a DAO
    // instance, so callers need no null check before using it.
    @NonNull public abstract AIRecordsDao aiRecordsDao();
    @NonNull public abstract DeviceInfoDao deviceInfoDao();
    @NonNull public abstract RecordDeviceFileDao recordDeviceFileDao();
    @NonNull public abstract RecordDeviceFileManageDao recordDeviceFileManageDao();
    @NonNull public abstract RecordScheduleDao recordScheduleDao();
    @NonNull public abstract PressureDao pressureDao();
    @NonNull public abstract RespiratoryRateDao respiratoryRateDao();
    @NonNull public abstract DailyPowerDao dailyPowerDao();
    @NonNull public abstract EnergyRatingDao energyRatingDao();
    // translateDao and translateSessionDao are separate accessors. TranslateEntity and
    // TranslateSessionEntity are each listed as entities and each get their own table.
    @NonNull public abstract TranslateDao translateDao();
    @NonNull public abstract TranslateSessionDao translateSessionDao();
    // Unlike the other accessors, this one does not end in Dao, yet it returns ChatVoiceMsgDao;
    // callers must use this exact name. Renaming the method changes only how the DAO is reached,
    // not the ChatVoiceAssistantMessage table or its schema.
    @NonNull public abstract ChatVoiceMsgDao chatVoiceThirdParty();
}
