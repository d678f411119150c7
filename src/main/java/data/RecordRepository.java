/*
 * Contract for recycle-bin work, with results delivered through callbacks. Load reports a success
 * flag together with a list. Restore, delete and delete-all report either success or an error
 * carrying the failure and the server response.
 */
package data;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;

import java.util.List;

/**
 * The records in the recycle bin: listing them, restoring one, and deleting one or all for good.
 */
public interface RecordRepository {

    interface LoadCallback {
        void onLoaded(boolean success, List<RecordInfoEntity> records);
    }

    interface RestoreCallback {
        void onError(Throwable error, CommonResponseInfo response);

        void onSuccess(RecordInfoEntity record);
    }

    interface DeleteCallback {
        void onError(Throwable error, CommonResponseInfo response);

        void onSuccess(RecordInfoEntity record);
    }

    /**
     * Success carries no record here, since any number of records may have been removed.
     */
    interface DeleteAllCallback {
        void onError(Throwable error, CommonResponseInfo response);

        void onSuccess();
    }

    void load(LoadCallback callback);

    void restore(RecordInfoEntity record, RestoreCallback callback);

    void delete(RecordInfoEntity record, DeleteCallback callback);

    void deleteAll(DeleteAllCallback callback);
}
