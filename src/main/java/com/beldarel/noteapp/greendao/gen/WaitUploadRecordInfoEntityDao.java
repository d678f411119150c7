/*
 * Maps WaitUploadRecordInfoEntity objects to a sixteen-column SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id. Each field's Properties ordinal fixes its place in createTable,
 * its statement parameter (ordinal+1) in bindValues, and its cursor column (offset+ordinal) in
 * readEntity. The TITLE, CONTENT_JSON, LABEL_JSON and SKIN_ID text columns may be NULL. Every
 * numeric and boolean column is NOT NULL and maps to a primitive that is always bound.
 * ACTION_TYPE, IS_UPLOADED and UPLOADED_TIME come last, at ordinals 13 to 15.
 */
package com.beldarel.noteapp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WAIT_UPLOAD_RECORD_INFO_ENTITY". Column order in Properties, createTable, bindValues and readEntity
 * must agree.
 */
public class WaitUploadRecordInfoEntityDao extends AbstractDao<WaitUploadRecordInfoEntity, Long> {

    /**
     * The same name is also written literally in the SQL of createTable and dropTable, so all
     * three must agree.
     */
    public static final String TABLENAME = "WAIT_UPLOAD_RECORD_INFO_ENTITY";

    /**
     * Properties of entity WaitUploadRecordInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, key flag and column name. The
         * ordinal has to match the column's position in createTable, since binding and reading
         * index by it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, long.class, "recordId", false, "RECORD_ID");
        public final static Property TmpId = new Property(2, long.class, "tmpId", false, "TMP_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ContentJson = new Property(5, String.class, "contentJson", false, "CONTENT_JSON");
        /**
         * The only boolean here is stored as 1 or 0 in an INTEGER NOT NULL column.
         */
        public final static Property IsFavorite = new Property(6, boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property LabelJson = new Property(7, String.class, "labelJson", false, "LABEL_JSON");
        public final static Property SkinId = new Property(8, String.class, "skinId", false, "SKIN_ID");
        public final static Property AlarmRecordId = new Property(9, long.class, "alarmRecordId", false, "ALARM_RECORD_ID");
        public final static Property AlarmTmpId = new Property(10, long.class, "alarmTmpId", false, "ALARM_TMP_ID");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ActionType = new Property(13, int.class, "actionType", false, "ACTION_TYPE");
        /**
         * IsUploaded is an int, not a boolean: it is bound with bindLong and read with getInt, so
         * any integer value comes back unchanged. IsFavorite, by contrast, reads back only as true
         * or false.
         */
        public final static Property IsUploaded = new Property(14, int.class, "isUploaded", false, "IS_UPLOADED");
        public final static Property UploadedTime = new Property(15, long.class, "uploadedTime", false, "UPLOADED_TIME");
    }


    public WaitUploadRecordInfoEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also passes the DaoSession on to AbstractDao, unlike the config-only constructor.
     */
    public WaitUploadRecordInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A NULL _id on insert lets SQLite pick the AUTOINCREMENT key, which updateKeyAfterInsert
        // writes back.
        db.execSQL("CREATE TABLE " + constraint + "\"WAIT_UPLOAD_RECORD_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 1: recordId
                "\"TMP_ID\" INTEGER NOT NULL ," + // 2: tmpId
                "\"STATUS\" INTEGER NOT NULL ," + // 3: status
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENT_JSON\" TEXT," + // 5: contentJson
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 6: isFavorite
                "\"LABEL_JSON\" TEXT," + // 7: labelJson
                "\"SKIN_ID\" TEXT," + // 8: skinId
                "\"ALARM_RECORD_ID\" INTEGER NOT NULL ," + // 9: alarmRecordId
                "\"ALARM_TMP_ID\" INTEGER NOT NULL ," + // 10: alarmTmpId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 11: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 12: updateTime
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 13: actionType
                "\"IS_UPLOADED\" INTEGER NOT NULL ," + // 14: isUploaded
                "\"UPLOADED_TIME\" INTEGER NOT NULL );"); // 15: uploadedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, execSQL fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAIT_UPLOAD_RECORD_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WaitUploadRecordInfoEntity entity) {
        // Clearing first means every field skipped below as null is written as NULL rather than a
        // value left over from a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getTmpId());
        stmt.bindLong(4, entity.getStatus());
        // Parameter index is ordinal+1: Title has ordinal 4 and binds at 5.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            stmt.bindString(6, contentJson);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(7, entity.getIsFavorite() ? 1L : 0L);
        String labelJson = entity.getLabelJson();
        if (labelJson != null) {
            stmt.bindString(8, labelJson);
        }
        String skinId = entity.getSkinId();
        if (skinId != null) {
            stmt.bindString(9, skinId);
        }
        // AlarmRecordId and AlarmTmpId are primitive long values in NOT NULL columns, so they are
        // bound with no null check.
        stmt.bindLong(10, entity.getAlarmRecordId());
        stmt.bindLong(11, entity.getAlarmTmpId());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getActionType());
        stmt.bindLong(15, entity.getIsUploaded());
        // UploadedTime, ordinal 15, binds at 16, the last parameter.
        stmt.bindLong(16, entity.getUploadedTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WaitUploadRecordInfoEntity entity) {
        // Mirrors the DatabaseStatement overload for the framework SQLiteStatement; the bindings
        // in both must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRecordId());
        stmt.bindLong(3, entity.getTmpId());
        stmt.bindLong(4, entity.getStatus());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String contentJson = entity.getContentJson();
        if (contentJson != null) {
            stmt.bindString(6, contentJson);
        }
        stmt.bindLong(7, entity.getIsFavorite() ? 1L : 0L);
        String labelJson = entity.getLabelJson();
        if (labelJson != null) {
            stmt.bindString(8, labelJson);
        }
        String skinId = entity.getSkinId();
        if (skinId != null) {
            stmt.bindString(9, skinId);
        }
        stmt.bindLong(10, entity.getAlarmRecordId());
        stmt.bindLong(11, entity.getAlarmTmpId());
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getActionType());
        stmt.bindLong(15, entity.getIsUploaded());
        stmt.bindLong(16, entity.getUploadedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first mapped column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WaitUploadRecordInfoEntity readEntity(Cursor cursor, int offset) {
        // Each value comes from column offset+ordinal. With offset 0, Title is column 4; with
        // offset 2 (two columns ahead of these in the query), it is column 6.
        WaitUploadRecordInfoEntity entity = new WaitUploadRecordInfoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getLong(offset + 9),
                cursor.getLong(offset + 10),
                cursor.getLong(offset + 11),
                cursor.getLong(offset + 12),
                cursor.getInt(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getLong(offset + 15)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WaitUploadRecordInfoEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same indexes as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getLong(offset + 1));
        entity.setTmpId(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads back as true.
        entity.setIsFavorite(cursor.getShort(offset + 6) != 0);
        entity.setLabelJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkinId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlarmRecordId(cursor.getLong(offset + 9));
        entity.setAlarmTmpId(cursor.getLong(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setActionType(cursor.getInt(offset + 13));
        // getInt keeps the stored integer as is rather than folding it to 0 or 1.
        entity.setIsUploaded(cursor.getInt(offset + 14));
        entity.setUploadedTime(cursor.getLong(offset + 15));
    }

    @Override
    public final Long updateKeyAfterInsert(WaitUploadRecordInfoEntity entity, long rowId) {
        // The row id SQLite assigned is copied into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WaitUploadRecordInfoEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WaitUploadRecordInfoEntity entity) {
        // Requires a non-null entity and reports whether its id has been set.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true allows AbstractDao to update and refresh entities of this table.
        return true;
    }

}
