/*
 * Maps WaitUploadScheduleInfoEntity objects to a twenty-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. Its first seventeen columns have the same names, types and
 * ordinals as SCHEDULE_INFO_ENTITY, followed by ACTION_TYPE, IS_UPLOADED and UPLOADED_TIME at
 * ordinals 17 to 19. Each ordinal fixes a field's position three ways: its place in createTable,
 * statement parameter ordinal+1 in bindValues, and cursor column offset+ordinal in readEntity.
 * Nullable columns map to Long or String and are guarded by null checks and isNull, while NOT NULL
 * columns map to primitives that are always written and read. createTable and dropTable are static
 * and need no DAO instance.
 */
package com.beldarel.noteapp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WAIT_UPLOAD_SCHEDULE_INFO_ENTITY". Column order in Properties, createTable, bindValues and readEntity
 * must agree.
 */
public class WaitUploadScheduleInfoEntityDao extends AbstractDao<WaitUploadScheduleInfoEntity, Long> {

    /**
     * The same name appears literally in the SQL of createTable and dropTable; keep the three
     * identical.
     */
    public static final String TABLENAME = "WAIT_UPLOAD_SCHEDULE_INFO_ENTITY";

    /**
     * Properties of entity WaitUploadScheduleInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property takes the ordinal, Java type, field name, primary-key flag and column name.
         * Only Id is the key, stored in "_id", and each ordinal must equal the column's position
         * in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, long.class, "recordId", false, "RECORD_ID");
        public final static Property TmpId = new Property(2, long.class, "tmpId", false, "TMP_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        /**
         * Stored as 1 or 0 in an INTEGER NOT NULL column and read back as true for any nonzero
         * value.
         */
        public final static Property IsTargetFullDay = new Property(5, boolean.class, "isTargetFullDay", false, "IS_TARGET_FULL_DAY");
        /**
         * Long, not long, because these two date columns accept NULL.
         */
        public final static Property TargetStartDate = new Property(6, Long.class, "targetStartDate", false, "TARGET_START_DATE");
        public final static Property TargetEndDate = new Property(7, Long.class, "targetEndDate", false, "TARGET_END_DATE");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property LocationName = new Property(10, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property IsAlarm = new Property(11, boolean.class, "isAlarm", false, "IS_ALARM");
        public final static Property AlarmConfigJson = new Property(12, String.class, "alarmConfigJson", false, "ALARM_CONFIG_JSON");
        public final static Property RepeatType = new Property(13, int.class, "repeatType", false, "REPEAT_TYPE");
        public final static Property RepeatConfigJson = new Property(14, String.class, "repeatConfigJson", false, "REPEAT_CONFIG_JSON");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(16, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * ActionType, IsUploaded and UploadedTime extend the schedule columns; ordinals 17 to 19
         * put them at parameters 18 to 20 and cursor columns offset+17 to offset+19.
         */
        public final static Property ActionType = new Property(17, int.class, "actionType", false, "ACTION_TYPE");
        /**
         * An int rather than a boolean, so whatever integer is stored reads back unchanged through
         * getInt.
         */
        public final static Property IsUploaded = new Property(18, int.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property UploadedTime = new Property(19, long.class, "uploadedTime", false, "UPLOADED_TIME");
    }


    public WaitUploadScheduleInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession to AbstractDao, unlike the config-only constructor.
     */
    public WaitUploadScheduleInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is included only when ifNotExists is true; without it, creating an
        // existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id makes SQLite
        // choose the key, which updateKeyAfterInsert copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"WAIT_UPLOAD_SCHEDULE_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 1: recordId
                "\"TMP_ID\" INTEGER NOT NULL ," + // 2: tmpId
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"IS_TARGET_FULL_DAY\" INTEGER NOT NULL ," + // 5: isTargetFullDay
                "\"TARGET_START_DATE\" INTEGER," + // 6: targetStartDate
                "\"TARGET_END_DATE\" INTEGER," + // 7: targetEndDate
                "\"CONTENT\" TEXT," + // 8: content
                "\"REMARK\" TEXT," + // 9: remark
                "\"LOCATION_NAME\" TEXT," + // 10: locationName
                "\"IS_ALARM\" INTEGER NOT NULL ," + // 11: isAlarm
                "\"ALARM_CONFIG_JSON\" TEXT," + // 12: alarmConfigJson
                "\"REPEAT_TYPE\" INTEGER NOT NULL ," + // 13: repeatType
                "\"REPEAT_CONFIG_JSON\" TEXT," + // 14: repeatConfigJson
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 16: updateTime
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 17: actionType
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 18: isUploaded
                "\"UPLOADED_TIME\" INTEGER NOT NULL );"); // 19: uploadedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAIT_UPLOAD_SCHEDULE_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WaitUploadScheduleInfoEntity entity) {
        // The insert statement may be reused, so bindings are cleared first. Fields skipped by the
        // null checks below then go in as NULL, not as the previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unset id leaves parameter 1 NULL so SQLite generates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getTmpId());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getType());
        // true binds 1 and false binds 0; IsAlarm at parameter 12 works the same way.
        stmt.bindLong(6, entity.getIsTargetFullDay() ? 1L : 0L);
        Long targetStartDate = entity.getTargetStartDate();
        // A null date is left unbound and stored as NULL, which readEntity turns back into null.
        if (targetStartDate != null) {
            stmt.bindLong(7, targetStartDate);
        }
        Long targetEndDate = entity.getTargetEndDate();
        if (targetEndDate != null) {
            stmt.bindLong(8, targetEndDate);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(11, locationName);
        }
        // IsAlarm has ordinal 11 and binds at 12, following the ordinal+1 rule used for every
        // parameter.
        stmt.bindLong(12, entity.getIsAlarm() ? 1L : 0L);
        String alarmConfigJson = entity.getAlarmConfigJson();
        if (alarmConfigJson != null) {
            stmt.bindString(13, alarmConfigJson);
        }
        stmt.bindLong(14, entity.getRepeatType());
        String repeatConfigJson = entity.getRepeatConfigJson();
        if (repeatConfigJson != null) {
            stmt.bindString(15, repeatConfigJson);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
        // These three columns have no schedule counterpart and are always bound, since they are
        // NOT NULL primitives.
        stmt.bindLong(18, entity.getActionType());
        stmt.bindLong(19, entity.getIsUploaded());
        // UploadedTime, ordinal 19, binds at 20, the last of twenty parameters.
        stmt.bindLong(20, entity.getUploadedTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WaitUploadScheduleInfoEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the framework SQLiteStatement. A
        // column change has to be made in both, or the two write paths would disagree.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getTmpId());
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getIsTargetFullDay() ? 1L : 0L);
        Long targetStartDate = entity.getTargetStartDate();
        if (targetStartDate != null) {
            stmt.bindLong(7, targetStartDate);
        }
        Long targetEndDate = entity.getTargetEndDate();
        if (targetEndDate != null) {
            stmt.bindLong(8, targetEndDate);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(10, remark);
        }
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(11, locationName);
        }
        stmt.bindLong(12, entity.getIsAlarm() ? 1L : 0L);
        String alarmConfigJson = entity.getAlarmConfigJson();
        if (alarmConfigJson != null) {
            stmt.bindString(13, alarmConfigJson);
        }
        stmt.bindLong(14, entity.getRepeatType());
        String repeatConfigJson = entity.getRepeatConfigJson();
        if (repeatConfigJson != null) {
            stmt.bindString(15, repeatConfigJson);
        }
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getUpdateTime());
        stmt.bindLong(18, entity.getActionType());
        stmt.bindLong(19, entity.getIsUploaded());
        stmt.bindLong(20, entity.getUploadedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WaitUploadScheduleInfoEntity readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal, so with offset 5 ActionType (ordinal 17) comes
        // from column 22. The arguments are positional and must follow the entity constructor's
        // parameter order.
        WaitUploadScheduleInfoEntity entity = new WaitUploadScheduleInfoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.getShort(offset + 11) != 0,
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.getInt(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.getLong(offset + 15),
                cursor.getLong(offset + 16),
                cursor.getInt(offset + 17),
                cursor.getInt(offset + 18),
                cursor.getLong(offset + 19)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WaitUploadScheduleInfoEntity entity, int offset) {
        // Refills an existing entity with the same column indexes as the constructing readEntity;
        // both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getLong(offset + 1));
        entity.setTmpId(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        // getShort != 0 reads a stored 0 as false and anything else as true.
        entity.setIsTargetFullDay(cursor.getShort(offset + 5) != 0);
        entity.setTargetStartDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTargetEndDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRemark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsAlarm(cursor.getShort(offset + 11) != 0);
        entity.setAlarmConfigJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRepeatType(cursor.getInt(offset + 13));
        entity.setRepeatConfigJson(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setUpdateTime(cursor.getLong(offset + 16));
        // Read with getInt, matching the int type given in Properties.
        entity.setActionType(cursor.getInt(offset + 17));
        // The stored integer is kept as is, so values other than 0 and 1 survive a round trip.
        entity.setIsUploaded(cursor.getInt(offset + 18));
        entity.setUploadedTime(cursor.getLong(offset + 19));
    }

    @Override
    public final Long updateKeyAfterInsert(WaitUploadScheduleInfoEntity entity, long rowId) {
        // rowId is the id SQLite assigned on insert; it is set on the entity and returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WaitUploadScheduleInfoEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WaitUploadScheduleInfoEntity entity) {
        // The entity must be non-null. A false result means its id is still null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets AbstractDao update and refresh rows of this table.
        return true;
    }

}
