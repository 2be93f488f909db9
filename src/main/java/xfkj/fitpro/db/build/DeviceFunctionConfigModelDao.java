/*
 * Maps DeviceFunctionConfigModel objects to and from rows of one SQLite table, using greenDAO's
 * AbstractDao as the engine. The table has one text column, one integer column and forty-one
 * nullable flag columns. createTable and dropTable manage the schema. On writes the base class
 * hands each entity to bindValues, which fills a prepared statement; on reads it passes cursor
 * rows to the readEntity overloads. The table has no primary key, so every key hook reports none.
 * Four lists must stay in step: column order in createTable, bind indices, cursor offsets and the
 * ordinals in Properties.
 */
package xfkj.fitpro.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import xfkj.fitpro.model.DeviceFunctionConfigModel;

/**
 * The key type parameter is Void because no column is declared as a primary key. Every key method
 * below therefore returns null or false, and rows can only be told apart by their column values,
 * such as the unique DEVICE_MAC.
 */
public class DeviceFunctionConfigModelDao extends AbstractDao<DeviceFunctionConfigModel, Void> {

    /**
     * Must equal the quoted table name in createTable and dropTable. Those statements spell the
     * name out rather than reading this constant, so renaming the table means editing all three
     * places.
     */
    public static final String TABLENAME = "DEVICE_FUNCTION_CONFIG_MODEL";
    /**
     * Passes the session to the base class together with the config, which carries the database
     * and column metadata that this DAO's statements run against.
     */
    public DeviceFunctionConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Same as the two-argument form, but no session is given to the base class.
     */
    public DeviceFunctionConfigModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds and runs the CREATE TABLE statement. With ifNotExists true the text gains IF NOT
     * EXISTS, so running it against a database that already has the table does nothing instead of
     * raising an SQL error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // DEVICE_MAC is the only constrained column. Inserting a second row with a MAC already
        // stored fails with a constraint error, while SQLite still accepts any number of rows
        // whose DEVICE_MAC is NULL. The flag columns are INTEGER with no NOT NULL or DEFAULT, so a
        // null flag is stored as NULL rather than 0. Text comparison under UNIQUE is exact, so
        // "AA" and "aa" count as different values.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DEVICE_FUNCTION_CONFIG_MODEL\" (" +
                "\"DEVICE_MAC\" TEXT UNIQUE ," + // 0: deviceMac
                "\"UPDATE_TIME\" INTEGER," + // 1: updateTime
                "\"IS_SHOW_OTA\" INTEGER," + // 2: isShowOta
                "\"IS_SHOW_BATTERY\" INTEGER," + // 3: isShowBattery
                "\"IS_SHOW_HEART\" INTEGER," + // 4: isShowHeart
                "\"IS_SHOW_BLOOD\" INTEGER," + // 5: isShowBlood
                "\"IS_SHOW_SPO\" INTEGER," + // 6: isShowSpo
                "\"IS_SHOW_SLEEP\" INTEGER," + // 7: isShowSleep
                "\"IS_SHOW_DISTANCE\" INTEGER," + // 8: isShowDistance
                "\"IS_SHOW_WXSPORT\" INTEGER," + // 9: isShowWxsport
                "\"IS_SHOW_VOICE\" INTEGER," + // 10: isShowVoice
                "\"IS_SHOW_SYNCONTRACT\" INTEGER," + // 11: isShowSyncontract
                "\"IS_SHOW_TEMP\" INTEGER," + // 12: isShowTemp
                "\"IS_SHOW_WEATHER\" INTEGER," + // 13: isShowWeather
                "\"IS_SHOW_CLOCK_DIAL\" INTEGER," + // 14: isShowClockDial
                "\"IS_SHOW_MORE_NOTIFI\" INTEGER," + // 15: isShowMoreNotifi
                "\"IS_SHOW_ADV\" INTEGER," + // 16: isShowAdv
                "\"IS_SHOW_REMOTE_CAMERA\" INTEGER," + // 17: isShowRemoteCamera
                "\"IS_SHOW_FIND_DEVICE\" INTEGER," + // 18: isShowFindDevice
                "\"IS_SHOW_HR_EL\" INTEGER," + // 19: isShowHrEl
                "\"IS_SHOW_LONG_DURATION_TIME\" INTEGER," + // 20: isShowLongDurationTime
                "\"IS_SHOW_DISTURB_MODE\" INTEGER," + // 21: isShowDisturbMode
                "\"IS_SHOW_SHAKE_MODE\" INTEGER," + // 22: isShowShakeMode
                "\"IS_SHOW_BATTERY_PERCENTAGE\" INTEGER," + // 23: isShowBatteryPercentage
                "\"IS_SUPPORT_OF_BODY_GAME\" INTEGER," + // 24: isSupportOfBodyGame
                "\"IS_SUPPORT_OF_GESTURE_CONTROL\" INTEGER," + // 25: isSupportOfGestureControl
                "\"IS_SUPPORT_OF_IMEI\" INTEGER," + // 26: isSupportOfIMEI
                "\"IS_SUPPORT_OF_EXERCISE\" INTEGER," + // 27: isSupportOfExercise
                "\"IS_SUPPORT_OF_ARM_REMOVAL\" INTEGER," + // 28: isSupportOfArmRemoval
                "\"IS_SUPPORT_SLEEP_EYE_MOVEMENT\" INTEGER," + // 29: isSupportSleepEyeMovement
                "\"IS_SUPPORT_PAYMENT_QRCODE\" INTEGER," + // 30: isSupportPaymentQRCode
                "\"IS_SUPPORT_REAL_TIME_ALBUM_PREVIEW\" INTEGER," + // 31: isSupportRealTimeAlbumPreview
                "\"IS_CLOSE_TEMP_UNITE\" INTEGER," + // 32: isCloseTempUnite
                "\"IS_CLOSE_DRINK_WARN\" INTEGER," + // 33: isCloseDrinkWarn
                "\"IS_TURN_OFF\" INTEGER," + // 34: isTurnOff
                "\"IS_CLOSE_NOTIFICATION\" INTEGER," + // 35: isCloseNotification
                "\"IS_CLOSE_EMERGENCY_CONTACT\" INTEGER," + // 36: isCloseEmergencyContact
                "\"IS_CLOSE_RESTING_HEART_RATE\" INTEGER," + // 37: isCloseRestingHeartRate
                "\"IS_CLOSE_PINCH_TO_ANSWER\" INTEGER," + // 38: isClosePinchToAnswer
                "\"IS_CLOSE_SHAKE_TO_REJECT\" INTEGER," + // 39: isCloseShakeToReject
                "\"IS_CLOSE_SHAKE_TO_SWITCH_VIDEO\" INTEGER," + // 40: isCloseShakeToSwitchVideo
                "\"IS_CLOSE_SHAKE_MUSIC_TOGGLE\" INTEGER," + // 41: isCloseShakeMusicToggle
                "\"IS_DEFAULT_OPEN_CALL\" INTEGER);"); // 42: isDefaultOpenCall
    }

    /**
     * With ifExists false, dropping a table that is not there raises an SQL error; with true, that
     * case does nothing. Either way every stored row goes with the table, and createTable must run
     * again before this DAO can be used.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_FUNCTION_CONFIG_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills the 43 parameters of an insert or update statement through greenDAO's Database
     * wrapper. The SQLiteStatement overload below does the same and must be kept identical.
     * Parameter indices are 1-based, so the field at zero-based column i is bound at i + 1:
     * deviceMac at column 0 goes to index 1, and isDefaultOpenCall at column 42 goes to index 43.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceFunctionConfigModel entity) {
        // Clearing first is what turns null fields into SQL NULL. Each null check below simply
        // skips its bind. Without this call, a skipped parameter would keep whatever an earlier
        // binding of the same statement left there, and one entity's value could end up in another
        // entity's row.
        stmt.clearBindings();
 
        // A null MAC is never bound and is stored as NULL, which the UNIQUE constraint lets
        // through any number of times.
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            // Statement parameters start at 1, while the cursor columns read in readEntity start
            // at offset + 0; the two numberings differ by exactly one throughout.
            stmt.bindString(1, deviceMac);
        }
 
        // The Long is unboxed for bindLong only after the null check, so a null updateTime never
        // reaches the unboxing and cannot throw.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // The value is written unconverted as a 64-bit integer. readEntity reads it back with
            // getLong, so any long round-trips unchanged.
            stmt.bindLong(2, updateTime);
        }
 
        // Each Boolean flag becomes 1 for true and 0 for false. The three-state Boolean keeps null
        // apart from false, so a flag the entity never set stays NULL in its column instead of
        // reading back as false.
        Boolean isShowOta = entity.getIsShowOta();
        if (isShowOta != null) {
            // Example: isShowOta true binds 1 at index 3, which is IS_SHOW_OTA at zero-based
            // column 2.
            stmt.bindLong(3, isShowOta ? 1L: 0L);
        }
 
        Boolean isShowBattery = entity.getIsShowBattery();
        if (isShowBattery != null) {
            stmt.bindLong(4, isShowBattery ? 1L: 0L);
        }
 
        Boolean isShowHeart = entity.getIsShowHeart();
        if (isShowHeart != null) {
            stmt.bindLong(5, isShowHeart ? 1L: 0L);
        }
 
        Boolean isShowBlood = entity.getIsShowBlood();
        if (isShowBlood != null) {
            stmt.bindLong(6, isShowBlood ? 1L: 0L);
        }
 
        Boolean isShowSpo = entity.getIsShowSpo();
        if (isShowSpo != null) {
            stmt.bindLong(7, isShowSpo ? 1L: 0L);
        }
 
        Boolean isShowSleep = entity.getIsShowSleep();
        if (isShowSleep != null) {
            stmt.bindLong(8, isShowSleep ? 1L: 0L);
        }
 
        Boolean isShowDistance = entity.getIsShowDistance();
        if (isShowDistance != null) {
            stmt.bindLong(9, isShowDistance ? 1L: 0L);
        }
 
        Boolean isShowWxsport = entity.getIsShowWxsport();
        if (isShowWxsport != null) {
            stmt.bindLong(10, isShowWxsport ? 1L: 0L);
        }
 
        Boolean isShowVoice = entity.getIsShowVoice();
        if (isShowVoice != null) {
            stmt.bindLong(11, isShowVoice ? 1L: 0L);
        }
 
        Boolean isShowSyncontract = entity.getIsShowSyncontract();
        if (isShowSyncontract != null) {
            stmt.bindLong(12, isShowSyncontract ? 1L: 0L);
        }
 
        // isShowTemp sits at column 12, so its bind index is 13, its cursor position is offset +
        // 12 and its Property ordinal is 12. A new flag must follow the same +1 rule in every
        // place.
        Boolean isShowTemp = entity.getIsShowTemp();
        if (isShowTemp != null) {
            stmt.bindLong(13, isShowTemp ? 1L: 0L);
        }
 
        Boolean isShowWeather = entity.getIsShowWeather();
        if (isShowWeather != null) {
            stmt.bindLong(14, isShowWeather ? 1L: 0L);
        }
 
        Boolean isShowClockDial = entity.getIsShowClockDial();
        if (isShowClockDial != null) {
            stmt.bindLong(15, isShowClockDial ? 1L: 0L);
        }
 
        Boolean isShowMoreNotifi = entity.getIsShowMoreNotifi();
        if (isShowMoreNotifi != null) {
            stmt.bindLong(16, isShowMoreNotifi ? 1L: 0L);
        }
 
        Boolean isShowAdv = entity.getIsShowAdv();
        if (isShowAdv != null) {
            stmt.bindLong(17, isShowAdv ? 1L: 0L);
        }
 
        Boolean isShowRemoteCamera = entity.getIsShowRemoteCamera();
        if (isShowRemoteCamera != null) {
            stmt.bindLong(18, isShowRemoteCamera ? 1L: 0L);
        }
 
        Boolean isShowFindDevice = entity.getIsShowFindDevice();
        if (isShowFindDevice != null) {
            stmt.bindLong(19, isShowFindDevice ? 1L: 0L);
        }
 
        Boolean isShowHrEl = entity.getIsShowHrEl();
        if (isShowHrEl != null) {
            stmt.bindLong(20, isShowHrEl ? 1L: 0L);
        }
 
        Boolean isShowLongDurationTime = entity.getIsShowLongDurationTime();
        if (isShowLongDurationTime != null) {
            stmt.bindLong(21, isShowLongDurationTime ? 1L: 0L);
        }
 
        Boolean isShowDisturbMode = entity.getIsShowDisturbMode();
        if (isShowDisturbMode != null) {
            stmt.bindLong(22, isShowDisturbMode ? 1L: 0L);
        }
 
        Boolean isShowShakeMode = entity.getIsShowShakeMode();
        if (isShowShakeMode != null) {
            stmt.bindLong(23, isShowShakeMode ? 1L: 0L);
        }
 
        Boolean isShowBatteryPercentage = entity.getIsShowBatteryPercentage();
        if (isShowBatteryPercentage != null) {
            stmt.bindLong(24, isShowBatteryPercentage ? 1L: 0L);
        }
 
        // The isSupport group starts here at index 25. Adding or removing a column in the middle
        // of the table shifts every later index in both bindValues overloads, both readEntity
        // overloads and Properties.
        Boolean isSupportOfBodyGame = entity.getIsSupportOfBodyGame();
        if (isSupportOfBodyGame != null) {
            stmt.bindLong(25, isSupportOfBodyGame ? 1L: 0L);
        }
 
        Boolean isSupportOfGestureControl = entity.getIsSupportOfGestureControl();
        if (isSupportOfGestureControl != null) {
            stmt.bindLong(26, isSupportOfGestureControl ? 1L: 0L);
        }
 
        Boolean isSupportOfIMEI = entity.getIsSupportOfIMEI();
        if (isSupportOfIMEI != null) {
            stmt.bindLong(27, isSupportOfIMEI ? 1L: 0L);
        }
 
        Boolean isSupportOfExercise = entity.getIsSupportOfExercise();
        if (isSupportOfExercise != null) {
            stmt.bindLong(28, isSupportOfExercise ? 1L: 0L);
        }
 
        Boolean isSupportOfArmRemoval = entity.getIsSupportOfArmRemoval();
        if (isSupportOfArmRemoval != null) {
            stmt.bindLong(29, isSupportOfArmRemoval ? 1L: 0L);
        }
 
        Boolean isSupportSleepEyeMovement = entity.getIsSupportSleepEyeMovement();
        if (isSupportSleepEyeMovement != null) {
            stmt.bindLong(30, isSupportSleepEyeMovement ? 1L: 0L);
        }
 
        // isSupportPaymentQRCode binds at 31 into IS_SUPPORT_PAYMENT_QRCODE, the column at
        // zero-based position 30.
        Boolean isSupportPaymentQRCode = entity.getIsSupportPaymentQRCode();
        if (isSupportPaymentQRCode != null) {
            stmt.bindLong(31, isSupportPaymentQRCode ? 1L: 0L);
        }
 
        Boolean isSupportRealTimeAlbumPreview = entity.getIsSupportRealTimeAlbumPreview();
        if (isSupportRealTimeAlbumPreview != null) {
            stmt.bindLong(32, isSupportRealTimeAlbumPreview ? 1L: 0L);
        }
 
        Boolean isCloseTempUnite = entity.getIsCloseTempUnite();
        if (isCloseTempUnite != null) {
            stmt.bindLong(33, isCloseTempUnite ? 1L: 0L);
        }
 
        Boolean isCloseDrinkWarn = entity.getIsCloseDrinkWarn();
        if (isCloseDrinkWarn != null) {
            stmt.bindLong(34, isCloseDrinkWarn ? 1L: 0L);
        }
 
        Boolean isTurnOff = entity.getIsTurnOff();
        if (isTurnOff != null) {
            stmt.bindLong(35, isTurnOff ? 1L: 0L);
        }
 
        Boolean isCloseNotification = entity.getIsCloseNotification();
        if (isCloseNotification != null) {
            stmt.bindLong(36, isCloseNotification ? 1L: 0L);
        }
 
        Boolean isCloseEmergencyContact = entity.getIsCloseEmergencyContact();
        if (isCloseEmergencyContact != null) {
            stmt.bindLong(37, isCloseEmergencyContact ? 1L: 0L);
        }
 
        Boolean isCloseRestingHeartRate = entity.getIsCloseRestingHeartRate();
        if (isCloseRestingHeartRate != null) {
            stmt.bindLong(38, isCloseRestingHeartRate ? 1L: 0L);
        }
 
        Boolean isClosePinchToAnswer = entity.getIsClosePinchToAnswer();
        if (isClosePinchToAnswer != null) {
            stmt.bindLong(39, isClosePinchToAnswer ? 1L: 0L);
        }
 
        Boolean isCloseShakeToReject = entity.getIsCloseShakeToReject();
        if (isCloseShakeToReject != null) {
            stmt.bindLong(40, isCloseShakeToReject ? 1L: 0L);
        }
 
        Boolean isCloseShakeToSwitchVideo = entity.getIsCloseShakeToSwitchVideo();
        if (isCloseShakeToSwitchVideo != null) {
            stmt.bindLong(41, isCloseShakeToSwitchVideo ? 1L: 0L);
        }
 
        Boolean isCloseShakeMusicToggle = entity.getIsCloseShakeMusicToggle();
        if (isCloseShakeMusicToggle != null) {
            stmt.bindLong(42, isCloseShakeMusicToggle ? 1L: 0L);
        }
 
        // This is the last of the 43 columns, so 43 is the highest parameter index this method
        // ever binds.
        Boolean isDefaultOpenCall = entity.getIsDefaultOpenCall();
        if (isDefaultOpenCall != null) {
            stmt.bindLong(43, isDefaultOpenCall ? 1L: 0L);
        }
    }

    /**
     * Same mapping as the Database overload, for a plain android.database.sqlite.SQLiteStatement.
     * The base class declares both overloads, and the bodies share no helper, so any change to one
     * must be copied by hand into the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceFunctionConfigModel entity) {
        // As in the other overload, this resets all 43 parameters to NULL, so the skipped nulls
        // below do not inherit values from the entity previously bound to this statement.
        stmt.clearBindings();
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(1, deviceMac);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(2, updateTime);
        }
 
        // The 1/0 encoding mirrors the read side, where any non-zero stored value comes back as
        // true and zero as false.
        Boolean isShowOta = entity.getIsShowOta();
        if (isShowOta != null) {
            stmt.bindLong(3, isShowOta ? 1L: 0L);
        }
 
        Boolean isShowBattery = entity.getIsShowBattery();
        if (isShowBattery != null) {
            stmt.bindLong(4, isShowBattery ? 1L: 0L);
        }
 
        Boolean isShowHeart = entity.getIsShowHeart();
        if (isShowHeart != null) {
            stmt.bindLong(5, isShowHeart ? 1L: 0L);
        }
 
        Boolean isShowBlood = entity.getIsShowBlood();
        if (isShowBlood != null) {
            stmt.bindLong(6, isShowBlood ? 1L: 0L);
        }
 
        Boolean isShowSpo = entity.getIsShowSpo();
        if (isShowSpo != null) {
            stmt.bindLong(7, isShowSpo ? 1L: 0L);
        }
 
        Boolean isShowSleep = entity.getIsShowSleep();
        if (isShowSleep != null) {
            stmt.bindLong(8, isShowSleep ? 1L: 0L);
        }
 
        Boolean isShowDistance = entity.getIsShowDistance();
        if (isShowDistance != null) {
            stmt.bindLong(9, isShowDistance ? 1L: 0L);
        }
 
        Boolean isShowWxsport = entity.getIsShowWxsport();
        if (isShowWxsport != null) {
            stmt.bindLong(10, isShowWxsport ? 1L: 0L);
        }
 
        // isShowVoice at column 10 binds at 11. An off-by-one here would not fail at runtime; it
        // would quietly store the flag in the neighbouring column.
        Boolean isShowVoice = entity.getIsShowVoice();
        if (isShowVoice != null) {
            stmt.bindLong(11, isShowVoice ? 1L: 0L);
        }
 
        Boolean isShowSyncontract = entity.getIsShowSyncontract();
        if (isShowSyncontract != null) {
            stmt.bindLong(12, isShowSyncontract ? 1L: 0L);
        }
 
        Boolean isShowTemp = entity.getIsShowTemp();
        if (isShowTemp != null) {
            stmt.bindLong(13, isShowTemp ? 1L: 0L);
        }
 
        Boolean isShowWeather = entity.getIsShowWeather();
        if (isShowWeather != null) {
            stmt.bindLong(14, isShowWeather ? 1L: 0L);
        }
 
        Boolean isShowClockDial = entity.getIsShowClockDial();
        if (isShowClockDial != null) {
            stmt.bindLong(15, isShowClockDial ? 1L: 0L);
        }
 
        Boolean isShowMoreNotifi = entity.getIsShowMoreNotifi();
        if (isShowMoreNotifi != null) {
            stmt.bindLong(16, isShowMoreNotifi ? 1L: 0L);
        }
 
        Boolean isShowAdv = entity.getIsShowAdv();
        if (isShowAdv != null) {
            stmt.bindLong(17, isShowAdv ? 1L: 0L);
        }
 
        Boolean isShowRemoteCamera = entity.getIsShowRemoteCamera();
        if (isShowRemoteCamera != null) {
            stmt.bindLong(18, isShowRemoteCamera ? 1L: 0L);
        }
 
        Boolean isShowFindDevice = entity.getIsShowFindDevice();
        if (isShowFindDevice != null) {
            stmt.bindLong(19, isShowFindDevice ? 1L: 0L);
        }
 
        Boolean isShowHrEl = entity.getIsShowHrEl();
        if (isShowHrEl != null) {
            stmt.bindLong(20, isShowHrEl ? 1L: 0L);
        }
 
        Boolean isShowLongDurationTime = entity.getIsShowLongDurationTime();
        if (isShowLongDurationTime != null) {
            stmt.bindLong(21, isShowLongDurationTime ? 1L: 0L);
        }
 
        Boolean isShowDisturbMode = entity.getIsShowDisturbMode();
        if (isShowDisturbMode != null) {
            stmt.bindLong(22, isShowDisturbMode ? 1L: 0L);
        }
 
        Boolean isShowShakeMode = entity.getIsShowShakeMode();
        if (isShowShakeMode != null) {
            stmt.bindLong(23, isShowShakeMode ? 1L: 0L);
        }
 
        Boolean isShowBatteryPercentage = entity.getIsShowBatteryPercentage();
        if (isShowBatteryPercentage != null) {
            stmt.bindLong(24, isShowBatteryPercentage ? 1L: 0L);
        }
 
        Boolean isSupportOfBodyGame = entity.getIsSupportOfBodyGame();
        if (isSupportOfBodyGame != null) {
            stmt.bindLong(25, isSupportOfBodyGame ? 1L: 0L);
        }
 
        Boolean isSupportOfGestureControl = entity.getIsSupportOfGestureControl();
        if (isSupportOfGestureControl != null) {
            stmt.bindLong(26, isSupportOfGestureControl ? 1L: 0L);
        }
 
        Boolean isSupportOfIMEI = entity.getIsSupportOfIMEI();
        if (isSupportOfIMEI != null) {
            stmt.bindLong(27, isSupportOfIMEI ? 1L: 0L);
        }
 
        Boolean isSupportOfExercise = entity.getIsSupportOfExercise();
        if (isSupportOfExercise != null) {
            stmt.bindLong(28, isSupportOfExercise ? 1L: 0L);
        }
 
        Boolean isSupportOfArmRemoval = entity.getIsSupportOfArmRemoval();
        if (isSupportOfArmRemoval != null) {
            stmt.bindLong(29, isSupportOfArmRemoval ? 1L: 0L);
        }
 
        Boolean isSupportSleepEyeMovement = entity.getIsSupportSleepEyeMovement();
        if (isSupportSleepEyeMovement != null) {
            stmt.bindLong(30, isSupportSleepEyeMovement ? 1L: 0L);
        }
 
        Boolean isSupportPaymentQRCode = entity.getIsSupportPaymentQRCode();
        if (isSupportPaymentQRCode != null) {
            stmt.bindLong(31, isSupportPaymentQRCode ? 1L: 0L);
        }
 
        Boolean isSupportRealTimeAlbumPreview = entity.getIsSupportRealTimeAlbumPreview();
        if (isSupportRealTimeAlbumPreview != null) {
            stmt.bindLong(32, isSupportRealTimeAlbumPreview ? 1L: 0L);
        }
 
        Boolean isCloseTempUnite = entity.getIsCloseTempUnite();
        if (isCloseTempUnite != null) {
            stmt.bindLong(33, isCloseTempUnite ? 1L: 0L);
        }
 
        Boolean isCloseDrinkWarn = entity.getIsCloseDrinkWarn();
        if (isCloseDrinkWarn != null) {
            stmt.bindLong(34, isCloseDrinkWarn ? 1L: 0L);
        }
 
        Boolean isTurnOff = entity.getIsTurnOff();
        if (isTurnOff != null) {
            stmt.bindLong(35, isTurnOff ? 1L: 0L);
        }
 
        Boolean isCloseNotification = entity.getIsCloseNotification();
        if (isCloseNotification != null) {
            stmt.bindLong(36, isCloseNotification ? 1L: 0L);
        }
 
        Boolean isCloseEmergencyContact = entity.getIsCloseEmergencyContact();
        if (isCloseEmergencyContact != null) {
            stmt.bindLong(37, isCloseEmergencyContact ? 1L: 0L);
        }
 
        Boolean isCloseRestingHeartRate = entity.getIsCloseRestingHeartRate();
        if (isCloseRestingHeartRate != null) {
            stmt.bindLong(38, isCloseRestingHeartRate ? 1L: 0L);
        }
 
        Boolean isClosePinchToAnswer = entity.getIsClosePinchToAnswer();
        if (isClosePinchToAnswer != null) {
            stmt.bindLong(39, isClosePinchToAnswer ? 1L: 0L);
        }
 
        Boolean isCloseShakeToReject = entity.getIsCloseShakeToReject();
        if (isCloseShakeToReject != null) {
            stmt.bindLong(40, isCloseShakeToReject ? 1L: 0L);
        }
 
        Boolean isCloseShakeToSwitchVideo = entity.getIsCloseShakeToSwitchVideo();
        if (isCloseShakeToSwitchVideo != null) {
            stmt.bindLong(41, isCloseShakeToSwitchVideo ? 1L: 0L);
        }
 
        Boolean isCloseShakeMusicToggle = entity.getIsCloseShakeMusicToggle();
        if (isCloseShakeMusicToggle != null) {
            stmt.bindLong(42, isCloseShakeMusicToggle ? 1L: 0L);
        }
 
        // Last parameter, index 43. All columns from DEVICE_MAC through IS_DEFAULT_OPEN_CALL are
        // bound in exactly their createTable order.
        Boolean isDefaultOpenCall = entity.getIsDefaultOpenCall();
        if (isDefaultOpenCall != null) {
            stmt.bindLong(43, isDefaultOpenCall ? 1L: 0L);
        }
    }

    /**
     * With no primary key there is nothing to read, so this returns null for every cursor and
     * offset.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Builds a new entity from one cursor row whose columns start at offset, so the same code can
     * read rows where this table's columns come after others. Each column is tested with isNull
     * first, so SQL NULL becomes a Java null rather than whatever getLong or getShort would
     * produce for a NULL value.
     */
    @Override
    public DeviceFunctionConfigModel readEntity(Cursor cursor, int offset) {
        // The arguments go to the constructor by position, so their order must match its parameter
        // order exactly. All 41 flags share the type Boolean, so a swapped pair would still
        // compile and silently exchange two settings.
        DeviceFunctionConfigModel entity = new DeviceFunctionConfigModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceMac
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // updateTime
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isShowOta
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isShowBattery
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isShowHeart
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isShowBlood
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isShowSpo
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isShowSleep
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isShowDistance
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isShowWxsport
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isShowVoice
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isShowSyncontract
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isShowTemp
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isShowWeather
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isShowClockDial
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isShowMoreNotifi
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isShowAdv
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isShowRemoteCamera
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isShowFindDevice
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isShowHrEl
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isShowLongDurationTime
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isShowDisturbMode
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isShowShakeMode
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // isShowBatteryPercentage
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isSupportOfBodyGame
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // isSupportOfGestureControl
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isSupportOfIMEI
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isSupportOfExercise
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isSupportOfArmRemoval
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // isSupportSleepEyeMovement
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // isSupportPaymentQRCode
            cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // isSupportRealTimeAlbumPreview
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // isCloseTempUnite
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // isCloseDrinkWarn
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // isTurnOff
            cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // isCloseNotification
            cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0, // isCloseEmergencyContact
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // isCloseRestingHeartRate
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // isClosePinchToAnswer
            cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // isCloseShakeToReject
            cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // isCloseShakeToSwitchVideo
            cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0, // isCloseShakeMusicToggle
            cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0 // isDefaultOpenCall
        );
        // The result is a fresh object; the overload below refills an entity the caller already
        // holds.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset. A NULL column sets its
     * field to null, so nothing from the entity's earlier state survives the call.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceFunctionConfigModel entity, int offset) {
        // deviceMac is read back exactly as stored, with no change of case or format.
        entity.setDeviceMac(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // getLong matches the width used on write, so large updateTime values keep all 64 bits,
        // and NULL stays null rather than becoming 0.
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // getShort(...) != 0 decodes a flag: 1 gives true, 0 gives false, and any other stored
        // integer such as 2 or -1 also gives true. NULL gives null.
        entity.setIsShowOta(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIsShowBattery(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsShowHeart(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsShowBlood(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsShowSpo(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsShowSleep(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsShowDistance(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsShowWxsport(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsShowVoice(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsShowSyncontract(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsShowTemp(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsShowWeather(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsShowClockDial(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsShowMoreNotifi(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsShowAdv(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsShowRemoteCamera(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsShowFindDevice(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsShowHrEl(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsShowLongDurationTime(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsShowDisturbMode(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setIsShowShakeMode(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setIsShowBatteryPercentage(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setIsSupportOfBodyGame(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        // offset + 25 is one less than the bind index 26 used for the same field in bindValues;
        // both point at IS_SUPPORT_OF_GESTURE_CONTROL.
        entity.setIsSupportOfGestureControl(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsSupportOfIMEI(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsSupportOfExercise(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setIsSupportOfArmRemoval(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setIsSupportSleepEyeMovement(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setIsSupportPaymentQRCode(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setIsSupportRealTimeAlbumPreview(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setIsCloseTempUnite(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsCloseDrinkWarn(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setIsTurnOff(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setIsCloseNotification(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setIsCloseEmergencyContact(cursor.isNull(offset + 36) ? null : cursor.getShort(offset + 36) != 0);
        entity.setIsCloseRestingHeartRate(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setIsClosePinchToAnswer(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setIsCloseShakeToReject(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setIsCloseShakeToSwitchVideo(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setIsCloseShakeMusicToggle(cursor.isNull(offset + 41) ? null : cursor.getShort(offset + 41) != 0);
        // Column 42 is the last one read. This method and the constructor call above cover the
        // same 43 columns, and both need the same edit when a column is added.
        entity.setIsDefaultOpenCall(cursor.isNull(offset + 42) ? null : cursor.getShort(offset + 42) != 0);
     }
    
    /**
     * SQLite still gives each inserted row an internal rowid, but the entity has no key field to
     * hold it. rowId is dropped, the entity is left unchanged and null is returned.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceFunctionConfigModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Returns null for any entity because no field is mapped as a key, matching readKey.
     */
    @Override
    public Void getKey(DeviceFunctionConfigModel entity) {
        return null;
    }

    /**
     * Returns false for every entity, whatever its field values, including a non-null deviceMac.
     */
    @Override
    public boolean hasKey(DeviceFunctionConfigModel entity) {
        return false;
    }

    /**
     * Returning true marks entities of this type as updatable rather than read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors for building queries, such as a condition on DeviceMac. Each holds the
     * ordinal, Java type, field name, primary-key flag and column name. The ordinal must equal the
     * column's position in createTable and its cursor offset in readEntity.
     */
    public static class Properties {
        /**
         * The false argument is the primary-key flag, and it is false for every property here,
         * which is why the key type is Void. DeviceMac is the only String property and UpdateTime
         * the only Long.
         */
        public final static Property DeviceMac = new Property(0, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property UpdateTime = new Property(1, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Flags are declared with Boolean.class although their columns are INTEGER. The 1/0
         * conversion for entity fields happens in bindValues and readEntity.
         */
        public final static Property IsShowOta = new Property(2, Boolean.class, "isShowOta", false, "IS_SHOW_OTA");
        public final static Property IsShowBattery = new Property(3, Boolean.class, "isShowBattery", false, "IS_SHOW_BATTERY");
        public final static Property IsShowHeart = new Property(4, Boolean.class, "isShowHeart", false, "IS_SHOW_HEART");
        public final static Property IsShowBlood = new Property(5, Boolean.class, "isShowBlood", false, "IS_SHOW_BLOOD");
        public final static Property IsShowSpo = new Property(6, Boolean.class, "isShowSpo", false, "IS_SHOW_SPO");
        public final static Property IsShowSleep = new Property(7, Boolean.class, "isShowSleep", false, "IS_SHOW_SLEEP");
        public final static Property IsShowDistance = new Property(8, Boolean.class, "isShowDistance", false, "IS_SHOW_DISTANCE");
        public final static Property IsShowWxsport = new Property(9, Boolean.class, "isShowWxsport", false, "IS_SHOW_WXSPORT");
        public final static Property IsShowVoice = new Property(10, Boolean.class, "isShowVoice", false, "IS_SHOW_VOICE");
        public final static Property IsShowSyncontract = new Property(11, Boolean.class, "isShowSyncontract", false, "IS_SHOW_SYNCONTRACT");
        public final static Property IsShowTemp = new Property(12, Boolean.class, "isShowTemp", false, "IS_SHOW_TEMP");
        public final static Property IsShowWeather = new Property(13, Boolean.class, "isShowWeather", false, "IS_SHOW_WEATHER");
        public final static Property IsShowClockDial = new Property(14, Boolean.class, "isShowClockDial", false, "IS_SHOW_CLOCK_DIAL");
        public final static Property IsShowMoreNotifi = new Property(15, Boolean.class, "isShowMoreNotifi", false, "IS_SHOW_MORE_NOTIFI");
        public final static Property IsShowAdv = new Property(16, Boolean.class, "isShowAdv", false, "IS_SHOW_ADV");
        public final static Property IsShowRemoteCamera = new Property(17, Boolean.class, "isShowRemoteCamera", false, "IS_SHOW_REMOTE_CAMERA");
        public final static Property IsShowFindDevice = new Property(18, Boolean.class, "isShowFindDevice", false, "IS_SHOW_FIND_DEVICE");
        /**
         * The Java name keeps the entity field's mixed case, while the column name is its
         * upper-case, underscore-split form. Every property here follows that pattern.
         */
        public final static Property IsShowHrEl = new Property(19, Boolean.class, "isShowHrEl", false, "IS_SHOW_HR_EL");
        public final static Property IsShowLongDurationTime = new Property(20, Boolean.class, "isShowLongDurationTime", false, "IS_SHOW_LONG_DURATION_TIME");
        public final static Property IsShowDisturbMode = new Property(21, Boolean.class, "isShowDisturbMode", false, "IS_SHOW_DISTURB_MODE");
        public final static Property IsShowShakeMode = new Property(22, Boolean.class, "isShowShakeMode", false, "IS_SHOW_SHAKE_MODE");
        public final static Property IsShowBatteryPercentage = new Property(23, Boolean.class, "isShowBatteryPercentage", false, "IS_SHOW_BATTERY_PERCENTAGE");
        public final static Property IsSupportOfBodyGame = new Property(24, Boolean.class, "isSupportOfBodyGame", false, "IS_SUPPORT_OF_BODY_GAME");
        public final static Property IsSupportOfGestureControl = new Property(25, Boolean.class, "isSupportOfGestureControl", false, "IS_SUPPORT_OF_GESTURE_CONTROL");
        public final static Property IsSupportOfIMEI = new Property(26, Boolean.class, "isSupportOfIMEI", false, "IS_SUPPORT_OF_IMEI");
        public final static Property IsSupportOfExercise = new Property(27, Boolean.class, "isSupportOfExercise", false, "IS_SUPPORT_OF_EXERCISE");
        public final static Property IsSupportOfArmRemoval = new Property(28, Boolean.class, "isSupportOfArmRemoval", false, "IS_SUPPORT_OF_ARM_REMOVAL");
        public final static Property IsSupportSleepEyeMovement = new Property(29, Boolean.class, "isSupportSleepEyeMovement", false, "IS_SUPPORT_SLEEP_EYE_MOVEMENT");
        /**
         * The field name spells QRCode while the column uses QRCODE. The two are separate strings,
         * so each must match its own side exactly: the entity field and the SQL column.
         */
        public final static Property IsSupportPaymentQRCode = new Property(30, Boolean.class, "isSupportPaymentQRCode", false, "IS_SUPPORT_PAYMENT_QRCODE");
        public final static Property IsSupportRealTimeAlbumPreview = new Property(31, Boolean.class, "isSupportRealTimeAlbumPreview", false, "IS_SUPPORT_REAL_TIME_ALBUM_PREVIEW");
        public final static Property IsCloseTempUnite = new Property(32, Boolean.class, "isCloseTempUnite", false, "IS_CLOSE_TEMP_UNITE");
        public final static Property IsCloseDrinkWarn = new Property(33, Boolean.class, "isCloseDrinkWarn", false, "IS_CLOSE_DRINK_WARN");
        public final static Property IsTurnOff = new Property(34, Boolean.class, "isTurnOff", false, "IS_TURN_OFF");
        public final static Property IsCloseNotification = new Property(35, Boolean.class, "isCloseNotification", false, "IS_CLOSE_NOTIFICATION");
        public final static Property IsCloseEmergencyContact = new Property(36, Boolean.class, "isCloseEmergencyContact", false, "IS_CLOSE_EMERGENCY_CONTACT");
        public final static Property IsCloseRestingHeartRate = new Property(37, Boolean.class, "isCloseRestingHeartRate", false, "IS_CLOSE_RESTING_HEART_RATE");
        /**
         * IsClosePinchToAnswer through IsCloseShakeMusicToggle take consecutive ordinals 38 to 41,
         * in the same order as their columns and binds.
         */
        public final static Property IsClosePinchToAnswer = new Property(38, Boolean.class, "isClosePinchToAnswer", false, "IS_CLOSE_PINCH_TO_ANSWER");
        public final static Property IsCloseShakeToReject = new Property(39, Boolean.class, "isCloseShakeToReject", false, "IS_CLOSE_SHAKE_TO_REJECT");
        public final static Property IsCloseShakeToSwitchVideo = new Property(40, Boolean.class, "isCloseShakeToSwitchVideo", false, "IS_CLOSE_SHAKE_TO_SWITCH_VIDEO");
        public final static Property IsCloseShakeMusicToggle = new Property(41, Boolean.class, "isCloseShakeMusicToggle", false, "IS_CLOSE_SHAKE_MUSIC_TOGGLE");
        /**
         * Ordinals run without gaps from 0 to 42. A new property would take ordinal 43 and need a
         * matching column appended to createTable, a bind at index 44 in both bindValues overloads
         * and a read at offset + 43 in both readEntity overloads.
         */
        public final static Property IsDefaultOpenCall = new Property(42, Boolean.class, "isDefaultOpenCall", false, "IS_DEFAULT_OPEN_CALL");
    }

}
