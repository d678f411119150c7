/*
 * Drives the 搜索 tab's chips against notes and schedules saved through SearchSteps: the favourite
 * and label chips, history chips added by typing in SearchAllActivity, the preset time ranges and
 * the date range popup. Each chip tap opens a result list that steps.results reads, and steps.back
 * returns to the tab before the next chip. now comes from TimeProvider's clock so the schedule
 * times line up with the app's own notion of today.
 */
package com.beldarel.noteapp.m04_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m04_search.widget.DateRangeSelectPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.prefs.AppPrefs;
import time.TimeProvider;

/** The 搜索 tab's chips: 收藏, labels, history, time ranges and the date range popup. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private SearchSteps steps;
    private long now;

    @Before
    public void start() throws Exception {
        steps = new SearchSteps();
        now = TimeProvider.getInstance().getClock().currentTimeMillis();
    }

    @After
    public void stop() {
        steps.stop();
    }

    @Test
    public void favouriteAndLabelChipsListTheirNotesAndSchedules() throws Exception {
        steps.addNote("kept", true);
        steps.addNote("party", false, "生日");
        steps.addNote("plain", false, "工作");
        // The schedule's content carries the 生日 label word and is expected to list under the 生日
        // chip next to the labelled note.
        steps.addSchedule("mum 生日", 2, now, now + 60000L);

        // The first item of labelList is expected to be the favourites chip: it lists the
        // favourite note and leaves out a plain labelled one.
        steps.tapItem(steps.fragment.labelList, 0);
        assertTrue(steps.results().contains("kept") && !steps.results().contains("plain"));
        steps.back();
        steps.tapOnTab("生日");
        assertEquals(Arrays.asList("mum 生日", "party"), steps.results());
    }

    @Test
    public void historyChipsSearchAgainAndAreDeletedAfterAsking() throws Exception {
        steps.addNote("年报 one", false);
        steps.fragment.getView().findViewById(R.id.clSearchArea).performClick();
        steps.run(500);
        ((SearchAllActivity) steps.front).binding.titleEdit.setText("年报");
        // 3.5 s passes the pause after which typed text is saved to history, so both keywords are
        // stored, 季报 last.
        steps.run(3500);
        ((SearchAllActivity) steps.front).binding.titleEdit.setText("季报");
        steps.run(3500);
        steps.back();

        steps.tapOnTab("年报");
        assertEquals(Collections.singletonList("年报 one"), steps.results());
        steps.back();
        steps.onTab("季报").performLongClick();
        steps.run(500);
        assertTrue(steps.shows("是否删除搜索历史【季报】"));
        steps.tap("确定");
        // After 季报 is deleted, 年报 must head the history and 季报 be gone; both facts are compared as
        // one list.
        assertEquals(Arrays.asList("年报", false), Arrays.asList(AppPrefs.getContentSearchHistory().get(0), AppPrefs.getContentSearchHistory().contains("季报")));
        assertEquals(null, steps.find(steps.fragment.historyList, "季报"));

        // Clearing all history also needs confirming, and leaves the empty-history view shown.
        steps.fragment.deleteHistoryIcon.performClick();
        steps.run(500);
        steps.tap("确定");
        assertTrue(AppPrefs.getContentSearchHistory().isEmpty());
        assertEquals(View.VISIBLE, steps.fragment.emptyHistoryView.getVisibility());
    }

    @Test
    public void timeRangeChipsListNotesUpdatedAndSchedulesInTheRange() throws Exception {
        steps.addNote("today note", false);
        steps.addSchedule("in range", 1, now, now);
        // The start lies 400 days back (400 × 86,400,000 ms), before the first day of any year
        // that holds now, while its update time is recent, so its exclusion shows schedules are
        // matched by start date.
        steps.addSchedule("long ago", 1, now - 400 * 86400000L, now - 1);
        for (String range : new String[]{"今天", "本周", "本月", "今年"}) {
            steps.tapOnTab(range);
            List<String> results = steps.results();
            // The range name is the failure message, so a failure says which chip broke.
            assertTrue(range, results.containsAll(Arrays.asList("today note", "in range")) && !results.contains("long ago"));
            steps.back();
        }
    }

    @Test
    public void theDateRangePopupListsThePickedRange() throws Exception {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(now);
        first.add(Calendar.MONTH, -1);
        // Noon on the 1st of last month; the next schedule starts two days earlier, in the month
        // before that.
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 12, 0, 0);
        steps.addNote("note now", false);
        steps.addSchedule("first of last month", 1, first.getTimeInMillis(), now - 2);
        steps.addSchedule("before it", 1, first.getTimeInMillis() - 2 * 86400000L, now - 1);

        steps.tapOnTab("日历选择");
        DateRangeSelectPopupView popup = steps.fragment.dateRangePopup;
        assertTrue(popup.isShow());
        // Stepping the start back a month and then 重置 must return it to today, so the first search
        // covers only today.
        popup.findViewById(R.id.dssvStart).findViewById(R.id.btnFrontMonth).performClick();
        steps.tap("重置");
        assertEquals("日期已重置到今天", SearchSteps.toast());
        steps.tap("确定");
        assertTrue(steps.results().contains("note now") && !steps.results().contains("first of last month"));
        steps.back();

        steps.tapOnTab("日历选择");
        // This time the start stays one month back, so the 1st of last month is included and the
        // schedule two days earlier is not.
        popup.findViewById(R.id.dssvStart).findViewById(R.id.btnFrontMonth).performClick();
        steps.tap("确定");
        assertTrue(steps.results().containsAll(Arrays.asList("note now", "first of last month")) && !steps.results().contains("before it"));
    }
}
