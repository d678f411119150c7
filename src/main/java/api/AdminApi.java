/*
 * Exposes static admin calls (password login, listing feedback, listing replies and posting a
 * reply). Each one fills a POST ApiRequest with an admin path and named parameters, then hands it
 * to ApiClient.executeAsync. An anonymous ApiCallback forwards success and failure to the caller's
 * callback unchanged. A null callback is allowed, and the request is still sent. The parameter
 * names given to addParam become keys in the JSON that ApiClient encrypts, so they must match what
 * the server reads.
 */
package api;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;

import callback.ApiCallback;

public class AdminApi {
	/**
	 * ApiRequest.getUrl appends these paths directly to the base URL, so they carry no leading
	 * slash.
	 */
	public static final String LOGIN_PATH= "admin/loginByPwd";

	public static final String FEEDBACK_LIST_PATH= "admin/feedbackGetListByType";
	public static final String FEEDBACK_REPLY_LIST_PATH= "admin/feedbackGetReplyList";
	public static final String FEEDBACK_UPLOAD_REPLY_PATH= "admin/feedbackUploadReply";

	/**
	 * replyType and fromFeedbackId are sent as given, with no range check. The server side decides
	 * what values are accepted.
	 */
	public static void getFeedbackList(String adminToken, int replyType, long fromFeedbackId, ApiCallback callback) {
		ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK_LIST_PATH);
		apiRequest.addParam("adminToken", adminToken);
		apiRequest.addParam("replyType", replyType);
		apiRequest.addParam("fromFeedbackId", fromFeedbackId);
		// Params sit in a LinkedHashMap, so the JSON lists adminToken, replyType and
		// fromFeedbackId in the order they were added.
		ApiClient.executeAsync(apiRequest, new ApiCallback() {
			@Override
			public void onSuccess(CommonResponseInfo responseInfo) {
				// This null check is what lets a caller pass no callback and fire the request
				// anyway.
				if(callback != null) {
					callback.onSuccess(responseInfo);
				}
			}

			@Override
			public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onFailure(throwable, responseInfo);
				}
			}
		});
	}

	/**
	 * This takes the same admin token as the list call and adds only the id of the feedback whose
	 * replies are wanted.
	 */
	public static void getFeedbackReplyList(String adminToken, long feedbackId, ApiCallback callback) {
		ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK_REPLY_LIST_PATH);
		apiRequest.addParam("adminToken", adminToken);
		apiRequest.addParam("feedbackId", feedbackId);

		ApiClient.executeAsync(apiRequest, new ApiCallback() {
			@Override
			public void onSuccess(CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onSuccess(responseInfo);
				}
			}

			@Override
			public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onFailure(throwable, responseInfo);
				}
			}
		});
	}

	/**
	 * The reply text goes into the params map like any other value, so it travels only inside the
	 * encrypted data field.
	 */
	public static void uploadFeedbackReply(String adminToken, long feedbackId, String reply, ApiCallback callback) {
		ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", FEEDBACK_UPLOAD_REPLY_PATH);
		apiRequest.addParam("adminToken", adminToken);
		apiRequest.addParam("feedbackId", feedbackId);
		apiRequest.addParam("reply", reply);

		ApiClient.executeAsync(apiRequest, new ApiCallback() {
			@Override
			public void onSuccess(CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onSuccess(responseInfo);
				}
			}

			@Override
			public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onFailure(throwable, responseInfo);
				}
			}
		});
	}

	/**
	 * No token is sent. The password goes into the params map and is encrypted with the rest by
	 * ApiClient.buildFormParam.
	 */
	public static void loginByPassword(String pwd, ApiCallback callback) {
		ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", LOGIN_PATH);
		apiRequest.addParam("pwd", pwd);
		ApiClient.executeAsync(apiRequest, new ApiCallback() {
			@Override
			public void onSuccess(CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onSuccess(responseInfo);
				}
			}

			@Override
			public void onFailure(Throwable throwable, CommonResponseInfo responseInfo) {
				if(callback != null) {
					callback.onFailure(throwable, responseInfo);
				}
			}
		});
	}
}
