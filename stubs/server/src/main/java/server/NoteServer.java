// Stand-in for the app's note server, for local runs and tests (see README.md beside it).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's note server: a small local HTTP server speaking the app's protocol.
 * Requests are forms (requestId, a, data, ...) whose data is AES/CBC with the key and IV taken
 * from SHA-256 hex of (native key + requestId), as the NativeLib stand-in derives them; answers are
 * the encrypted envelope {a, code, data, msg, requestId, s, t}. State lives in NoteStore for the
 * run. Also serves the file upload (POST /upload, multipart key/token/file) and downloads
 * (GET /files/KEY?e=..&token=..).
 */
public class NoteServer {
    public static final String DEFAULT_NATIVE_KEY = "YOUR_NATIVE_LIB_KEY";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String nativeKey;
    private final NoteStore store;
    private HttpServer http;
    private ExecutorService executor;

    public NoteServer(String nativeKey) {
        this.nativeKey = nativeKey;
        this.store = new NoteStore();
    }

    public NoteStore getStore() {
        return store;
    }

    /** Starts on the loopback address; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL the app's ApiBaseUrl setting takes. */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/v1/note-api/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        NoteServer server = new NoteServer(args.length > 1 ? args[1] : DEFAULT_NATIVE_KEY);
        server.start(port);
        System.out.println("[note-server] listening; set ApiBaseUrl to " + server.baseUrl());
        System.out.println("[note-server] admin password: " + server.store.adminPassword);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.equals("/upload") && ex.getRequestMethod().equals("POST")) {
                handleUpload(ex);
            } else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
                byte[] bytes = store.download(path.substring("/files/".length()), q.get("e"), q.get("token"));
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
            } else if (ex.getRequestMethod().equals("POST") || ex.getRequestMethod().equals("PUT")) {
                handleApi(ex, path, host);
            } else {
                send(ex, 404, new byte[0], "text/plain");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private void handleApi(HttpExchange ex, String path, String host) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        String requestId = form.get("requestId");
        String[] parts = path.split("/");
        String endpoint = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
        NoteStore.Reply reply;
        try {
            String plain = "1".equals(form.get("a")) ? new String(aes(Cipher.DECRYPT_MODE, requestId,
                    Base64.getDecoder().decode(form.get("data"))), StandardCharsets.UTF_8) : form.get("data");
            JsonObject params = JsonParser.parseString(plain).getAsJsonObject();
            reply = store.call(endpoint, params, host);
        } catch (NoteStore.Refusal r) {
            reply = new NoteStore.Reply(r.code, r.getMessage(), null, false);
        } catch (Exception e) {
            reply = new NoteStore.Reply("1999", "请求无法解析: " + e, null, false);
        }
        JsonObject env = new JsonObject();
        String data = "";
        if (reply.data != null) {
            String json = GSON.toJson(reply.data);
            data = reply.gzip ? Base64.getEncoder().encodeToString(gzip(json)) : json;
        }
        env.addProperty("a", 1);
        env.addProperty("code", reply.code);
        env.addProperty("data", data.isEmpty() ? "" : Base64.getEncoder().encodeToString(
                aes(Cipher.ENCRYPT_MODE, requestId, data.getBytes(StandardCharsets.UTF_8))));
        env.addProperty("msg", reply.msg);
        env.addProperty("requestId", requestId);
        env.addProperty("s", md5(data));
        env.addProperty("t", System.currentTimeMillis());
        send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void handleUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            send(ex, 400, "{\"error\":\"multipart expected\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
        Map<String, byte[]> parts = parseMultipart(readAll(ex.getRequestBody()), boundary);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        String error = store.upload(key, token, parts.get("file"));
        String body = error == null ? "{\"key\":" + GSON.toJson(key) + ",\"hash\":\"" + md5(new String(parts.get("file"), StandardCharsets.ISO_8859_1)) + "\"}"
                : "{\"error\":" + GSON.toJson(error) + "}";
        send(ex, error == null ? 200 : 401, body.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private byte[] aes(int mode, String requestId, byte[] input) throws IOException {
        try {
            String secret = sha256Hex(nativeKey + requestId);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(secret.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(secret.substring(16, 32).getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static String sha256Hex(String text) {
        return hex("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        return hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }

    static String hex(String algorithm, byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gzip(String json) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return bos.toByteArray();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Splits a multipart/form-data body into its named parts (field name to raw bytes). */
    static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the CRLF after the boundary line
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] value = new byte[next - 2 - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
