/*
 * Round-trip test of `CloudApi` against an in-process `NoteServer` under Robolectric. Set-up
 * readies native code, MMKV and a `TimeProvider` that does not persist, then `ApiClient` with a
 * server-time hook. The server starts last and is kept on `host` so `@After` can stop it. The test
 * logs in, uploads one note and reads page 1 back.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.prefs.AppPrefs;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.common.api.bean.ApiAsyncExecuteResult;
import com.beldarel.noteapp.common.api.bean.CommonPageInfo;
import com.beldarel.noteapp.common.api.bean.GuestInfo;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.common.api.bean.UploadRecordResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.nativelib.NativeLib;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import launch.AppHost;
import server.NoteServer;
import time.TimeProvider;
import time.TimeProviderConfig;

/** CloudApi against the note server stand-in, started in-process and set as ApiBaseUrl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CloudApiServerTest.TestApp.class)
public class CloudApiServerTest {

    /** The app's Application without its SDK start-up; CloudApi only reads its instance. */
    public static class TestApp extends CZApplication {
        @Override
        public void onCreate() {
            // `super.onCreate` is skipped, so none of the app's start-up runs; only the instance
            // field is set.
            instance = this;
        }
    }

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NativeLib.init(context, NoteServer.DEFAULT_NATIVE_KEY);
        MMKV.initialize(context);
        TimeProvider.init(context, false, new TimeProviderConfig(false));
        // Every response's server stamp and round trip are passed to `Sync.update` with zone UTC,
        // so requests made in the test move the shared clock.
        ApiClient.init(context, (t, elapsed) -> TimeProvider.getInstance().getSync().update(t, "UTC", elapsed));
        host.server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void uploadedNoteComesBackInItsPage() throws Exception {
        // Guest info is fetched through `host.await` and saved in `AppPrefs` before `apiLogin`
        // runs.
        AppPrefs.setGuestInfo(host.await(CloudApi::getGuestUser).getDataObject(GuestInfo.class));
        UserInfo user = host.apiLogin("13800000000");

        WaitUploadRecordInfoEntity record = new WaitUploadRecordInfoEntity();
        // The record carries a local tmp id, empty JSON lists for content and labels, and skin 0.
        // `uploadRecord` hands back its result directly, with no callback.
        record.setActionType(1);
        record.setTmpId(42L);
        record.setTitle("购物");
        record.setContentJson("[]");
        record.setLabelJson("[]");
        record.setSkinId("0");
        ApiAsyncExecuteResult upload = CloudApi.uploadRecord(user.getToken(), "upload-1", record);
        assertNull(upload.getThrowable());
        long recordId = upload.getResponseInfo().<UploadRecordResponseInfo>getDataObject(UploadRecordResponseInfo.class).getRecordId();

        ApiAsyncExecuteResult page = CloudApi.getRecordsByPage(user.getToken(), 1);
        assertEquals("0", page.getResponseInfo().getCode());
        CommonPageInfo<RecordResponseInfo> info = page.getResponseInfo()
                .getDataObject_Gzip(new TypeToken<CommonPageInfo<RecordResponseInfo>>() {}.getType());
        // A total of one plus a matching id and title show the uploaded note is the page's only
        // entry.
        assertEquals(1, info.getTotal());
        assertEquals(recordId, info.getList().get(0).getRecordId());
        assertEquals("购物", info.getList().get(0).getTitle());
    }
}
