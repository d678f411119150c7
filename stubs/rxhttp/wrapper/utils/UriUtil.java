// Stand-in for rxhttp's UriUtil; rxhttp is not served by a registry the build reaches.
package rxhttp.wrapper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** Stand-in for rxhttp's Uri helpers: request bodies and multipart parts read from a content Uri. */
public class UriUtil {

    public static RequestBody asRequestBody(Uri uri, Context context) {
        return asRequestBody(uri, context, 0L, null);
    }

    /** The body streams the Uri's content from skipSize on; contentType null reads the resolver's type. */
    public static RequestBody asRequestBody(Uri uri, Context context, long skipSize, MediaType contentType) {
        MediaType type = contentType != null ? contentType : parse(context.getContentResolver().getType(uri));
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        throw new IOException("cannot open " + uri);
                    }
                    in.skip(skipSize);
                    try (Source source = Okio.source(in)) {
                        sink.writeAll(source);
                    }
                }
            }
        };
    }

    public static MultipartBody.Part asPart(Uri uri, Context context, String key) {
        return asPart(uri, context, key, displayName(uri, context), 0L, null);
    }

    public static MultipartBody.Part asPart(Uri uri, Context context, String key, String filename) {
        return asPart(uri, context, key, filename, 0L, null);
    }

    public static MultipartBody.Part asPart(Uri uri, Context context, String key, String filename, long skipSize, MediaType contentType) {
        return MultipartBody.Part.createFormData(key, filename, asRequestBody(uri, context, skipSize, contentType));
    }

    /** The Uri's display name from the resolver, else its last path segment. */
    public static String displayName(Uri uri, Context context) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return uri.getLastPathSegment();
    }

    private static MediaType parse(String type) {
        return type == null ? null : MediaType.parse(type);
    }
}
