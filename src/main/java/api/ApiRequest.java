/*
 * Holds one call's method, base URL, path, headers and parameters. The API wrappers fill it, and
 * ApiClient.buildFormParam reads its params and URL.
 */
package api;

import android.text.TextUtils;

import app.prefs.AppPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRequest {
	public enum HttpMethod{
		GET,
		POST,
		DELETE,
		PUT;

		/**
		 * Returns a new array on each call, so a caller can change it without affecting others.
		 */
		public static HttpMethod[] allMethods() {
			return new HttpMethod[] {GET, POST, DELETE, PUT};
		}
	}

	public HttpMethod method;
	public String baseUrl;
	public String path;
	public Map<String, String> headers;
	public Map<String, Object> params;

	public ApiRequest(HttpMethod method, String baseUrl, String path) {
		this.method = method;
		this.baseUrl = baseUrl;
		this.path = path;
	}

	/**
	 * The map is created before the key check, so even a rejected empty key leaves params
	 * non-null. Null values are stored. A duplicate key replaces the value but keeps its first
	 * position in the JSON.
	 */
	public void addParam(String key, Object value) {
		if(params == null) {
			params = new LinkedHashMap<>();
		}
		if(TextUtils.isEmpty(key)) {
			return;
		}
		params.put(key, value);
	}

	public void addHeader(String key, String value) {
		if(headers == null) {
			headers = new LinkedHashMap<>();
		}
		if(TextUtils.isEmpty(key)) {
			return;
		}
		headers.put(key, value);
	}

	/**
	 * Creating the map lazily means buildFormParam gets an empty map, serialized as "{}", for a
	 * request with no params.
	 */
	public Map<String, Object> getParams() {
		if(params == null) {
			params = new LinkedHashMap<>();
		}
		return params;
	}

	/**
	 * Plain concatenation, so baseUrl must end with "/". For example, ".../note-api/" plus
	 * "admin/loginByPwd". A non-empty AppPrefs ApiBaseUrl setting takes the place of baseUrl.
	 */
	public String getUrl() {
		String apiBaseUrl = AppPrefs.getApiBaseUrl();
		return (TextUtils.isEmpty(apiBaseUrl) ? baseUrl : apiBaseUrl).concat(path);
	}
}
