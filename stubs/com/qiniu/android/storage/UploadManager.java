// Stand-in for the Qiniu SDK's uploader (UploadManager): a form upload, one multipart POST of
// "token", "key", the options' params, "crc32" (when checked) and "file", sent through OkHttp.
// The address is the "uploadUrl" of the token's put policy (the token's last part, URL-safe
// base64 JSON) when the issuing server names one, else the configured zone's first host.
package com.qiniu.android.storage;

import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private final Configuration config;
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** Uploads on the calling thread and returns when the server has answered; null options are the defaults. */
    public ResponseInfo syncPut(File file, String key, String token, UploadOptions options) {
        if (options == null) {
            options = new UploadOptions(null, null, false, null, null);
        }
        String url = uploadUrl(token);
        HttpUrl parsed = HttpUrl.parse(url);
        String host = parsed != null ? parsed.host() : url;
        // Cancellation is checked only here, before sending; the SDK also checks it while the file
        // is being sent, so a later cancel does not stop this upload.
        if (options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            return new ResponseInfo(ResponseInfo.Cancelled, null, host, "cancelled by user", null);
        }
        try {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", token);
            if (key != null) {
                form.addFormDataPart("key", key);
            }
            if (options.params != null) {
                for (Map.Entry<String, String> param : options.params.entrySet()) {
                    form.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            if (options.checkCrc) {
                form.addFormDataPart("crc32", String.valueOf(crc32(file)));
            }
            String mimeType = options.mimeType != null ? options.mimeType : "application/octet-stream";
            form.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get(mimeType)));
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    // not JSON: kept as the error text below
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : body;
                }
                ResponseInfo info = new ResponseInfo(response.code(), response.header("X-Reqid"), host, error, json);
                // Progress is reported once, as 1.0 after a successful reply; the SDK reports it
                // in steps as the bytes go out.
                if (info.isOK() && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                return info;
            }
        } catch (IOException | IllegalArgumentException e) {
            return new ResponseInfo(ResponseInfo.NetworkError, null, host, e.toString(), null);
        }
    }

    private String uploadUrl(String token) {
        try {
            String policy = token.substring(token.lastIndexOf(':') + 1);
            JSONObject json = new JSONObject(new String(Base64.decode(policy, Base64.URL_SAFE), StandardCharsets.UTF_8));
            if (json.has("uploadUrl")) {
                return json.getString("uploadUrl");
            }
        } catch (IllegalArgumentException | JSONException e) {
            // not a put policy: use the zone
        }
        // Only this first host is used, with no retry; the SDK moves on to the zone's other hosts
        // when a request fails.
        return (config.useHttps ? "https://" : "http://") + config.zone.upDomains[0];
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                crc.update(buffer, 0, n);
            }
        }
        return crc.getValue();
    }
}
