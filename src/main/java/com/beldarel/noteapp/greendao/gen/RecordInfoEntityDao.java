/*
 * Maps RecordInfoEntity objects to rows of the RECORD_INFO_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the nullable Long id held in the _id column. The Properties ordinals, the
 * column order in createTable, the bind indexes and the cursor offsets all describe the same
 * thirteen columns, so a column change must be made in all of them together. Writes go through the
 * two bindValues overloads and reads through readKey and the two readEntity methods. After an
 * insert, updateKeyAfterInsert copies the row id back into the entity.
 */
package com.beldarel.noteapp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD_INFO_ENTITY".
*/
public class RecordInfoEntityDao extends AbstractDao<RecordInfoEntity, Long> {

    public static final String TABLENAME = "RECORD_INFO_ENTITY";

    /**
     * Properties of entity RecordInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to _id. Each ordinal is also that column's cursor
         * offset in readEntity and one less than its bind index in bindValues. For example, Status
         * has ordinal 3, bind index 4 and cursor column offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, long.class, "recordId", false, "RECORD_ID");
        public final static Property TmpId = new Property(2, long.class, "tmpId", false, "TMP_ID");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property ContentJson = new Property(5, String.class, "contentJson", false, "CONTENT_JSON");
        public final static Property IsFavorite = new Property(6, boolean.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property LabelJson = new Property(7, String.class, "labelJson", false, "LABEL_JSON");
        public final static Property SkinId = new Property(8, String.class, "skinId", false, "SKIN_ID");
        public final static Property AlarmRecordId = new Property(9, long.class, "alarmRecordId", false, "ALARM_RECORD_ID");
        public final static Property AlarmTmpId = new Property(10, long.class, "alarmTmpId", false, "ALARM_TMP_ID");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public RecordInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RecordInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals. NOT NULL is set only on columns backed
        // by primitive fields, so the key and the four text columns may be NULL. AUTOINCREMENT
        // lets SQLite assign _id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_INFO_ENTITY\" (" + //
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
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 12: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the table name is used bare, so SQLite reports an error if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecordInfoEntity entity) {
        // A null field is simply left unbound, so clearing first is what makes it NULL. On a
        // reused prepared statement it would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite generates the AUTOINCREMENT
        // key.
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
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(7, entity.getIsFavorite() ? 1L: 0L);
 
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
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two must stay identical, or rows written by one path would differ from
     * rows written by the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, RecordInfoEntity entity) {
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
        stmt.bindLong(7, entity.getIsFavorite() ? 1L: 0L);
 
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row, so they can follow
        // another entity's columns in a joined query. A NULL key column yields null rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecordInfoEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so they map to null, while NOT NULL columns are
        // read directly. With offset 0, status comes from cursor column 3; with offset 13, it
        // comes from column 16.
        RecordInfoEntity entity = new RecordInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // recordId
            cursor.getLong(offset + 2), // tmpId
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentJson
            cursor.getShort(offset + 6) != 0, // isFavorite
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // labelJson
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // skinId
            cursor.getLong(offset + 9), // alarmRecordId
            cursor.getLong(offset + 10), // alarmTmpId
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RecordInfoEntity entity, int offset) {
        // Refills an existing instance from the same columns and offsets as the constructing
        // readEntity, overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.getLong(offset + 1));
        entity.setTmpId(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsFavorite(cursor.getShort(offset + 6) != 0);
        entity.setLabelJson(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkinId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlarmRecordId(cursor.getLong(offset + 9));
        entity.setAlarmTmpId(cursor.getLong(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
     }
    
    @Override
    public final Long updateKeyAfterInsert(RecordInfoEntity entity, long rowId) {
        // Stores the SQLite row id on the entity so that getKey and hasKey see it after insert,
        // and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RecordInfoEntity entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecordInfoEntity entity) {
        // An entity whose id is still null, such as one built but not yet inserted, reports that
        // it has no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities of this type may be updated in place.
        return true;
    }
    
}
