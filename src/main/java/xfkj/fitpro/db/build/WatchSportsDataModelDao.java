/*
 * greenDAO DAO of table WATCH_SPORTS_DATA_MODEL: the watch's sport sessions (WatchSportsDataModel),
 * keyed by an autoincrement _id. The start date is stored as epoch milliseconds.
 */
package xfkj.fitpro.db.build;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import xfkj.fitpro.model.sports.WatchSportsDataModel;

public class WatchSportsDataModelDao extends AbstractDao<WatchSportsDataModel, Long> {

    public static final String TABLENAME = "WATCH_SPORTS_DATA_MODEL";

    /**
     * Each ordinal is the column's position; readEntity reads column offset + ordinal, and
     * bindValues binds it at index ordinal + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SportMode = new Property(1, int.class, "sportMode", false, "SPORT_MODE");
        public final static Property Date = new Property(2, java.util.Date.class, "date", false, "DATE");
        public final static Property TotalKm = new Property(3, int.class, "totalKm", false, "TOTAL_KM");
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
    }

    public WatchSportsDataModelDao(DaoConfig config) {
        super(config);
    }

    public WatchSportsDataModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only DATE may be NULL, matching the nullable Date; the int fields are NOT NULL.
        // AUTOINCREMENT lets SQLite choose _id when none is bound.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WATCH_SPORTS_DATA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SPORT_MODE\" INTEGER NOT NULL ," + // 1: sportMode
                "\"DATE\" INTEGER," + // 2: date
                "\"TOTAL_KM\" INTEGER NOT NULL ," + // 3: totalKm
                "\"DURATION\" INTEGER NOT NULL );"); // 4: duration
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_SPORTS_DATA_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchSportsDataModel entity) {
        // The statement is reused across entities; clearing first leaves an unbound id or date as
        // NULL instead of the previous entity's value. A NULL _id makes SQLite assign the next row
        // id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportMode());
        Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds; a date with getTime() 1500 is stored as 1500 and read
            // back as new Date(1500).
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getTotalKm());
        stmt.bindLong(5, entity.getDuration());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchSportsDataModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSportMode());
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }
        stmt.bindLong(4, entity.getTotalKm());
        stmt.bindLong(5, entity.getDuration());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WatchSportsDataModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0, _id is
        // column 0, DATE column 2 and DURATION column 4. A NULL DATE gives a null date.
        return new WatchSportsDataModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, WatchSportsDataModel entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setSportMode(cursor.getInt(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setTotalKm(cursor.getInt(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(WatchSportsDataModel entity, long rowId) {
        // Writes the new row id back, so the entity has its key and a later update or delete finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WatchSportsDataModel entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WatchSportsDataModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls, which rewrite a row found by its _id.
        return true;
    }
}
