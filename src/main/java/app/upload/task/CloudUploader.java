/*
 * Uploads local audio, image and video files to Qiniu storage and downloads images back into
 * app-private storage. Uploads go through uploadFile, which names the file with buildUploadKey,
 * wraps it in an UploadTask and adds it to taskManager; retryPendingUploads rebuilds that queue
 * from the waiting-upload table that UploadTask fills and empties. Both paths report progress
 * through setState, which keeps state and stateLiveData in step. Image loads go through loadImage,
 * which tries local copies, then a short-lived URL cache or a download-token request, then
 * downloadFile, using the downloading map to tell in-flight ids from failed ones.
 */
package app.upload.task;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.account.AccountStatus;
import app.prefs.AppPrefs;

import api.ApiClient;
import api.ApiError;
import api.CloudApi;

import app.upload.model.UploadStatus;

import dao.DaoManager;

import com.blankj.utilcode.util.EncryptUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.QiniuDownloadTokenInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadFileInfoEntity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import callback.ApiCallback;

import time.TimeProvider;

import org.greenrobot.eventbus.EventBus;

import task.PriorityTask;
import task.TaskListener;
import task.TaskQueue;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 七牛云上传类
 */
public class CloudUploader {

    /**
     * Set on the first getInstance call and returned by every later one.
     */
    public static CloudUploader instance;
    
    //加载图片回调接口
    public interface LoadCallback {
        void onBeforeLoad();
        void onLoading();
        void onLoadSuccess(String path);
        void onLoadFailure(String msg);
    }

    /**
     * Shared by every UploadTask this class creates, so all uploads use the one configuration
     * built in the constructor.
     */
    public UploadManager uploadManager;

    public MutableLiveData <Integer> stateLiveData = new MutableLiveData<>();

    public MutableLiveData <Integer> getStateLiveData() {
        return stateLiveData;
    }

    public int getState() {
        return state;
    }

    /**
     * Last value passed to setState: 0 after construction, 1 while a task is queued or others
     * remain pending, and 2 or 3 when the last pending task fails or succeeds.
     */
    public int state;

    /**
     * Incremented once per buildUploadKey call, so two keys built in the same millisecond still
     * differ in their raw input.
     */
    public AtomicInteger taskCounter = new AtomicInteger();

    /**
     * Per syncFileId download marker: true while a token request or download is in flight, false
     * after one failed, and absent when none is known or the last one succeeded.
     */
    public Map<String, Boolean> downloading = new HashMap<>();


    public TaskQueue taskManager = new TaskQueue();

    //构造函数，在里面实例化了一个UploadManager，用于上传文件到七牛云
    public CloudUploader(){
        Configuration config = new Configuration.Builder()
                .connectTimeout(90) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .useConcurrentResumeUpload(true) // 使用并发上传
                .concurrentTaskCount(3) // 并发上传线程数量为3。
                .responseTimeout(90) // 服务器响应超时
                .zone(FixedZone.zone2)
                .build();            // 设置config
        uploadManager = new UploadManager(config);

        // Starts at 0, so observers of stateLiveData get a value before any upload is queued.
        setState(0);
    }



    //单一实例
    public static CloudUploader getInstance(){
        if(instance == null){
            instance = new CloudUploader();
        }
        return instance;
    }


    //以下三个方法将音频，图片，视频分别构造成一个UploadTask放入到TaskQueue中等待上传
    /**
     * 提交一个音频文件上传任务到七牛云上传管理器......
     * @param localPath
     */
    public String uploadAudio(String localPath, long recordId, long tmpId){
        return uploadFile("AUDIO", localPath, recordId, tmpId);
    }

    /**
     * 提交一个图片文件上传任务到七牛云上传管理器......
     * @param localPath
     */
    public String uploadImage(String localPath, long recordId, long tmpId){
        return uploadFile("IMAGE", localPath, recordId, tmpId);
    }
    /**
     * 提交一个视频文件上传任务到七牛云上传管理器......
     * @param localPath
     */
    public String uploadVideo(String localPath, long recordId, long tmpId){
        return uploadFile("VIDEO",localPath, recordId, tmpId);
    }

    /**
     * The field changes at once, but postValue delivers to observers later on the main thread, and
     * of several quick posts only the latest may reach them.
     */
    public final void setState(int state){
        this.state = state;
        getStateLiveData().postValue(state);
    }

    //通过这里把本地文件压入到七牛云
    public final String uploadFile(String uploadType, String localPath, long recordId, long tmpId) {
        //先根据本地文件路径产生一个独一无二的 云端文件名称syncFileId
        String syncFileId = buildUploadKey(uploadType, localPath);
        //把本地文件和云端文件名syncFileId封装到一起
        PriorityTask task = new UploadTask(true,uploadManager,recordId,tmpId, syncFileId, uploadType, localPath);
        task.setListener(new TaskListener() {
            @Override
            public void onProgress(String currentProcessTag, Object data) {
            }
            @Override
            public void onFailure(String currentProcessTag, Object data) {
                // While another task is pending the state stays 1; only the last task to finish
                // sets 2 here or 3 on success, so a failure followed by a final success ends at 3.
                if(taskManager.hasPendingTasks()){
                    setState(1);
                }else{
                    setState(2);
                }
            }
            @Override
            public void onSuccess(Object info) {
                if(taskManager.hasPendingTasks()){
                    setState(1);
                }else{
                    setState(3);
                }
            }
        });
        // Set before the add, so a task that finishes quickly cannot have its final 2 or 3
        // overwritten by this 1.
        setState(1);
        //把task压到任务队列
        taskManager.add(task);
        // The key is returned at once, before the upload runs, so the caller has it even if the
        // upload later fails.
        return syncFileId;
    }


    //取消
    public void cancelAll(){
        // Only the queue is cleared; rows already written to the waiting-upload table stay, so
        // retryPendingUploads can queue them again.
        if(taskManager != null){
            taskManager.clear();
        }
    }

    /**
     * The key is type, "-", the lowercased EncryptUtils.encryptSHA256ToString result of the raw
     * parts, and the extension. For example "IMAGE" and "/a/b.jpg" give "IMAGE-<...>.jpg". If the
     * guest lookup throws, the current time stands in for the guest id.
     */
    public final String buildUploadKey(String uploadType, String localPath) {
        String guestId;
        try {
            guestId = "" + AppPrefs.getGuestInfo().getGuestId();
        }catch(Throwable e){
            e.printStackTrace();;
            guestId = "" + System.currentTimeMillis();
        }
        // Joining guest id, wall-clock time, elapsed realtime and the counter keeps each raw input
        // distinct within this instance, and hashing it gives a fixed-length name.
        String rawCacheKey = uploadType + "_" + guestId + "_" + TimeProvider.getInstance().getClock().currentTimeMillis() + "_" + SystemClock.elapsedRealtime() + "_" + taskCounter.incrementAndGet();
        String fileId = uploadType + "-" + EncryptUtils.encryptSHA256ToString(rawCacheKey).toLowerCase();
        String ext = getFileExtension(localPath);
        return fileId + ext;
    }

    /**
     * Takes the text after the last dot: "/a/b.jpg" splits into "/a/b" and "jpg", giving ".jpg". A
     * path with no dot, or one ending in a dot (split drops the trailing empty piece, leaving
     * one), gives "", and a null path fails inside the try and also gives "".
     */
    public static String getFileExtension(String localPath) {
        String fileExtension = "";
        try {
            String[] tk = localPath.split("\\.");
            if (tk.length > 1) {
                fileExtension = "." + tk[tk.length - 1];
            }
        }catch(Throwable t){
        }
        return fileExtension;
    }

    //按key从缓存中获取下载链接
    public final String getCachedUrl(String uploadType){
        // The cached value is cast to String; loadImage passes its syncFileId as the key, matching
        // what it stores through putCache.
        return (String) AccountStatus.getCache(uploadType);

    }
    //缓存下载链接300秒
    public final void putCache(String uploadType, String url){
        AccountStatus.putCache(uploadType,url, 300_000l);

    }

    /**
     * 查找文件的本地缓存
     *
     * @param uploadType 将本地文件存到子目录
     * @param syncFileId 将本地文件名设置为服务器文件ID
     */
    public final String findLocalFile(String uploadType, String syncFileId) {
        String localPath = getDownloadPath(uploadType, syncFileId);
        File localFile = new File(localPath);
        if (localFile.exists() && localFile.isFile()) {//找到了的话返回path
            return localPath;
        } else {//没找到返回null
            return null;
        }
    }

    //返回图片页面使用的图片路径
    public String getImagePath(String fileId,String localPath){
        //本地存在本地文件，直接返回
        if(isValidFile(localPath)){
            return localPath;
        }
        // Reached only when the caller's own path is missing or unreadable; the download folder is
        // the only other source, and no download is started, so a file not yet fetched gives null.
        String local = findLocalFile("IMAGE",fileId);
        if(TextUtils.isEmpty(local) || !isValidFile(local)){
            return null;
        }else{
            return local;
        }
    }
    /**
     * 设置本地存储文件路径
     *
     * @param uploadType 将本地文件存到子目录
     * @param urlFileId  将本地文件名设置为云文件ID
     **/
    public final String getDownloadPath(String uploadType, String urlFileId) {
        // For example, "IMAGE" and id "IMAGE-ab.jpg" give
        // filesDir/qiniuDownloads/IMAGE/IMAGE-ab.jpg; the id is used unchanged as the file name,
        // so every download of one id lands on the same path.
        String localPath = CZApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "qiniuDownloads" + File.separator + uploadType + File.separator + urlFileId;
        return localPath;
    }

    /**
     * 加载图片，先从本地获取，如果本地没有下载本地缓存，然后显示图片......
     *
     */
    public void loadImage(String syncFileId, String localPath, LoadCallback callback ){
        // Checks run in order: the caller's own file, then the in-flight marker, then a previously
        // downloaded copy; a network fetch starts only when all three miss. A good local file also
        // clears any stale marker for the id.
        if(isValidFile(localPath)){
            downloading.remove(syncFileId);
            callback.onLoadSuccess(localPath);
            return;
        }
        // A true marker means a fetch is already running, so this call only reports onLoading; a
        // false one, left by a failed attempt, falls through and retries.
        if(downloading.containsKey(syncFileId)){
            if(downloading.get(syncFileId)){
                callback.onLoading();
                return;
            }
        }
        String local = findLocalFile("IMAGE",syncFileId);
        if(!TextUtils.isEmpty(local) && isValidFile(local)){
            callback.onLoadSuccess(local);
            return;
        }

        callback.onBeforeLoad();

        //步骤一：获取用户凭证信息Token
        UserInfo userInfo = AppPrefs.getUserInfo();
        // A download token is requested with the user's token, so without a stored user nothing is
        // fetched.
        if(userInfo == null){
            callback.onLoadFailure("用户未登录，拒绝请求下载凭证");
            return;
        }
        //步骤二：调用Api接口获取文件下载路径
        String url = getCachedUrl(syncFileId);
        if(TextUtils.isEmpty(url)){
            // Marked before the asynchronous request so repeat calls for the same id count it as
            // in flight and do not request a second token.
            downloading.put(syncFileId,true);
            CloudApi.getQiniuDownloadToken(userInfo.getToken(), syncFileId, "IMAGE", new ApiCallback() {
                // The URL is cached before downloading, so a later call within the cache lifetime
                // skips the token request and goes straight to downloadFile.
                @Override
                public void onSuccess(CommonResponseInfo commonResponseInfo) {
                    //获取到下载链接
                    QiniuDownloadTokenInfo dt = commonResponseInfo.getDataObject(QiniuDownloadTokenInfo.class);
                    //放到缓存中使用
                    putCache(syncFileId,dt.getDownloadUrl());
                    //下载到应用本地目录，在回调中通知界面切换图片
                    downloadFile(dt.getDownloadUrl(),"IMAGE",syncFileId,callback);
                }

                // A failure leaves the marker false, so the next loadImage call retries; the
                // server message is preferred, with the exception's message used when no response
                // came back.
                @Override
                public void onFailure(Throwable throwable, CommonResponseInfo commonResponseInfo) {
                    //这里在访问服务器失败处理
                    downloading.put(syncFileId,false);
                    if(commonResponseInfo != null){
                        callback.onLoadFailure(commonResponseInfo.getMsg());
                    }else{
                        callback.onLoadFailure(throwable.getMessage());
                    }
                }
            });
        }else{
            // A cached URL skips the token request; downloadFile sets the in-flight marker itself
            // for this branch.
            downloadFile(url,"IMAGE",syncFileId,callback);
        }
        if(isValidFile(localPath)){
            callback.onLoadSuccess(localPath);
        }
    }

    //判断本地图片文件是否有效
    public final boolean isValidFile(String localPath){
        // Opening and closing the stream proves the file is readable. Its contents are not
        // checked. No path (a remote image not yet downloaded) is no file.
        if (localPath == null) {
            return false;
        }
        boolean ret = false;
        File localFile = new File(localPath);
        if (localFile.exists() && localFile.isFile()) {//判断文件是否能够打开
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(localFile.getAbsoluteFile());
                fis.close();

                ret = true;
            } catch (Exception e) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 下载文件到本地的封装
     *
     * @param urlString    下载URL
     * @param uploadType   上传类型
     * @param syncFileId   文件ID
     * @param callback     回调
     */
    public final void downloadFile(String urlString, String uploadType, String syncFileId, LoadCallback callback) {
        // Set here as well as in loadImage because the cached-URL branch reaches this method
        // without having marked the id.
        downloading.put(syncFileId,true);
        String localPath = getDownloadPath(uploadType, syncFileId);
        ApiClient.downloadFile(urlString, localPath, new ApiClient.DownloadCallback() {
            @Override
            public void onProgress(int downloadId, long total, long current) {
            }
            // The file now sits at localPath, and removing the marker lets the next loadImage find
            // it through findLocalFile instead of reporting it as loading.
            @Override
            public void onSuccess() {
                //下载成功的话回调
                callback.onLoadSuccess(localPath);
                //如果成功就移除
                downloading.remove(syncFileId);
            }
            // The marker is kept as false rather than removed, which loadImage treats as retryable
            // rather than in flight.
            @Override
            public void onError(ApiError apiError) {
                //如果失败就将值置为假但不移除
                callback.onLoadFailure("下载失败:"+apiError.getMessage());
                downloading.put(syncFileId, false);

            }
        });
    }

    //检查这些UploadFile是否是已经在数据库中查到。用于查看这些记录是否已经上传过了
    public boolean noPendingUpload(List<String> syncIdList){
        // Returns false as soon as any given id matches a row in the waiting-upload table, and
        // true otherwise, including when the table is empty; for example, ids [a, b] against rows
        // [c, b] give false.
        List<WaitUploadFileInfoEntity> waitUploadList = DaoManager.getInstance().getWaitUploadFileDao().queryAll();
        if(waitUploadList != null && waitUploadList.size() > 0) {
            for (WaitUploadFileInfoEntity wait : waitUploadList) {
                for(String id : syncIdList){
                    if(id.equals(wait.getSyncFileId())){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // 再次上传以前传递失败了的文件......
    public void retryPendingUploads(){
        // Non-VIP users leave here before the queue is cleared, so the current queue is left as it
        // is.
        if(!AccountStatus.isVipActive()){
            //非VIP不做上传
            return;
        }
        // 读取所有每个上传文件信息......
        taskManager.clear();
        // The queue is cleared first, so tasks rebuilt from the table replace queued ones rather
        // than join them; each waiting row yields at most one task.
        List<WaitUploadFileInfoEntity> waitUploadList = DaoManager.getInstance().getWaitUploadFileDao().queryAll();
        if(waitUploadList != null && waitUploadList.size() > 0) {
            for (WaitUploadFileInfoEntity wait : waitUploadList) {
                //将待上传文件压入任务队列......
                //根据云端文件ID查找记录
                RecordInfoEntity record = RecordManager.getInstance().findRecordByImageId(wait.getSyncFileId());
                // Rows whose file id matches no record are skipped but not deleted, so they stay
                // in the table and are looked up again on every retry.
                if(record == null){
                    continue;
                }
                // newUpload is false because the waiting row already exists; the task's ids come
                // from the found record, not from the row.
                PriorityTask task = new UploadTask( false,uploadManager,record.getRecordId(),record.getTmpId(),wait.getSyncFileId(), wait.getUploadType(), wait.getLocalFilePath());
                // These listeners also forward each UploadStatus through EventBus, so the
                // UI can update the matching record.
                task.setListener(new TaskListener() {
                    @Override
                    public void onProgress(String currentProcessTag, Object data) {
                        if(data != null && data instanceof UploadStatus){
                            UploadStatus status = (UploadStatus) data;
                            EventBus.getDefault().post(status);
                        }
                    }
                    @Override
                    public void onFailure(String currentProcessTag, Object data) {
                        if(taskManager.hasPendingTasks()){
                            setState(1);
                        }else{
                            setState(2);
                        }
                        if(data != null && data instanceof UploadStatus){
                            UploadStatus status = (UploadStatus) data;
                            EventBus.getDefault().post(status);
                        }
                    }
                    @Override
                    public void onSuccess(Object info) {
                        if(taskManager.hasPendingTasks()){
                            setState(1);
                        }else{
                            setState(3);
                        }
                        if(info != null && info instanceof UploadStatus){
                            UploadStatus status = (UploadStatus) info;
                            EventBus.getDefault().post(status);
                        }
                    }
                });
                // Set before each add, for the same reason as in uploadFile.
                setState(1);
                //把task压到任务队列
                taskManager.add(task);
            }
        }
    }
}
