/*
 * Logs in by SMS and uploads three notes straight to CloudApi with action type 3, after which they
 * appear in the recycle bin. Without VIP, the bin hides them and its VIP button opens
 * MemberBuyActivity. With a one-day VIP the test restores one note, deletes one forever, opens the
 * last one read-only and empties the bin. Finally it asks the server for the first page of notes
 * and expects only the restored one.
 */
package com.beldarel.noteapp.m19_recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.api.bean.CommonPageInfo;
import com.beldarel.noteapp.common.api.bean.RecordResponseInfo;
import com.beldarel.noteapp.greendao.entity.WaitUploadRecordInfoEntity;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m07_buy.MemberSteps;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.CloudApi;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {
    @Test
    public void memberRestoresDeletesAndEmptiesTheBin() throws Exception {
        MemberSteps s = new MemberSteps();
        try {
            s.tap("登录");
            s.smsLogin("13800000019");
            String token = AppPrefs.getUserInfo().getToken();
            for (String title : new String[]{"买菜", "旅行", "读书"}) {
                WaitUploadRecordInfoEntity record = new WaitUploadRecordInfoEntity();
                record.setActionType(3);
                // hashCode gives each title the same tmpId on every run.
                record.setTmpId(title.hashCode());
                record.setTitle(title);
                record.setContentJson("[]");
                record.setLabelJson("[]");
                record.setSkinId("0");
                CloudApi.uploadRecord(token, "up-" + title, record);
            }

            s.tap("回收站");
            assertTrue(s.shows("删除的笔记在回收站最多保存90天，超期后自动永久删除"));
            // Without VIP the bin lists none of the uploaded notes.
            assertFalse(s.shows("买菜"));
            s.tap(s.app.getString(R.string.common_vip_can_use));
            assertTrue(s.front instanceof MemberBuyActivity);
            // The first finish closes the purchase screen and the second closes the bin, so the
            // next tap on "回收站" opens a fresh bin.
            s.front.finish();
            s.run(200);
            s.front.finish();
            s.run(200);

            // 86400000 ms is one day of VIP.
            MemberSteps.setVipExpiry(System.currentTimeMillis() + 86400000L);
            s.tap("回收站");
            RecycleBinActivity bin = (RecycleBinActivity) s.front;
            assertFalse(bin.findViewById(R.id.cardNoVipHint).isShown());
            assertTrue(s.await("买菜") && s.await("旅行") && s.await("读书"));

            longTap(s, "旅行");
            s.click(R.id.cardRecover);
            assertTrue(s.awaitToast("恢复成功"));
            longTap(s, "买菜");
            s.click(R.id.cardDeleteForever);
            s.tap("确定");
            assertTrue(s.awaitToast("永久删除成功"));
            s.tap("读书");
            assertTrue(s.front instanceof EditorActivity);
            // A note opened from the bin shows the mask that blocks editing.
            assertTrue(s.front.findViewById(R.id.viewCantEditMask).isShown());
            s.front.finish();
            s.run(500);
            // On the bin screen this button empties the whole bin once the dialog is confirmed.
            s.click(R.id.btnShare);
            s.tap("确定");
            assertTrue(s.awaitToast("全部永久删除成功"));
            assertFalse(s.shows("读书"));

            CommonPageInfo<RecordResponseInfo> page = CloudApi.getRecordsByPage(token, 1).getResponseInfo()
                    .getDataObject_Gzip(new TypeToken<CommonPageInfo<RecordResponseInfo>>() {}.getType());
            // Only the restored note is left on the server.
            assertEquals(1, page.getTotal());
            assertEquals("旅行", page.getList().get(0).getTitle());
        } finally {
            s.stop();
        }
    }

    /**
     * Climbs from the text to the first long-clickable ancestor and long-clicks it. It then runs
     * 1000 ms so the recover and delete-forever cards are shown.
     */
    private static void longTap(MemberSteps s, String text) throws Exception {
        View v = s.shown(text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        s.run(1000);
    }
}
