/*
 * Builds and sends requests to the note server's endpoints. Each public static method creates a
 * POST DeviceInfoRequest from one shared base URL and one of the path constants, adds that
 * endpoint's form parameters, and hands the request to ApiClient. There are two delivery styles.
 * Most methods call ApiClient.executeAsync and pass the outcome on to an optional ApiCallback. The
 * upload-token, record and schedule methods call ApiClient.executeSync and return its
 * ApiAsyncExecuteResult to the caller. Account calls take a userToken argument, while some
 * guest-level calls read the stored guest token through getGuestToken at build time.
 */
package api;

import android.text.TextUtils;

import callback.ApiCallback;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.WaitUploadScheduleInfoEntity;
import device.DeviceInfo;
import app.prefs.AppPrefs;
import app.login.ChannelUtil;

/**
 * Holds only static constants and static methods, so it keeps no state between calls. Every
 * builder below repeats the same base URL literal and HttpMethod.POST, so changing the host or the
 * method means editing each builder in turn.
 */
public class CloudApi {

    /**
     * Path fragments passed as the path argument of a DeviceInfoRequest. Within this class each
     * constant is used by exactly one builder. They are public, so other code may reference them,
     * and renaming a value changes the endpoint that request hits.
     */
    public final static String RETURN_USER_AWARD = "user/getReturnUserAward";
    public final static String UPLOAD_SCHEDULE = "user/uploadSchedule";
    public final static String ALL_SCHEDULES = "user/getAllSchedules";
    public final static String CHECK_REDEEM_CODE = "user/checkRedeemCode";
    /**
     * The guest/ paths are NOTE_TEMPLATE_LIST, GUEST_USER, REFRESH_GUEST_TOKEN, NOTICE and
     * GOODS_PAY_CONFIG. Their builders identify the caller with a guestToken or deviceToken rather
     * than a userToken. Some user/ paths also send only the guest token, namely SEND_VERIFY_CODE
     * and LOGIN.
     */
    public final static String NOTE_TEMPLATE_LIST = "guest/getNoteTemplateList";
    public final static String NOTE_TEMPLATE_USER_RECENTLY_LIST = "user/getNoteTemplateUserRecentlyList";
    public final static String SAVE_NOTE_TEMPLATE_USE = "user/saveNoteTemplateUse";
    public final static String GUEST_USER = "guest/getGuestUser";
    public final static String REFRESH_GUEST_TOKEN = "guest/refreshGuestToken";
    public final static String NOTICE = "guest/getNotice";
    public final static String SEND_VERIFY_CODE = "user/sendVerifyCode";
    public final static String LOGIN = "user/login";
    public final static String AUTO_LOGIN = "user/autoLogin";
    public final static String DELETE_ACCOUNT = "user/deleteAccount";
    public final static String QINIU_UPLOAD_TOKEN = "user/getQiniuUploadToken";
    public final static String QINIU_DOWNLOAD_TOKEN = "user/getQiniuDownloadToken";
    public final static String UPLOAD_QINIU_ERROR = "user/uploadQiniuError";
    public final static String UPLOAD_RECORD = "user/uploadRecord";
    public final static String ALL_RECORDS = "user/getAllRecords";
    public final static String RECORDS_BY_PAGE = "user/getRecordsByPage";
    public final static String UPLOAD_LABELS = "user/uploadLabels";
    public final static String RECYCLE_BIN_RECORDS = "user/getRecycleBinRecords";
    public final static String RECOVER_RECORD = "user/recoverRecord";
    public final static String DELETE_RECORD_FOREVER = "user/deleteRecordForever";
    public final static String DELETE_RECORD_FOREVER_ALL = "user/deleteRecordForeverAll";
    public final static String FEEDBACK = "user/feedback";
    public final static String FEEDBACK_LIST = "user/getFeedbackList";
    public final static String FEEDBACK_REPLY_LIST = "user/getFeedbackReplyList";
    public final static String GOODS_PAY_CONFIG = "guest/getGoodsPayConfig";
    public final static String PAY = "user/pay";
    public final static String QUERY_ORDER = "user/queryOrder";
    public final static String QUERY_ORDER_LIST = "user/queryOrderList";
    public final static String LOGIN_AWARD = "user/getLoginAward";

    // Request that always carries the device and package info.
    public static class DeviceInfoRequest extends ApiRequest {

        /**
         * Adds deviceInfo and packageInfo before any endpoint-specific parameter, so every request
         * built in this class carries both. Both values come from lookups against the object
         * returned by CZApplication.getInstance(), so construction depends on that instance being
         * available.
         */
        public DeviceInfoRequest(ApiRequest.HttpMethod method, String baseUrl, String path) {
            super(method, baseUrl, path);
            // toString() is called directly on what DeviceInfo.getDeviceInfo and
            // ChannelUtil.getChannelInfo return. Both lookups must therefore yield non-null
            // objects, or construction throws here, before any parameter of the endpoint is added.
            addParam("deviceInfo", DeviceInfo.getDeviceInfo(CZApplication.getInstance()).toString());
            addParam("packageInfo", ChannelUtil.getChannelInfo(CZApplication.getInstance()).toString());
        }
    }

    /**
     * The three values besides the guest token are sent exactly as given, with no local check.
     * Their meanings are set by the server. The guest token comes from getGuestToken, which reads
     * current preferences at the moment the request is built.
     */
    public static void sendVerifyCode(int verifyCodeType, int receiveType, String receiveAddress, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", SEND_VERIFY_CODE);
        request.addParam("guestToken", getGuestToken());
        request.addParam("verifyCodeType", verifyCodeType);
        request.addParam("receiveType", receiveType);
        request.addParam("receiveAddress", receiveAddress);
        // The anonymous ApiCallback is a null-guarded relay. ApiClient always receives a non-null
        // callback, and the caller's callback, when present, gets the same error and response
        // objects unchanged. Passing null still sends the request, but its outcome is dropped.
        // Every asynchronous method below uses this same wrapper.
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                // Both the Throwable and the CommonResponseInfo are forwarded as received, so any
                // interpretation of a failure (network error versus a server-side rejection) is
                // left to the caller's callback.
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * loginType and the guest token are always sent. The four credential strings are each
     * optional, so one login path can supply only the values it needs. For example, a call with
     * mobile "123" and verifyCode "456" but null oneKeyCode and wxCode sends mobile and verifyCode
     * and omits the other two keys entirely.
     */
    public static void login(int loginType, String mobile, String verifyCode, String oneKeyCode, String wxCode, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", LOGIN);
        request.addParam("guestToken", getGuestToken());
        request.addParam("loginType", loginType);

        // TextUtils.isEmpty is true for both null and a zero-length string, so either one leaves
        // the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(mobile)) {
            request.addParam("mobile", mobile);
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            request.addParam("verifyCode", verifyCode);
        }
        if (!TextUtils.isEmpty(oneKeyCode)) {
            request.addParam("oneKeyCode", oneKeyCode);
        }
        if (!TextUtils.isEmpty(wxCode)) {
            request.addParam("wxCode", wxCode);
        }

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Unlike login, this call sends no guest token. The userToken passed in, together with the
     * constructor's device and package info, is the only identity the request carries.
     */
    public static void autoLogin(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", AUTO_LOGIN);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Keyed by DeviceInfo.getDeviceToken() instead of the guest token in AppPrefs, so it does not
     * depend on any guest info having been saved earlier.
     */
    public static void getGuestUser(ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", GUEST_USER);
        request.addParam("deviceToken", DeviceInfo.getDeviceToken());

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * The guest token to refresh is taken as an argument rather than read through getGuestToken,
     * so the caller decides which token is sent.
     */
    public static void refreshGuestToken(String guestToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", REFRESH_GUEST_TOKEN);
        request.addParam("guestToken", guestToken);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * The only endpoint-specific value is the stored guest token, read at build time. When no
     * guest info is saved, getGuestToken supplies its default instead.
     */
    public static void getNotice(ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", NOTICE);
        request.addParam("guestToken", getGuestToken());
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Sends only the userToken passed in. Any award data comes back through the relayed onSuccess
     * response and is not read here.
     */
    public static void getLoginAward(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", LOGIN_AWARD);
        request.addParam("userToken", userToken);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Built like getLoginAward and differs only in the RETURN_USER_AWARD path. The single endpoint
     * parameter is userToken.
     */
    public static void getReturnUserAward(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", RETURN_USER_AWARD);
        request.addParam("userToken", userToken);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * The redeem code is forwarded without trimming or validation, so whether it is accepted is
     * decided only by the server's response.
     */
    public static void checkRedeemCode(String userToken, String redeemCode, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", CHECK_REDEEM_CODE);
        request.addParam("userToken", userToken);
        request.addParam("redeemCode", redeemCode);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * The account is identified by userToken and confirmed with smsCode. The keys are named, so
     * their insertion order here (userToken last) differs from other builders without changing
     * what is sent.
     */
    public static void deleteAccount(String userToken, String smsCode, String reason, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", DELETE_ACCOUNT);
        request.addParam("smsCode", smsCode);
        request.addParam("reason", reason);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Synchronous counterpart to getQiniuDownloadToken, taking the same three inputs. It returns
     * the ApiAsyncExecuteResult from ApiClient.executeSync to the caller instead of using a
     * callback, so the caller handles both success and failure from that returned object.
     */
    public static ApiAsyncExecuteResult getQiniuUploadToken(String userToken, String syncFileId, String qiniuFileType) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", QINIU_UPLOAD_TOKEN);
        request.addParam("userToken", userToken);
        request.addParam("syncFileId", syncFileId);
        request.addParam("qiniuFileType", qiniuFileType);

        return ApiClient.executeSync(request);
    }

    /**
     * Takes the same userToken, syncFileId and qiniuFileType as the upload-token call but runs
     * asynchronously. The token arrives only through the relayed onSuccess.
     */
    public static void getQiniuDownloadToken(String userToken, String syncFileId, String qiniuFileType, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", QINIU_DOWNLOAD_TOKEN);
        request.addParam("userToken", userToken);
        request.addParam("syncFileId", syncFileId);
        request.addParam("qiniuFileType", qiniuFileType);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Reports an upload failure by sending the same syncFileId and qiniuFileType keys as the token
     * calls. It also sends the local file path, the upload token that was in use and the raw
     * response text in qiniuRsp, so the server receives the full context of the failed attempt.
     */
    public static void uploadQiniuError(String userToken, String syncFileId, String qiniuFileType, String localFilePath, String qiniuUploadToken, String qiniuRsp, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", UPLOAD_QINIU_ERROR);
        request.addParam("userToken", userToken);
        request.addParam("syncFileId", syncFileId);
        request.addParam("qiniuFileType", qiniuFileType);
        request.addParam("localFilePath", localFilePath);
        request.addParam("qiniuUploadToken", qiniuUploadToken);
        request.addParam("qiniuRsp", qiniuRsp);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Flattens one pending-upload entity into one form key per field and returns the synchronous
     * result. record must be non-null because every field is read from it. The entity's getTmpId
     * value goes out under the key tempId alongside recordId, and the alarm links are sent as
     * alarmRecordId and alarmTmpId.
     */
    public static ApiAsyncExecuteResult uploadRecord(String userToken, String recordUploadId, WaitUploadRecordInfoEntity record) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", UPLOAD_RECORD);
        request.addParam("userToken", userToken);
        request.addParam("recordUploadId", recordUploadId);
        request.addParam("actionType", record.getActionType());
        request.addParam("tempId", record.getTmpId());
        request.addParam("recordId", record.getRecordId());
        request.addParam("status", record.getStatus());
        request.addParam("createTime", record.getCreateTime());
        request.addParam("updateTime", record.getUpdateTime());
        request.addParam("title", record.getTitle());
        request.addParam("contentJson", record.getContentJson());
        // The boolean is converted to an int. For example, getIsFavorite() returning true sends
        // favorite=1, and false sends favorite=0.
        request.addParam("favorite", record.getIsFavorite() ? 1 : 0);
        request.addParam("labelJson", record.getLabelJson());
        request.addParam("skinId", record.getSkinId());
        request.addParam("alarmRecordId", record.getAlarmRecordId());
        request.addParam("alarmTmpId", record.getAlarmTmpId());

        // Returned directly, so the caller, not this class, decides what to do with a failed or
        // rejected upload of this record.
        return ApiClient.executeSync(request);
    }

    /**
     * Fetches every record in one synchronous request identified only by userToken.
     * getRecordsByPage is the paged alternative.
     */
    public static ApiAsyncExecuteResult getAllRecords(String userToken) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", ALL_RECORDS);
        request.addParam("userToken", userToken);
        return ApiClient.executeSync(request);
    }

    /**
     * queryPage is sent exactly as given, with no range check. The caller chooses the starting
     * page and when to stop requesting further pages.
     */
    public static ApiAsyncExecuteResult getRecordsByPage(String userToken, int queryPage) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", RECORDS_BY_PAGE);
        request.addParam("userToken", userToken);
        request.addParam("queryPage", queryPage);
        return ApiClient.executeSync(request);
    }

    /**
     * The labels travel as one pre-serialized JSON string under labelsJson. This method neither
     * builds nor parses it, so its format is set entirely by the caller.
     */
    public static void uploadLabels(String userToken, String labelsJson, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", UPLOAD_LABELS);
        request.addParam("userToken", userToken);
        request.addParam("labelsJson", labelsJson);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Asks for records in the recycle bin using only userToken. The list comes back inside the
     * relayed response.
     */
    public static void getRecycleBinRecords(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", RECYCLE_BIN_RECORDS);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * recordId is a long here, and it is sent as the recordId key, the same key uploadRecord uses.
     */
    public static void recoverRecord(String userToken, long recordId, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", RECOVER_RECORD);
        request.addParam("userToken", userToken);
        request.addParam("recordId", recordId);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Takes the same userToken and recordId inputs as recoverRecord and differs only in its path.
     */
    public static void deleteRecordForever(String userToken, long recordId, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", DELETE_RECORD_FOREVER);
        request.addParam("userToken", userToken);
        request.addParam("recordId", recordId);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Takes no recordId, unlike deleteRecordForever, so only the userToken scopes what the server
     * acts on.
     */
    public static void deleteRecordForeverAll(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", DELETE_RECORD_FOREVER_ALL);
        request.addParam("userToken", userToken);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * feedbackType and feedbackContent are sent as given. Attached images are referenced by sync
     * file ids that the caller has already packed into one JSON string.
     */
    public static void feedback(String userToken, int feedbackType, String feedbackContent, String imageSyncFileIdsJson, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK);
        request.addParam("userToken", userToken);
        request.addParam("feedbackType", feedbackType);
        request.addParam("feedbackContent", feedbackContent);
        request.addParam("imageSyncFileIdsJson", imageSyncFileIdsJson);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Lists the user's feedback entries with userToken as the only parameter. Replies are fetched
     * per entry with getFeedbackReplyList.
     */
    public static void getFeedbackList(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK_LIST);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * feedbackId selects which feedback entry's replies are requested. It is sent as a long
     * alongside userToken.
     */
    public static void getFeedbackReplyList(String userToken, long feedbackId, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK_REPLY_LIST);
        request.addParam("userToken", userToken);
        request.addParam("feedbackId", feedbackId);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Takes the guest token as an argument rather than reading AppPrefs, as getNotice does.
     * templateType is an int here, while the two user-side template calls take a long for the same
     * key.
     */
    public static void getNoteTemplateList(String guestToken, int templateType, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", NOTE_TEMPLATE_LIST);
        request.addParam("guestToken", guestToken);
        request.addParam("templateType", templateType);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Same templateType key as getNoteTemplateList, but scoped by userToken rather than
     * guestToken.
     */
    public static void getNoteTemplateUserRecentlyList(String userToken, long templateType, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", NOTE_TEMPLATE_USER_RECENTLY_LIST);
        request.addParam("userToken", userToken);
        request.addParam("templateType", templateType);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Sends the templateType and templateId pair that identifies which template was used, along
     * with userToken.
     */
    public static void saveNoteTemplateUse(String userToken, long templateType, long templateId, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", SAVE_NOTE_TEMPLATE_USE);
        request.addParam("userToken", userToken);
        request.addParam("templateType", templateType);
        request.addParam("templateId", templateId);
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Mirrors uploadRecord. It sends the same recordUploadId, actionType, tempId, recordId,
     * status, createTime and updateTime keys, then the schedule-specific fields. schedule must be
     * non-null because every value is read from it.
     */
    public static ApiAsyncExecuteResult uploadSchedule(String userToken, String recordUploadId, WaitUploadScheduleInfoEntity schedule) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", UPLOAD_SCHEDULE);
        request.addParam("userToken", userToken);
        request.addParam("recordUploadId", recordUploadId);
        request.addParam("actionType", schedule.getActionType());
        request.addParam("tempId", schedule.getTmpId());
        request.addParam("recordId", schedule.getRecordId());
        request.addParam("status", schedule.getStatus());
        request.addParam("createTime", schedule.getCreateTime());
        request.addParam("updateTime", schedule.getUpdateTime());
        request.addParam("type", schedule.getType());
        // isTargetFullDay and, further down, isAlarm are passed as their getters return them, with
        // no 1/0 conversion like the one applied to favorite in uploadRecord.
        request.addParam("isTargetFullDay", schedule.getIsTargetFullDay());
        request.addParam("targetStartDate", schedule.getTargetStartDate());
        request.addParam("targetEndDate", schedule.getTargetEndDate());
        request.addParam("content", schedule.getContent());
        request.addParam("remark", schedule.getRemark());
        request.addParam("locationName", schedule.getLocationName());
        request.addParam("isAlarm", schedule.getIsAlarm());
        request.addParam("alarmConfigJson", schedule.getAlarmConfigJson());
        request.addParam("repeatType", schedule.getRepeatType());
        request.addParam("repeatConfigJson", schedule.getRepeatConfigJson());
        // Synchronous like uploadRecord, so the returned result is the only place a failed
        // schedule upload shows up.
        return ApiClient.executeSync(request);
    }

    /**
     * Fetches every schedule in one synchronous request keyed only by userToken. There is no paged
     * variant here, unlike records.
     */
    public static ApiAsyncExecuteResult getAllSchedules(String userToken) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", ALL_SCHEDULES);
        request.addParam("userToken", userToken);
        return ApiClient.executeSync(request);
    }

    /**
     * Needs no userToken. The stored guest token read at build time identifies the caller.
     */
    public static void getGoodsPayConfig(ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", GOODS_PAY_CONFIG);
        request.addParam("guestToken", getGuestToken());
        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * goodsId and payChannelCode are forwarded unchanged. Whatever the server returns for the
     * payment arrives only through the relayed onSuccess or onFailure.
     */
    public static void pay(String userToken, int goodsId, String payChannelCode, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", PAY);
        request.addParam("goodsId", goodsId);
        request.addParam("payChannelCode", payChannelCode);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * orderId is a String here, so an id taken from a pay response must be passed as text.
     */
    public static void queryOrder(String userToken, String orderId, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", QUERY_ORDER);
        request.addParam("orderId", orderId);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Lists the user's orders with userToken as the only parameter. For a single order, use
     * queryOrder with its orderId.
     */
    public static void queryOrderList(String userToken, ApiCallback callback) {
        ApiRequest request = new DeviceInfoRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", QUERY_ORDER_LIST);
        request.addParam("userToken", userToken);

        ApiClient.executeAsync(request, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onFailure(error, apiResponse);
                }
            }

            @Override
            public void onSuccess(CommonResponseInfo apiResponse) {
                if (callback != null) {
                    callback.onSuccess(apiResponse);
                }
            }
        });
    }

    /**
     * Read fresh on each call by sendVerifyCode, login, getNotice and getGoodsPayConfig, so a
     * token saved to AppPrefs is picked up by the next request built. It falls back to an empty
     * string when AppPrefs holds no GuestInfo. Otherwise it returns whatever that GuestInfo's
     * getGuestToken gives, without checking it.
     */
    public static String getGuestToken() {
        // Default returned when no guest info has been stored yet.
        String guestToken = "";
        GuestInfo guestInfo = AppPrefs.getGuestInfo();
        if (guestInfo != null) {
            guestToken = guestInfo.getGuestToken();
        }
        return guestToken;
    }
}
