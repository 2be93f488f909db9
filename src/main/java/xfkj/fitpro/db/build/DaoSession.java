/*
 * greenDAO session of the app's database: holds one DAO per table.
 */
package xfkj.fitpro.db.build;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import xfkj.fitpro.model.DeviceFunctionConfigModel;
import xfkj.fitpro.model.sports.WatchSportsDataModel;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig deviceFunctionConfigModelDaoConfig;
    private final DeviceFunctionConfigModelDao deviceFunctionConfigModelDao;
    private final DaoConfig watchSportsDataModelDaoConfig;
    private final WatchSportsDataModelDao watchSportsDataModelDao;

    /**
     * For each table, the master's config is cloned, given this session's identity scope and used
     * to build the DAO, which is then registered under its entity class so the session's generic
     * insert, load and update calls can find it.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope off the config the master hands to every
        // session; get returns null, and the clone fails, if DaoMaster did not register the DAO
        // class.
        deviceFunctionConfigModelDaoConfig = daoConfigMap.get(DeviceFunctionConfigModelDao.class).clone();
        deviceFunctionConfigModelDaoConfig.initIdentityScope(type);
        deviceFunctionConfigModelDao = new DeviceFunctionConfigModelDao(deviceFunctionConfigModelDaoConfig, this);
        registerDao(DeviceFunctionConfigModel.class, deviceFunctionConfigModelDao);
        watchSportsDataModelDaoConfig = daoConfigMap.get(WatchSportsDataModelDao.class).clone();
        watchSportsDataModelDaoConfig.initIdentityScope(type);
        watchSportsDataModelDao = new WatchSportsDataModelDao(watchSportsDataModelDaoConfig, this);
        registerDao(WatchSportsDataModel.class, watchSportsDataModelDao);
    }

    /**
     * Empties both identity scopes: later loads build new objects from the database rather than
     * returning ones already held.
     */
    public void clear() {
        deviceFunctionConfigModelDaoConfig.clearIdentityScope();
        watchSportsDataModelDaoConfig.clearIdentityScope();
    }

    public DeviceFunctionConfigModelDao getDeviceFunctionConfigModelDao() {
        return deviceFunctionConfigModelDao;
    }

    public WatchSportsDataModelDao getWatchSportsDataModelDao() {
        return watchSportsDataModelDao;
    }
}
