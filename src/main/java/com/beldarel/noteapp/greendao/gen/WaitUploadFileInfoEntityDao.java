/*
 * Maps WaitUploadFileInfoEntity objects to rows of the WAIT_UPLOAD_FILE_INFO_ENTITY SQLite table
 * through greenDAO's AbstractDao, which calls these methods during inserts, updates and queries.
 * Writing goes through bindValues, which fills statement parameters 1 to 5 in column order.
 * Reading goes through readEntity, which reads cursor columns offset+0 to offset+4 in that same
 * order. The Properties ordinals, the CREATE TABLE column order, the bind positions and the cursor
 * offsets must stay aligned, so adding or reordering a column means changing all four. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.beldarel.noteapp.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.beldarel.noteapp.greendao.entity.WaitUploadFileInfoEntity;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class WaitUploadFileInfoEntityDao extends AbstractDao<WaitUploadFileInfoEntity, Long> {

    public static final String TABLENAME = "WAIT_UPLOAD_FILE_INFO_ENTITY";

    /**
     * Properties of entity WaitUploadFileInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true, and its column is "_id" rather
         * than "ID", matching the table definition.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SyncFileId = new Property(1, String.class, "syncFileId", false, "SYNC_FILE_ID");
        /**
         * Long.TYPE is the primitive long, which matches the NOT NULL column, so createTime is
         * bound and read without a null check.
         */
        public final static Property CreateTime = new Property(2, Long.TYPE, "createTime", false, "CREATE_TIME");
        public final static Property LocalFilePath = new Property(3, String.class, "localFilePath", false, "LOCAL_FILE_PATH");
        public final static Property UploadType = new Property(4, String.class, "uploadType", false, "UPLOAD_TYPE");
    }


    public WaitUploadFileInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public WaitUploadFileInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so it runs
        // without error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WAIT_UPLOAD_FILE_INFO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_FILE_ID\" TEXT," + // 1: syncFileId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: createTime
                "\"LOCAL_FILE_PATH\" TEXT," + // 3: localFilePath
                "\"UPLOAD_TYPE\" TEXT);"); // 4: uploadType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WAIT_UPLOAD_FILE_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WaitUploadFileInfoEntity entity) {
        // Clearing first matters when a statement is reused, because a null field skips its bind.
        // Without clearing, the previous entity's value at that position would be written instead
        // of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and the AUTOINCREMENT column assigns
        // a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String syncFileId = entity.getSyncFileId();
        if (syncFileId != null) {
            stmt.bindString(2, syncFileId);
        }
        // This is bound unconditionally because getCreateTime returns a primitive long.
        stmt.bindLong(3, entity.getCreateTime());

        String localFilePath = entity.getLocalFilePath();
        if (localFilePath != null) {
            stmt.bindString(4, localFilePath);
        }

        String uploadType = entity.getUploadType();
        if (uploadType != null) {
            stmt.bindString(5, uploadType);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WaitUploadFileInfoEntity entity) {
        // Binds in the same order as the DatabaseStatement overload, but on a raw
        // android.database.sqlite statement, so the two overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String syncFileId = entity.getSyncFileId();
        if (syncFileId != null) {
            stmt.bindString(2, syncFileId);
        }
        stmt.bindLong(3, entity.getCreateTime());

        String localFilePath = entity.getLocalFilePath();
        if (localFilePath != null) {
            stmt.bindString(4, localFilePath);
        }

        String uploadType = entity.getUploadType();
        if (uploadType != null) {
            stmt.bindString(5, uploadType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public WaitUploadFileInfoEntity readEntity(Cursor cursor, int offset) {
        // offset lets the entity's columns start partway through a wider cursor row. For example,
        // offset 3 reads id from column 3 and uploadType from column 7.
        WaitUploadFileInfoEntity entity = new WaitUploadFileInfoEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncFileId
                cursor.getLong(offset + 2), // createTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // localFilePath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // uploadType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, WaitUploadFileInfoEntity entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the readEntity
        // overload that constructs a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSyncFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setLocalFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploadType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(WaitUploadFileInfoEntity entity, long rowId) {
        // rowId is the id of the inserted row, and because _id is INTEGER PRIMARY KEY it is the
        // new key itself, so the entity can afterwards be addressed by key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(WaitUploadFileInfoEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(WaitUploadFileInfoEntity entity) {
        // This is true only once an id is present, for example after updateKeyAfterInsert or after
        // reading a row whose _id is not null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true permits updates of existing rows, which are matched by their _id key.
        return true;
    }

}
