/*
 * UploadTask sends one of these to its listener at each step of an upload, tagged with the
 * recordId and tmpId the task was built with.
 */
package app.upload.model;

public class UploadStatus {
    public long recordId;
    public long tmpId;
    public UploadStage stage;

    public UploadStatus(UploadStage stage, long recordId, long tmpId) {
        this.stage = stage;
        this.recordId = recordId;
        this.tmpId = tmpId;
    }

    public long getRecordId() {
        return recordId;
    }

    public UploadStage getStage() {
        return stage;
    }

    public long getTmpId() {
        return tmpId;
    }

    public static enum UploadStage {
        UPLOADING,
        SUCCESS,
        FAILURE;

        private UploadStage() {
        }

        /**
         * Builds a new array on every call, in declaration order, so a caller may change it
         * freely.
         */
        public static UploadStage[] getAll() {
            return new UploadStage[]{UPLOADING, SUCCESS, FAILURE};
        }
    }
}
