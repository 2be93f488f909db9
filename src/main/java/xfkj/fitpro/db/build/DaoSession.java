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

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig deviceFunctionConfigModelDaoConfig;
    private final DeviceFunctionConfigModelDao deviceFunctionConfigModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        deviceFunctionConfigModelDaoConfig = daoConfigMap.get(DeviceFunctionConfigModelDao.class).clone();
        deviceFunctionConfigModelDaoConfig.initIdentityScope(type);
        deviceFunctionConfigModelDao = new DeviceFunctionConfigModelDao(deviceFunctionConfigModelDaoConfig, this);
        registerDao(DeviceFunctionConfigModel.class, deviceFunctionConfigModelDao);
    }

    public void clear() {
        deviceFunctionConfigModelDaoConfig.clearIdentityScope();
    }

    public DeviceFunctionConfigModelDao getDeviceFunctionConfigModelDao() {
        return deviceFunctionConfigModelDao;
    }
}
