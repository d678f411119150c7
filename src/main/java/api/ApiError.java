/*
 * Classifies a failure throwable into a display message and a code, testing types in a fixed order
 * so that the first matching branch wins. Network messages come from string resources through
 * ApiClient's stored Context, so ApiClient.init must have run first. ApiErrorConsumer builds these
 * objects on RxJava error paths, and ApiClient.onDownloadError reads the code.
 */
package api;

import android.text.TextUtils;

import com.beldarel.noteapp.R;
import com.google.gson.JsonSyntaxException;

import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Turns a throwable into a user-facing message and a code. code stays 0 unless the cause is
 * HttpStatusCodeException or ParseException.
 */
public class ApiError {
	public int code;
	public String message;
	public Throwable cause;

	public ApiError(Throwable cause) {
		this.cause = cause;

		if (cause instanceof UnknownHostException) {
			if (!ApiClient.isNetworkAvailable()) {
				message = getResString(R.string.network_error);
			} else {
				message = getResString(R.string.network_no_network);
			}
		} else if (cause instanceof SocketTimeoutException ||
				cause instanceof TimeoutException) {
			message = getResString(R.string.network_timeout);
		} else if (cause instanceof ConnectException) {
			message = getResString(R.string.network_server_exception);
		} else if (cause instanceof HttpStatusCodeException) {
			String msg = cause.getLocalizedMessage();
			// parseInt expects the localized message to be the numeric status, such as "416". A
			// non-numeric message throws NumberFormatException out of this constructor.
			code = Integer.parseInt(msg);
			if ("416".equals(msg)) {
				message = "请求范围不符合要求";
			} else {
				message = cause.getMessage();
			}
		} else if (cause instanceof JsonSyntaxException) {
			message = "数据解析失败,请稍后再试";
		} else if (cause instanceof ParseException) {
			String msg = cause.getLocalizedMessage();
			// The same parse applies here, so the ParseException message must also be numeric.
			code = Integer.parseInt(msg);

			message = cause.getMessage();
			if (TextUtils.isEmpty(message)) {
				message = msg;
			}
		} else {
			message = cause.getMessage();
		}
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getResString(int resId) {
		return ApiClient.getAppContext().getString(resId);
	}

	public Throwable getCause() {
		return cause;
	}
}
