/*
 * Runs as a JUnit test only to get a Robolectric app. It starts the server and prints its URL,
 * launches the app through a printing host, may press 同意, and runs three more seconds before
 * stopping the server.
 */
package launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NoteServer;

/**
 * Starts the app from its launcher against the note server stand-in and prints what shows (see
 * README: Start the app). With -Dlaunch.agree=true it presses 同意 on the privacy dialog.
 * Asserts nothing; its name keeps it out of a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        NoteServer server = AppHost.startServer();
        System.out.println("note server: " + server.baseUrl());
        try {
            // Printing on, so every change of front, text and fragments is written out.
            AppHost host = new AppHost(true);
            host.launch();
            if (Boolean.getBoolean("launch.agree")) host.tap("同意");
            host.run(3000);
        } finally {
            server.stop();
        }
    }
}
