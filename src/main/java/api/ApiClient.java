/*
 * Sends the app's API requests, decodes their replies and downloads files. A request flows from
 * ApiRequest into buildFormParam. That method serializes the params to JSON, AES-encrypts them
 * with a key and IV split from NativeLib.ckai(requestId), and posts them as form fields.
 * executeAsync or executeSync then passes the reply body to parseResponse, which classifies
 * failure codes and decrypts the data field with the same derivation. init must run before any
 * request or error handling, because getAppContext, isNetworkAvailable and ApiError's string
 * lookups read the Context it stores.
 */
package api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.nativelib.NativeLib;

import callback.ApiCallback;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import log.AppLog;

import rxhttp.wrapper.entity.Progress;

import http.request.param.AbstractRequest;
import http.request.param.BaseParam;
import http.request.param.FormParam;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.utils.GsonUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.ssl.HttpsUtils;

import time.TimeProvider;

import java.io.File;
import java.io.IOException;
import java.security.Key;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

public class ApiClient {
	public static final String TAG="m";

	/**
	 * These four helpers have empty bodies, so progress and download messages routed through them
	 * produce no output. AppLog.debug in parseResponse is a separate path.
	 */
	public static final void logInfo(String msg) {
	}

	public static final void logError(String msg) {
	}

	public static final void logDebug(String msg) {
	}

	public static final void logVerbose(String msg) {
	}

	public static void logProgress(String msg) {
		logInfo(msg);
	}

	/**
	 * Each failure type below is passed to ApiCallback.onFailure and stored in
	 * ApiAsyncExecuteResult. NullResponseException and ResponseConvertException share one message,
	 * so only the type tells them apart.
	 */
	public static class TokenInvalidatedException extends RuntimeException {
		public TokenInvalidatedException() {
			super("TOKEN IS INVALIDATED!!!");
		}
	}

	public static class DecryptFailureException extends RuntimeException {
		public DecryptFailureException() {
			super("CommonResponseInfo decrypt FAILURE!!!");
		}
	}

	public static class NullResponseException extends RuntimeException{
		public NullResponseException() {
			super("CommonResponseInfo convert FAILURE!!!");
		}
	}

	public static class ResponseConvertException extends RuntimeException{
		public ResponseConvertException() {
			super("CommonResponseInfo convert FAILURE!!!");
		}
	}

	public static class ServerFailureException extends RuntimeException{
		public ServerFailureException() {
			super("ServerFailureException!!!");
		}
	}
	
	/**
	 * This is set only by init. Before init it is null, so isNetworkAvailable returns false and
	 * ApiError.getResString throws NullPointerException.
	 */
	public static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * This configures RxHttp once with 30-second connect, read and write timeouts. It also stores
	 * the context and the progress listener in static fields, so a second call replaces both.
	 */
	public static void init(Context context, DownloadProgressListener callback) {
		appContext = context;
		progressCallback = callback;
		File cookieDir = new File(context.getExternalCacheDir(), "RxHttpCookie");
		HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();

		// 创建httpClient的builder
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(30L, TimeUnit.SECONDS)
				.readTimeout(30L, TimeUnit.SECONDS)
				.writeTimeout(30L, TimeUnit.SECONDS);


		// HTTPS
		builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);

		// 创建okhttp client
		OkHttpClient okHttpClient = builder.build();

		// 用okhttp client初始化rxhttp
		RxHttpPlugins.init(okHttpClient).setDebug(true).setOnParamAssembly(o -> {
			// Identity hook: an assembled param passes through unchanged, so nothing is added
			// beyond what buildFormParam set.
			return o;
		});
	}

	/**
	 * The null callback passed to parseResponse means the outcome is reported only through the
	 * returned result. A transport IOException becomes a result with no response info.
	 */
	public static ApiAsyncExecuteResult executeSync(ApiRequest request) {
		BaseParam formParam = buildFormParam(request);

		try {
			// The start time is read before the call so that parseResponse can report elapsed
			// milliseconds to progressCallback.
			long current = System.currentTimeMillis();
			return parseResponse(current, formParam.asString(), null);
		} catch (IOException e) {
			e.printStackTrace();
			return new ApiAsyncExecuteResult(e, null);
		}
	}

	/**
	 * Returns at once. The Disposable from subscribe is not kept, so the caller cannot cancel this
	 * request.
	 */
	public static void executeAsync(ApiRequest request, ApiCallback callback) {
		AbstractRequest formParam = buildFormParam(request);
		long current = System.currentTimeMillis();
		// Callbacks run on AndroidSchedulers.mainThread(). Transport errors go to
		// onExecuteError. Every received body, even one with a failure code, goes through
		// parseResponse.
		formParam.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(o ->
				onExecuteSuccess(current, callback, o),
				throwable -> onExecuteError(callback, throwable));
	}

	/**
	 * Transport failures carry no response info, so the second argument is null. Callers tell them
	 * apart from server-side failures by the exception type.
	 */
	public static void onExecuteError(ApiCallback callback, Throwable throwable) throws Throwable {
		if (callback != null) {
			callback.onFailure(throwable, null);
		}
	}

	public static void onExecuteSuccess(long current, ApiCallback callback, String o) throws Throwable {
		parseResponse(current, o, callback);
	}

	public static FormParam buildFormParam(ApiRequest request) {
		FormParam formParam = BaseParam.postForm(request.getUrl());

		// Both values come from TimeProvider's current time info. The timestamp seeds the request
		// id, and t is sent as its own field.
		long timestamp = TimeProvider.getInstance().getTimeInfo().getTimestamp();
		long t = TimeProvider.getInstance().getTimeInfo().getRequestTime();
		// The two-argument MD5 uses the timestamp as both data and salt, then lowercases the hex.
		// Two requests built with the same timestamp therefore share a requestId and the same
		// derived key.
		String strRequestId = EncryptUtils.encryptMD5ToString(String.valueOf(timestamp), String.valueOf(timestamp)).toLowerCase();

		Map<String, Object> params = request.getParams();

		// Params become JSON before encryption. A request with no params serializes as "{}".
		String strData = GsonUtil.toJson(params);

		// decryptResponseData later repeats this key derivation from the requestId the response
		// carries.
		RequestParams securityParams = buildSignedParams(strRequestId, strData);

		int encryptType = securityParams.getEncryptType();
		String signature = securityParams.getSignature();
		String encryptedData = securityParams.getEncryptedData();

		// Only requestId, t and the fixed client fields travel in the clear; the caller's params
		// exist only inside data. Field a holds the encryption type, which decryptResponseData
		// checks on replies.
		formParam.addFormParam("requestId", strRequestId);
		formParam.addFormParam("t", t);
		formParam.addFormParam("osType", "android");
		formParam.addFormParam("channel", "default");
		formParam.addFormParam("version", 30601);
		formParam.addFormParam("a", encryptType);
		formParam.addFormParam("s", signature);
		formParam.addFormParam("data", encryptedData);
		return formParam;
	}

	/**
	 * Checks run in this order: empty body, JSON parse, failure codes 1000 and 1999, token codes,
	 * then decryption. Each failure calls onFailure and returns a result holding a new exception of
	 * the same type. A null code or any other throw ends in the catch with null response info.
	 */
	public static ApiAsyncExecuteResult parseResponse(long startTime, String responseBody, ApiCallback callback) {
		AppLog.debug("http.strResponseBody.beforeDecrypt=" + responseBody);
		if(TextUtils.isEmpty(responseBody)) {
			if(callback != null) {
				callback.onFailure(new ResponseConvertException(), null);
			}
			return new ApiAsyncExecuteResult(new ResponseConvertException(), null);
		} else {
			try {
				CommonResponseInfo responseInfo = GsonUtil.fromJson(responseBody, CommonResponseInfo.class);
				if(responseInfo != null) {
					// 统计请求时间
					if(progressCallback != null) {
						long elapsedTime = System.currentTimeMillis() - startTime;
						progressCallback.onProgress(responseInfo.getT(), elapsedTime);
					}
					// 失败了，统一错误提示内容
					if (responseInfo.getCode().equals("1000") ||
							responseInfo.getCode().equals("1999")
					) {
						if(callback != null) {
							callback.onFailure(new ServerFailureException(), responseInfo);
						}
						return new ApiAsyncExecuteResult(new ServerFailureException(), responseInfo);
					}

					// token失效
					if(isTokenInvalid(responseInfo)) {
						if(callback != null) {
							callback.onFailure(new TokenInvalidatedException(), responseInfo);
						}
						return new ApiAsyncExecuteResult(new TokenInvalidatedException(), responseInfo);
					}

					// 解密失败处理逻辑
					String decryptedData = decryptResponseData(responseInfo);
					// With a=1, an empty or undecryptable data field ends here as
					// DecryptFailureException. With any other a, the raw data is returned as is,
					// so an empty data field also fails here.
					if(TextUtils.isEmpty(decryptedData)) {
						if(callback != null) {
							callback.onFailure(new DecryptFailureException(), responseInfo);
						}
						return new ApiAsyncExecuteResult(new DecryptFailureException(), responseInfo);
					}

					// 成功情况下的处理逻辑
					responseInfo.setData(decryptedData);
					AppLog.debug("http.strResponseBody.decrypted=" + responseBody);
					if(callback != null) {
						callback.onSuccess(responseInfo);
					}

					return new ApiAsyncExecuteResult(null, responseInfo);
				} else {
					if(callback != null) {
						callback.onFailure(new NullResponseException(), null);
					}
					return new ApiAsyncExecuteResult(new NullResponseException(), null);
				}
			} catch (Throwable e) {
				if(callback != null) {
					callback.onFailure(e, null);
				}
				return new ApiAsyncExecuteResult(e, null);
			}
		}
	}

	// token失效的返回码
	public static boolean isTokenInvalid(CommonResponseInfo responseInfo) {
		String[] invalidUATCodeArr = new String[] {
				"1001",
				"1002",
				"1003",
				"1004",
				"1005",
				"1006",
				"1007",
		};
		for (String invalidUATCode : invalidUATCodeArr) {
			if(responseInfo.getCode().equalsIgnoreCase(invalidUATCode)){
				return true;
			}
		}
		return false;
	}

	/**
	 * This mirrors buildSignedParams: characters 0–15 of the ckai string become the key and 16–31
	 * the IV. A string shorter than 32 characters throws StringIndexOutOfBoundsException, which
	 * parseResponse's catch reports.
	 */
	public static String decryptResponseData(CommonResponseInfo responseInfo) {
		if(responseInfo.getA() == 1) {
			// 对称密钥解密
			String symPassword = NativeLib.ckai(responseInfo.getRequestId());
			String symKey = symPassword.substring(0, 16);
			String symIv = symPassword.substring(16, 32);
			String decryptedData = aesDecrypt(symKey, symIv, responseInfo.getData());
			return decryptedData;
		} else {
			return responseInfo.getData();
		}
	}

	/**
	 * Flag 2 is Base64.NO_WRAP, which gives no line breaks and matches the NO_WRAP decode in
	 * aesDecrypt. The key must be 16, 24 or 32 bytes in UTF-8 and the IV exactly 16, or init
	 * throws and this returns null.
	 */
	public static String aesEncrypt(String KEY, String IV, String data) {
		try {
			IvParameterSpec iv = new IvParameterSpec(IV.getBytes("UTF-8"));
			Key key = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			byte[] result = cipher.doFinal(data.getBytes());

			// Hex形式的结果，仅用于日志
			StringBuilder sb = new StringBuilder(result.length * 2);
			for (byte b : result) { // String Hex
				int v = b & 0xFF;
				// Bytes below 16 are padded so each byte yields two hex digits; for example, 0x0A
				// becomes "0a", not "a".
				if (v < 16) {
					sb.append('0');
				}
				sb.append(Integer.toHexString(v));
			}
			String encrypt0 = sb.toString();
			logVerbose("encrypt0："+encrypt0);

			return Base64.encodeToString(result, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Empty input returns null without touching the cipher. A wrong key, bad padding or malformed
	 * Base64 also returns null, and parseResponse turns that null into DecryptFailureException.
	 */
	public static String aesDecrypt(String KEY, String IV, String base64EncodedEncryptedData) {
		if(TextUtils.isEmpty(base64EncodedEncryptedData)) {
			return null;
		}
		try {
			IvParameterSpec iv = new IvParameterSpec(IV.getBytes("UTF-8"));
			Key key = new SecretKeySpec(KEY.getBytes("UTF-8"), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			byte[] result = cipher.doFinal(Base64.decode(base64EncodedEncryptedData, Base64.NO_WRAP));
			String outputString = new String(result);
			return outputString;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This derives the AES key and IV from NativeLib.ckai(requestId), encrypts the JSON, and packs
	 * type, signature and ciphertext for buildFormParam.
	 */
	public static RequestParams buildSignedParams(String requestId, String strData) {
		RequestParams securityParams = new RequestParams();
		String symmetricPasswordRaw = NativeLib.ckai(requestId);
		String symKey = symmetricPasswordRaw.substring(0, 16);
		String symIv = symmetricPasswordRaw.substring(16, 32);

		String signature = EncryptUtils.encryptMD5ToString(symmetricPasswordRaw).toLowerCase();

		// 数据加密
		String encryptedData = aesEncrypt(symKey, symIv, strData);

		// Type 1 is fixed here. It is the same value that decryptResponseData tests on responses.
		securityParams.setEncryptType(1);
		// Field s is the lowercase MD5 of the plaintext JSON, not of the ciphertext.
		securityParams.setSignature(EncryptUtils.encryptMD5ToString(strData).toLowerCase());
		securityParams.setEncryptedData(encryptedData);

		return securityParams;
	}

	/**
	 * Removes any existing target and stale .tmp file, then downloads into absolutePath plus
	 * ".tmp" and renames it on success. An interrupted download therefore leaves only the .tmp
	 * file. Progress is delivered on the main thread, and the returned Disposable cancels the
	 * download.
	 */
	public static Disposable downloadFile(String url, String absolutePath, DownloadCallback callback) {
		long entrustTime = System.currentTimeMillis();
		File destinationFile = new File(absolutePath);
		if(destinationFile.exists()) {
			destinationFile.delete();
		}
		String destFilePath = absolutePath.concat(".tmp");
		File tempFile = new File(destFilePath);
		if(tempFile.exists()) {
			tempFile.delete();
		}
		return BaseParam.get(url).asDownload(tempFile.getAbsolutePath(), AndroidSchedulers.mainThread(), new Consumer<Progress>() {
			@Override
			public void accept(Progress progress) throws Throwable {
				logProgress("下载进度：" + progress.getProgress() + " - " + progress.getCurrentSize() + "/" + progress.getTotalSize());
				if(callback != null) {
					callback.onProgress(progress.getProgress(), progress.getCurrentSize(), progress.getTotalSize());
				}
			}
		}).doFinally(() -> {
			// doFinally runs on success, error and disposal alike.
			logDownloadEnd();
		}).subscribe(
				o -> onDownloadSuccess(entrustTime, tempFile, destinationFile, callback, o),
				new ApiErrorConsumer() {
					@Override
					public void onFailure(ApiError error) throws Exception {
						onDownloadError(absolutePath, callback, error);
					}
				}
		);
	}

	/**
	 * A 416 counts as success only if a non-empty file exists at absolutePath. ApiError sets code
	 * only for HttpStatusCodeException and ParseException, so any other error has code 0 and goes
	 * to onError.
	 */
	public static void onDownloadError(String absolutePath, DownloadCallback callback, ApiError error) throws Exception {
		error.getCause().printStackTrace();
		logError("下载失败：" + error.getCode());
		if(error.getCode() == 416 && new File(absolutePath).length() > 0) {
			if(callback != null) {
				callback.onSuccess();
			}
		} else {
			if(callback != null) {
				callback.onError(error);
			}
		}
	}

	public static void onDownloadSuccess(long entrustTime, File tempFile, File destinationFile, DownloadCallback callback, String o) throws Throwable {
		// Elapsed time is counted from when downloadFile was called, so it includes queueing and
		// connection setup.
		long elapsedTime = System.currentTimeMillis() - entrustTime;
		logInfo("下载成功：耗时" + String.valueOf( elapsedTime / 1000.0) + "秒");
		boolean isRenamed = tempFile.renameTo(destinationFile);
		if(callback != null) {
			callback.onSuccess();
		}
	}

	public static void logDownloadEnd() throws Throwable {
		logInfo("下载结束");
	}

	/**
	 * Returns false when init has not run or there is no active network. Otherwise it returns the
	 * active network's isAvailable().
	 */
	public static boolean isNetworkAvailable() {
		Context context = getAppContext();
		if(context != null) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getActiveNetworkInfo();
			if(networkInfo != null){
				return networkInfo.isAvailable();
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * Set by init. parseResponse calls it for each non-null parsed response with
	 * responseInfo.getT() and the milliseconds elapsed since the request started.
	 */
	public static DownloadProgressListener progressCallback;
	public interface DownloadProgressListener {
		void onProgress(long t, long elapsedTime);
	}

	/**
	 * onSuccess also fires for a 416 error when a non-empty file already exists at the target
	 * path.
	 */
	public interface DownloadCallback {
		void onProgress(int progress, long currentSize, long totalSize);
		void onError(ApiError error);
		void onSuccess();
	}
}
