/*
 * Starts a `NoteServer` before each test and stops it after, driving an `AppHost` built with false
 * from the launcher. Tapping 同意 on the splash screen and running 2000 ms must reach `MainActivity`
 * with four pages and the second one selected. The 记事 text must show, agreement must be saved and
 * a guest token stored. Tapping 退出 must leave no front activity and agreement unsaved.
 */
package com.beldarel.noteapp.m00_launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.prefs.AppPrefs;
import com.beldarel.noteapp.m02_main.MainActivity;

import launch.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NoteServer;

/** The start from the launcher, against the note server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private NoteServer server;
    private final AppHost host = new AppHost(false);

    @Before
    public void startServer() throws Exception {
        // The server is kept in this class rather than on `host`, so `stopServer` stops it
        // directly.
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void agreeLeadsToMainActivityOnTheNoteTab() throws Exception {
        host.launch();
        assertTrue(host.front instanceof SplashActivity);
        host.tap("同意");
        host.run(2000);

        assertTrue(host.front instanceof MainActivity);
        MainActivity main = (MainActivity) host.front;
        assertEquals(4, main.viewPager.getAdapter().getCount());
        // Index 1, the second of the four pages, must be the one shown after start.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(host.texts().contains("记事"));
        assertTrue(AppPrefs.isPrivacyAgreed());
        assertNotNull(AppPrefs.getGuestInfo().getGuestToken());
    }

    @Test
    public void exitOnThePrivacyDialogFinishes() throws Exception {
        host.launch();
        host.tap("退出");

        assertNull(host.front);
        assertFalse(AppPrefs.isPrivacyAgreed());
    }
}
