/*
 * Opens the app's database (fitpro.db in PathUtils.getDbDir()) and keeps its greenDAO session.
 * The session stays null when the database cannot be opened.
 */
package xfkj.fitpro.db;

import android.app.Application;
import android.database.SQLException;
import android.util.Log;

import xfkj.fitpro.db.build.DaoMaster;
import xfkj.fitpro.db.build.DaoSession;
import xfkj.fitpro.utils.PathUtils;

/**
 * Holds one open helper and its session for the whole process; getInstance always returns the same
 * object, so init on it replaces the database for every caller.
 */
public class DBModule {
    private static final String TAG = "DBModule";
    public static final String DB_NAME = "fitpro.db";
    private static final DBModule instance = new DBModule();
    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;

    public static DBModule getInstance() {
        return instance;
    }

    /**
     * init can run more than once. It closes the old helper first so two helpers never hold the
     * same file open, and it is synchronized with getDaoSession so readers never see a half-built
     * session.
     */
    public synchronized void init(Application application) {
        if (helper != null) {
            helper.close();
        }
        // Cleared before opening, so a failed open leaves null rather than a session on the helper
        // just closed.
        daoSession = null;
        helper = new DaoMaster.DevOpenHelper(application, PathUtils.getDbDir() + DB_NAME);
        try {
            // getWritableDb opens or creates the file, running onCreate or onUpgrade as needed; an
            // SQLException is only logged, so callers of getDaoSession must handle null.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        } catch (SQLException e) {
            Log.e(TAG, "cannot open the database", e);
        }
    }

    public synchronized DaoSession getDaoSession() {
        return daoSession;
    }
}
