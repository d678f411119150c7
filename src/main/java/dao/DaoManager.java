/*
 * Lazily opens note.db through greenDAO's DaoMaster on the first getInstance() call and wraps each
 * table's DAO in an EntityDao. All five EntityDaos share one DaoSession and one writable database,
 * so callers reach them only through getInstance(). The application object from
 * CZApplication.getInstance() must already exist at that first call.
 */
package dao;

import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadFileInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;

import app.db.DaoMaster;
import app.db.DaoSession;

/**
 * Opens the app database on first use and hands out one {@link EntityDao} per table.
 */
public class DaoManager {
    private static final String DB_NAME = "note.db";
    /**
     * Marked volatile so that a thread seeing a non-null instance also sees its fully built DAO
     * fields.
     */
    private static volatile DaoManager instance;

    private final EntityDao<RecordInfoEntity> recordInfoDao;
    private final EntityDao<ScheduleInfoEntity> scheduleDao;
    private final EntityDao<WaitUploadFileInfoEntity> waitUploadFileDao;
    private final EntityDao<WaitUploadRecordInfoEntity> waitUploadRecordInfoDao;
    private final EntityDao<WaitUploadScheduleInfoEntity> waitUploadScheduleDao;

    private DaoManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(CZApplication.getInstance(), DB_NAME);
        // getWritableDb opens or creates the database on the calling thread, so the first
        // getInstance() call pays that cost.
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();
        recordInfoDao = new EntityDao<>(session.getRecordInfoEntityDao());
        scheduleDao = new EntityDao<>(session.getScheduleInfoEntityDao());
        waitUploadFileDao = new EntityDao<>(session.getWaitUploadFileInfoEntityDao());
        waitUploadRecordInfoDao = new EntityDao<>(session.getWaitUploadRecordInfoEntityDao());
        waitUploadScheduleDao = new EntityDao<>(session.getWaitUploadScheduleInfoEntityDao());
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                // Checked again inside the lock so that two threads arriving together create only
                // one manager.
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public EntityDao<RecordInfoEntity> getRecordInfoDao() {
        return recordInfoDao;
    }

    public EntityDao<ScheduleInfoEntity> getScheduleDao() {
        return scheduleDao;
    }

    public EntityDao<WaitUploadFileInfoEntity> getWaitUploadFileDao() {
        return waitUploadFileDao;
    }

    public EntityDao<WaitUploadRecordInfoEntity> getWaitUploadRecordInfoDao() {
        return waitUploadRecordInfoDao;
    }

    public EntityDao<WaitUploadScheduleInfoEntity> getWaitUploadScheduleDao() {
        return waitUploadScheduleDao;
    }
}
