/*
 * Registers a mobile, has the server's store offer it a return award, then logs in and checks that
 * the award dialog shows its title and description and goes away on confirm.
 */
package com.beldarel.noteapp.m01_login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnUserAwardTest {
    private AccountSteps steps;

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void aReturningUserSeesTheAwardTheServerOffers() throws Exception {
        steps = new AccountSteps();
        String mobile = "13800000009";
        steps.register(mobile);
        JsonObject award = new JsonObject();
        award.addProperty("title", "回归礼");
        // The description holds a literal backslash and n, yet the later check expects a real line
        // break, so the shown text must have it converted.
        award.addProperty("description", "欢迎\\n回来");
        steps.server.getStore().offerReturnAward(mobile, award);

        steps.login(mobile);
        assertTrue(steps.await("回归礼"));
        assertTrue(steps.await("欢迎\n回来"));
        // The confirm button is searched from the activity's decor view rather than its content
        // view.
        steps.front.getWindow().getDecorView().findViewById(R.id.btnConfirm).performClick();
        steps.run(1000);
        assertFalse(steps.texts().contains("回归礼"));
    }
}
