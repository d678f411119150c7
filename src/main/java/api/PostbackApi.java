/*
 * Sends a marketing event as a key/value pair with the guest token, and optionally the user token,
 * through ApiClient.executeAsync. The outcome goes to the caller's callback if one is given.
 */
package api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;

import callback.ApiCallback;

public class PostbackApi {
	public static final String UPLOAD_EVENT_PATH = "marketing-postback/uploadEvent";
	
	public static void uploadEvent(String guestToken, @Nullable String userToken, String key, String value,
								   ApiCallback callback) {	
		ApiRequest apiRequest = new ApiRequest(ApiRequest.HttpMethod.POST, "https://api.notes.example/v1/note-api/", UPLOAD_EVENT_PATH);
		apiRequest.addParam("guestToken", guestToken);
		// userToken is added only when non-empty, so null or "" leaves the field out of the JSON
		// instead of sending a null value.
		if(!TextUtils.isEmpty(userToken)) {
			apiRequest.addParam("userToken", userToken);
		}
		apiRequest.addParam("key", key);
		apiRequest.addParam("value", value);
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
