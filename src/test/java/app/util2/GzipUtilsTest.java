/*
 * Checks that JSON holding non-ASCII text survives, byte for byte as UTF-8, a pass through
 * `GzipUtils.compress`, single-line Base64, decoding and `GzipUtils.decompress`.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GzipUtilsTest {

    @Test
    public void roundTripsServerData() throws Exception {
        String json = "{\"records\":[{\"title\":\"笔记\"}]}";
        // `NO_WRAP` is used on both sides, so the encoded text is one line and decodes with the
        // same flag.
        String wire = Base64.encodeToString(GzipUtils.compress(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        byte[] back = GzipUtils.decompress(Base64.decode(wire, Base64.NO_WRAP));
        assertEquals(json, new String(back, StandardCharsets.UTF_8));
    }
}
