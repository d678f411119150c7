/*
 * Runs as a PriorityTask that uploads local image files to Qiniu storage and reports the resulting
 * keys to an UploadCallback. execute blocks the calling thread while it fetches a token for each
 * image and sends the file synchronously. It then posts a single result to the main thread: either
 * the full key list or onError.
 */
package com.beldarel.noteapp.m13_feedback;

import android.os.Handler;
import android.os.Looper;

import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.QiniuUploadTokenInfo;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.CloudApi;
import app.prefs.AppPrefs;
import app.upload.task.CloudUploader;
import task.PriorityTask;

public class UploadTask extends PriorityTask {
    public static final String TAG = "d";

    public List<String> imagePaths;
    public UploadCallback callback;

    public UploadTask(List<String> imagePaths, UploadCallback callback) {
        super();
        this.imagePaths = imagePaths;
        this.callback = callback;
    }

    /**
     * Uploads the images one by one as CloudUploader's tasks do (upload token, then the file
     * under a new file id) and reports the file ids, in order, on the main thread. The first
     * failure stops the upload.
     */
    @Override
    public void execute() {
        // Filled in path order, with one key for each image that uploaded successfully.
        final List<String> fileIds = new ArrayList<>();
        boolean ok = true;
        try {
            String userToken = AppPrefs.getUserInfo().getToken();
            CloudUploader uploader = CloudUploader.getInstance();
            for (String path : imagePaths) {
                // The same key is used for the token request and for the put, so the token matches
                // the stored file.
                String syncFileId = uploader.buildUploadKey("IMAGE", path);
                ApiAsyncExecuteResult result = CloudApi.getQiniuUploadToken(userToken, syncFileId, "IMAGE");
                // A failed token call stops the loop; keys gathered so far are dropped because
                // onError takes no arguments.
                if (result.getThrowable() != null || result.getResponseInfo() == null) {
                    ok = false;
                    break;
                }
                QiniuUploadTokenInfo tokenInfo = result.getResponseInfo().getDataObject(QiniuUploadTokenInfo.class);
                ResponseInfo responseInfo = uploader.uploadManager.syncPut(new File(path), syncFileId, tokenInfo.getUploadToken(), null);
                if (!responseInfo.isOK()) {
                    ok = false;
                    break;
                }
                fileIds.add(syncFileId);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ok = false;
        }
        // Copied into a final local so the posted Runnable can read it.
        final boolean success = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(fileIds);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Ranks every task as equal to any other.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    public interface UploadCallback {
        void onSuccess(List<String> uploadedImages);

        void onError();
    }
}
