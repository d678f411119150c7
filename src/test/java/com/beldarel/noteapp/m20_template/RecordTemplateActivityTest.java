/*
 * Logs a user in, opens the editor on empty content and goes to templates, which are rebuilt once
 * to check that their pages survive. A non-member's pick is sent to member purchase, while the
 * same pick after a one-day expiry returns RESULT_OK. The test hands that result to the editor
 * itself and checks that the title takes the template with its date filled in, and that the
 * template then also appears in the recent strip.
 */
package com.beldarel.noteapp.m20_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m05_editor.EditorOpenConfig;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m07_buy.MemberSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RecordTemplateActivityTest {
    @Test
    public void aMemberAppliesADailyTemplateToTheNote() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("登录");
            s.smsLogin("13800000020");
            // Starts the editor from whatever activity is in front, with empty content.
            EditorActivity.startEditor(s.front, EditorOpenConfig.ofContent(""));
            s.run(1000);
            EditorActivity editor = (EditorActivity) s.front;

            s.click(R.id.btnTemplate);
            assertTrue(s.front instanceof RecordTemplateActivity);
            // rebuilt by the system, as after a rotation: its pages still hand on the pick
            s.recreate();
            // Kept because the template screen's result is read from this instance later.
            Activity templates = s.front;
            assertTrue(s.await("日记模板") && s.await("清单模板") && s.await("购物清单"));
            s.tap("{date} 日记");
            s.tap("确定");
            // Without membership, confirming a template opens the purchase screen with a
            // members-only toast.
            assertTrue(s.front instanceof MemberBuyActivity);
            assertTrue(s.awaitToast(s.front.getString(R.string.common_vip_can_use)));
            s.front.finish();
            s.run(200);

            // An expiry one day ahead makes the stored user a member.
            MemberSteps.setVipExpiry(System.currentTimeMillis() + 86400000L);
            s.tap("确定");
            ShadowActivity result = shadowOf(templates);
            assertEquals(Activity.RESULT_OK, result.getResultCode());
            // The activities are built by separate controllers, so the test passes the template
            // screen's result to the editor by hand.
            shadowOf(editor).receiveResult(templates.getIntent(), result.getResultCode(), result.getResultIntent());
            s.run(500);
            assertTrue(s.awaitToast("已套用模板"));
            String title = ((EditText) editor.findViewById(R.id.edtTitle)).getText().toString();
            // The title ends with the template's suffix and no longer holds the placeholder, so
            // the date was filled in.
            assertTrue(title, title.endsWith(" 日记") && !title.contains("{date}"));

            // the recently used strip above the grid now holds it too
            s.click(R.id.btnTemplate);
            assertTrue(s.await("{date} 日记"));
            // Two views carry the template's title: one in the recent strip and one in the grid.
            assertEquals(2, s.views("{date} 日记").size());
        } finally {
            s.stop();
        }
    }
}
