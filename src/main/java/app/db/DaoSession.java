/*
 * Builds one DAO per entity from the configs that DaoMaster registered and keeps them for the
 * session's lifetime. Each DAO gets its own copy of the master's config with a fresh identity
 * scope of the requested type, so entity caches are never shared between sessions. Registering
 * every DAO under its entity class lets the base session's generic methods, which take only an
 * entity or its class, find the right DAO. The getters return the same instances each time.
 */
package app.db;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadFileInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.ScheduleInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadFileInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadRecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadScheduleInfoEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity over one database.
 */
public class DaoSession extends AbstractDaoSession {
    private final RecordInfoEntityDao recordInfoEntityDao;
    private final ScheduleInfoEntityDao scheduleInfoEntityDao;
    private final WaitUploadFileInfoEntityDao waitUploadFileInfoEntityDao;
    private final WaitUploadRecordInfoEntityDao waitUploadRecordInfoEntityDao;
    private final WaitUploadScheduleInfoEntityDao waitUploadScheduleInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Every DAO class used here must be registered in DaoMaster's constructor, or its config
        // is missing from the map.
        recordInfoEntityDao = new RecordInfoEntityDao(config(daoConfigMap, RecordInfoEntityDao.class, type), this);
        scheduleInfoEntityDao = new ScheduleInfoEntityDao(config(daoConfigMap, ScheduleInfoEntityDao.class, type), this);
        waitUploadFileInfoEntityDao = new WaitUploadFileInfoEntityDao(config(daoConfigMap, WaitUploadFileInfoEntityDao.class, type), this);
        waitUploadRecordInfoEntityDao = new WaitUploadRecordInfoEntityDao(config(daoConfigMap, WaitUploadRecordInfoEntityDao.class, type), this);
        waitUploadScheduleInfoEntityDao = new WaitUploadScheduleInfoEntityDao(config(daoConfigMap, WaitUploadScheduleInfoEntityDao.class, type), this);
        // The keys are entity classes, not DAO classes: this mapping serves calls such as
        // insert(entity) that know only the entity.
        registerDao(RecordInfoEntity.class, recordInfoEntityDao);
        registerDao(ScheduleInfoEntity.class, scheduleInfoEntityDao);
        registerDao(WaitUploadFileInfoEntity.class, waitUploadFileInfoEntityDao);
        registerDao(WaitUploadRecordInfoEntity.class, waitUploadRecordInfoEntityDao);
        registerDao(WaitUploadScheduleInfoEntity.class, waitUploadScheduleInfoEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloned because the master's config is shared by every session; initialising the scope on
        // the master's copy would tie all sessions to one cache.
        DaoConfig config = map.get(daoClass).clone();
        // With IdentityScopeType.None no cache is created, and each load builds new objects.
        config.initIdentityScope(type);
        return config;
    }

    public RecordInfoEntityDao getRecordInfoEntityDao() {
        return recordInfoEntityDao;
    }

    public ScheduleInfoEntityDao getScheduleInfoEntityDao() {
        return scheduleInfoEntityDao;
    }

    public WaitUploadFileInfoEntityDao getWaitUploadFileInfoEntityDao() {
        return waitUploadFileInfoEntityDao;
    }

    public WaitUploadRecordInfoEntityDao getWaitUploadRecordInfoEntityDao() {
        return waitUploadRecordInfoEntityDao;
    }

    public WaitUploadScheduleInfoEntityDao getWaitUploadScheduleInfoEntityDao() {
        return waitUploadScheduleInfoEntityDao;
    }
}
