/*
 * Chooses on each call between local-only work for a guest and a server request for a logged-in
 * user, using the saved token. When the server succeeds, the same change is applied to local
 * records through RecordManager and DaoManager. When it fails, restore and the deletes pass the
 * error on and leave local data as it was, while load falls back to the local trashed list.
 */
package data;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import app.account.AccountStatus;
import app.prefs.AppPrefs;
import callback.ApiCallback;
import dao.DaoManager;

/**
 * Recycle bin over the server for a logged-in user, mirrored in the local database. A guest, or
 * a failed server list, gets the locally trashed records (status 1).
 */
public class RecordRepositoryImpl implements RecordRepository {
    /**
     * Caps how many local trashed records are read at once, so deleteAllLocal removes at most this
     * many per call, e.g. only 1000 of 1200.
     */
    public static final int MAX_LOCAL_SIZE = 1000;

    @Override
    public void load(final LoadCallback callback) {
        if (!AccountStatus.isLoggedIn()) {
            // A guest always gets success true, even with an empty list.
            callback.onLoaded(true, RecordManager.getInstance().getTrashedRecords(MAX_LOCAL_SIZE));
            return;
        }
        CloudApi.getRecycleBinRecords(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                // The response data is decoded by getDataObject_Gzip into a list of server
                // records. A null list yields an empty result that is still reported as success.
                List<RecordResponseInfo> list = responseInfo.getDataObject_Gzip(new TypeToken<List<RecordResponseInfo>>() {
                }.getType());
                List<RecordInfoEntity> records = new ArrayList<>();
                if (list != null) {
                    for (RecordResponseInfo info : list) {
                        records.add(toEntity(info));
                    }
                }
                // Server records are only converted, not saved, so loading never updates the local
                // database.
                callback.onLoaded(true, records);
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                // A success of false still comes with the local trashed list, never null.
                callback.onLoaded(false, RecordManager.getInstance().getTrashedRecords(MAX_LOCAL_SIZE));
            }
        });
    }

    @Override
    public void restore(final RecordInfoEntity record, final RestoreCallback callback) {
        if (!AccountStatus.isLoggedIn()) {
            // Restores locally and then calls notifyRecords, in the same order as after a server
            // restore.
            RecordManager.getInstance().restoreRecord(record);
            RecordManager.getInstance().notifyRecords();
            callback.onSuccess(record);
            return;
        }
        CloudApi.recoverRecord(AppPrefs.getUserInfo().getToken(), record.getRecordId(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                RecordManager.getInstance().restoreRecord(record);
                RecordManager.getInstance().notifyRecords();
                callback.onSuccess(record);
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                callback.onError(throwable, responseInfo);
            }
        });
    }

    @Override
    public void delete(final RecordInfoEntity record, final DeleteCallback callback) {
        if (!AccountStatus.isLoggedIn()) {
            // A guest's delete never fails: if no local copy is found, nothing changes and success
            // is still reported.
            deleteLocal(record);
            callback.onSuccess(record);
            return;
        }
        CloudApi.deleteRecordForever(AppPrefs.getUserInfo().getToken(), record.getRecordId(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                deleteLocal(record);
                callback.onSuccess(record);
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                callback.onError(throwable, responseInfo);
            }
        });
    }

    @Override
    public void deleteAll(final DeleteAllCallback callback) {
        if (!AccountStatus.isLoggedIn()) {
            deleteAllLocal();
            callback.onSuccess();
            return;
        }
        CloudApi.deleteRecordForeverAll(AppPrefs.getUserInfo().getToken(), new ApiCallback() {
            @Override
            public void onSuccess(CommonResponseInfo responseInfo) {
                deleteAllLocal();
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
                callback.onError(throwable, responseInfo);
            }
        });
    }

    private void deleteLocal(RecordInfoEntity record) {
        // The local copy is looked up by record id and temporary id, because the record passed in
        // may be one built by toEntity rather than loaded from the database.
        RecordInfoEntity local = RecordManager.getInstance().findRecord(record.getRecordId(), record.getTmpId());
        if (local != null) {
            DaoManager.getInstance().getRecordInfoDao().delete(local);
        }
    }

    private void deleteAllLocal() {
        // Deletes only the records returned by getTrashedRecords; other local records are left
        // alone.
        for (RecordInfoEntity local : RecordManager.getInstance().getTrashedRecords(MAX_LOCAL_SIZE)) {
            DaoManager.getInstance().getRecordInfoDao().delete(local);
        }
    }

    /**
     * Copies the server fields into a new, unsaved entity, so it has to be matched to a local row
     * before any local delete.
     */
    private static RecordInfoEntity toEntity(RecordResponseInfo info) {
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.setTmpId(info.getTmpId());
        entity.setRecordId(info.getRecordId());
        entity.setStatus(info.getStatus());
        entity.setCreateTime(info.getCreateTime());
        entity.setUpdateTime(info.getUpdateTime());
        entity.setTitle(info.getTitle());
        entity.setContentJson(info.getContentJson());
        // The server sends favorite as an int, and only 1 maps to true.
        entity.setIsFavorite(info.getFavorite() == 1);
        entity.setLabelJson(info.getLabelJson());
        entity.setSkinId(info.getSkinId());
        entity.setAlarmRecordId(info.getAlarmRecordId());
        entity.setAlarmTmpId(info.getAlarmTmpId());
        return entity;
    }
}
