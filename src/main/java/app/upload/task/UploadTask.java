/*
 * Uploads one local file to Qiniu synchronously inside execute, reporting an UploadStatus to the
 * task's listener: UPLOADING first, then SUCCESS or FAILURE. A new upload first records the file
 * in the waiting-upload table, and that row is deleted only after the storage service accepts the
 * file, so a failure after the insert leaves it for CloudUploader.retryPendingUploads. The upload
 * uses a token fetched from the app's API with the stored user token, and both rejected puts and
 * thrown errors are also sent back through CloudApi.uploadQiniuError.
 */
package app.upload.task;

import app.account.AccountStatus;
import app.prefs.AppPrefs;

import api.CloudApi;

import app.upload.model.UploadStatus;

import dao.DaoManager;
import dao.EntityDao;

import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.QiniuUploadTokenInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.WaitUploadFileInfoEntity;
import com.beldarel.noteapp.greendao.gen.WaitUploadFileInfoEntityDao;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import time.TimeProvider;

import task.PriorityTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;

//一个上传任务类，将一个本地文件压到七牛云
public class UploadTask extends PriorityTask{

    public static final String TAG = "b";

    //构造函数，包含所有的上传任务参数
    public UploadTask(boolean newUpload, UploadManager uploadManager, long recordId, long tmpId, String syncFileId, String uploadType, String localFilePath){
        // True from CloudUploader.uploadFile, and false from retryPendingUploads, whose tasks come
        // from rows that already exist.
        this.insertIfMissing = newUpload;
        this.uploadManager = uploadManager;
        this.recordId = recordId;
        this.tmpId = tmpId;
        this.syncFileId = syncFileId;
        this.uploadType = uploadType;
        this.localFilePath = localFilePath;
        this.fileExtension = CloudUploader.getFileExtension(this.localFilePath);
    }

    public boolean insertIfMissing;

    public UploadManager uploadManager;

    public long recordId;

    public long tmpId;

    public String syncFileId;

    public String uploadType;

    public String localFilePath;

    public String fileExtension;

    /**
     * Every UploadTask compares equal to any other object, so this method ranks no upload ahead of
     * another.
     */
    @Override
    public int compareTo(Object yourObject) {
        return 0;
    }

    @Override
    public void execute() {
        //将本地文件压入到七牛云
        UserInfo userInfo = AppPrefs.getUserInfo();
        String token = "";
        File localFile = null;
        try {
            long createTime = TimeProvider.getInstance().getClock().currentTimeMillis();
            EntityDao<WaitUploadFileInfoEntity> waitUploadFileEntityDao = DaoManager.getInstance().getWaitUploadFileDao();
            // 回调上传正在进行中......
            //构造了一个UploadStatus通知监听器
            UploadStatus status = new UploadStatus(UploadStatus.UploadStage.UPLOADING, recordId,tmpId);
            // UPLOADING is sent before any check, so even a task that fails at once reports both
            // stages.
            notifyProgress("", status);

            //是新上传的还是疑似受阻的上传
            if(insertIfMissing) {
                //在数据库中插入这个将要被上传到七牛云的异步文件记录
                List<WaitUploadFileInfoEntity> waits = waitUploadFileEntityDao.query(WaitUploadFileInfoEntityDao.Properties.SyncFileId.eq(syncFileId));
                // Looking up by syncFileId keeps one row per file, so running the same task twice
                // does not add a second row.
                if (waits == null || waits.size() <= 0) {
                    WaitUploadFileInfoEntity waitEdit = new WaitUploadFileInfoEntity();
                    waitEdit.setSyncFileId(syncFileId);
                    waitEdit.setUploadType(this.uploadType);
                    waitEdit.setLocalFilePath(this.localFilePath);
                    waitEdit.setCreateTime(createTime);

                    boolean inserted = waitUploadFileEntityDao.insert(waitEdit);
                    if (!inserted) {
                        // 并没有插入成功......
                        status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId, tmpId);
                        notifyFailure("insert WaitUploadFileInfoEntity Failure!!!", status);
                        return;
                    }
                }
            }

            // This check comes after the insert, so a file queued while signed out is still
            // recorded and can be picked up later by retryPendingUploads.
            if(!AccountStatus.hasValidUser()){
                //无效用户不上传
                status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
                notifyFailure("未登录，不上传", status);
                return;
            }

            //步骤一：向服务端申请一个用于上传的token
            ApiAsyncExecuteResult result = CloudApi.getQiniuUploadToken(userInfo.getToken(),syncFileId, uploadType);
            //申请失败，返回
            if(result.getThrowable() != null){
                status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
                notifyFailure("Api.getQiniuUploadToken Failure!!! message=" + result.getThrowable().getMessage(), status);

                return;
            }
            //申请失败返回
            if(result.getResponseInfo() == null){
                status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
                notifyFailure("Api.getQiniuUploadToken Failure!!! getResponseInfo() == null", status);
                return;
            }
            // The token call hands back its result directly rather than through a callback, so
            // this task reads the token on its own thread before uploading.
            QiniuUploadTokenInfo uploadTokenInfo = result.getResponseInfo().getDataObject(QiniuUploadTokenInfo.class);

            //步骤二：将本地文件压入到七牛云
            localFile = new File(this.localFilePath);
            // The cloud key is the syncFileId built by buildUploadKey, the same id stored in the
            // waiting row and used later to download the file.
            String key = syncFileId;
            token = uploadTokenInfo.getUploadToken();
            //配置七牛云的上传参数
            HashMap<String, String> params = new HashMap<String, String>();
            String mimeType = null;
            UpProgressHandler progressHandler = new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    //什么也不做
                }
            };
            // The signal never reports cancellation, so once syncPut starts it is not stopped
            // through these options.
            UpCancellationSignal cancellationSignal = new UpCancellationSignal(){
                @Override
                public boolean isCancelled() {
                    return false;
                }
            };
            // checkCrc asks the SDK to verify the file's CRC32 during upload.
            boolean checkCrc = true;
            UploadOptions uploadOptions = new UploadOptions(params,mimeType, checkCrc,progressHandler, cancellationSignal);
            //调用syncPut方法将文件上传到七牛
            ResponseInfo responseInfo = uploadManager.syncPut(localFile, key, token, uploadOptions);
            //处理返回信息
            String responseString = responseInfo.toString();
            // syncPut blocks until the service answers, so success is judged here on the same
            // thread.
            if(responseInfo.isOK()){
                new StringBuilder().append("uploadManager.syncPut success!!!responseString=").append(responseString);
                // 如果文件云上传成功，删除数据库记录......
                boolean deleted = waitUploadFileEntityDao.deleteWhere(WaitUploadFileInfoEntityDao.Properties.SyncFileId.eq(syncFileId));
                // If the row cannot be deleted the task reports FAILURE even though the file was
                // stored, and the row stays for another retry.
                if(!deleted){
                    status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
                    notifyFailure("delete WaitUploadFileInfoEntity Failure!!!", status);
                    return;
                }

                // 回调上传结束，一般整个流程在此结束......
                //构造了一个UploadStatus通知监听器
                status = new UploadStatus(UploadStatus.UploadStage.SUCCESS, recordId,tmpId);
                notifySuccess(status);

            }else{
                // A rejected put reports FAILURE first, then sends an error report carrying the
                // token and the response text.
                status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
                notifyFailure("uploadManager.syncPut faliure!!!responseString=" + responseString, status);


                //错误日志上报
                CloudApi.uploadQiniuError(userInfo.getToken(),syncFileId, uploadType, localFile.getAbsolutePath(),token,responseString, null);

            }
        }catch(Throwable t){
            // Any throwable ends here, including one thrown by a listener; localFile is still null
            // when the failure came before the upload step, so an empty path is reported.
            t.printStackTrace();
            UploadStatus status = new UploadStatus(UploadStatus.UploadStage.FAILURE, recordId,tmpId);
            String stackTrace = "----CRASH----" + t.getMessage();
            notifyFailure("process()==>faliure!!!catch throwable=" + t.getMessage(), status);

            CloudApi.uploadQiniuError(userInfo.getToken(),syncFileId, uploadType, localFile != null? localFile.getAbsolutePath(): "", token,stackTrace, null);
        }
    }
}
