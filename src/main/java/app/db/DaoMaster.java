/*
 * Ties the five generated DAOs into one greenDAO schema. The constructor registers each DAO class,
 * which gives the base class a config for it, and newSession hands those configs to a DaoSession.
 * OpenHelper creates the tables when the database file is first made; sessions then come from a
 * DaoMaster built on the opened database.
 */
package app.db;

import android.content.Context;

import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.ScheduleInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadFileInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadRecordInfoEntityDao;
import com.beldarel.noteapp.greendao.gen.WaitUploadScheduleInfoEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's greenDAO schema: the five entity tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to OpenHelper, so the two always use the same schema
     * version.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        RecordInfoEntityDao.createTable(db, ifNotExists);
        ScheduleInfoEntityDao.createTable(db, ifNotExists);
        WaitUploadFileInfoEntityDao.createTable(db, ifNotExists);
        WaitUploadRecordInfoEntityDao.createTable(db, ifNotExists);
        WaitUploadScheduleInfoEntityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(RecordInfoEntityDao.class);
        registerDaoClass(ScheduleInfoEntityDao.class);
        registerDaoClass(WaitUploadFileInfoEntityDao.class);
        registerDaoClass(WaitUploadRecordInfoEntityDao.class);
        registerDaoClass(WaitUploadScheduleInfoEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope by default: within one session, loading the same key returns the same
        // entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on first open. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only on a new database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
}
