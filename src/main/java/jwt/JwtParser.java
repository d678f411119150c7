/*
 * Splits the token on dots into Part objects at construction. Each part keeps its raw text and
 * decodes only when getJsonObject is called.
 */
package jwt;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits a JWT into its dot-separated parts; each part decodes (base64url) to JSON. The
 * signature is not checked.
 */
public class JwtParser {
    private final List<Part> parts = new ArrayList<>();

    public JwtParser(String token) {
        // A limit of -1 keeps trailing empty segments, so "a.b." yields three parts, the last one
        // empty.
        for (String segment : token.split("\\.", -1)) {
            parts.add(new Part(segment));
        }
    }

    public List<Part> getParts() {
        return parts;
    }

    public static class Part {
        private final String segment;

        public Part(String segment) {
            this.segment = segment;
        }

        public String getSegment() {
            return segment;
        }

        public JSONObject getJsonObject() throws JSONException {
            // Decodes URL-safe base64 without padding. Text that is not base64 or does not decode
            // to a JSON object makes this throw.
            byte[] bytes = Base64.decode(segment, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
