package com.beldarel.noteapp.m13_feedback;

import java.util.List;

import task.PriorityTask;

public class UploadTask extends PriorityTask {
    public static final String TAG = "d";

    public UploadTask(List<String> imagePaths, UploadCallback callback) {
        super();
    }

    @Override
    public void execute() {

    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    /**
     * Success gets the uploaded image list. Failure gets a bare error call with no details.
     */
    public interface UploadCallback {
        void onSuccess(List<String> uploadedImages);

        void onError();
    }
}
