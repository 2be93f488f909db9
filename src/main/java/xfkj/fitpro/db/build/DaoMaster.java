/*
 * greenDAO master of the app's database: the schema version, creating and dropping every table,
 * and opening sessions. DevOpenHelper rebuilds the tables on a schema upgrade.
 */
package xfkj.fitpro.db.build;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Opening a database saved with a lower version makes DevOpenHelper drop and recreate every
     * table, so raising this loses all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true, existing tables are left alone instead of failing. A new table needs
     * a line here, in dropAllTables, a registerDaoClass in the constructor and a field in
     * DaoSession.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DeviceFunctionConfigModelDao.createTable(db, ifNotExists);
        WatchSportsDataModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DeviceFunctionConfigModelDao.dropTable(db, ifExists);
        WatchSportsDataModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * registerDaoClass builds the DaoConfig that newSession passes on; DaoSession looks each one
     * up by DAO class, so an unregistered DAO gets no config there.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DeviceFunctionConfigModelDao.class);
        registerDaoClass(WatchSportsDataModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice returns the same object
        // until DaoSession.clear.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only on a new database file, so plain CREATE TABLE (ifNotExists false)
            // is enough.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the upgrade go on when a table is absent; the tables are then
            // recreated empty, so every row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
