/*
 * Drives SearchAllActivity, opened from the 搜索 tab's search area, over notes and schedules saved
 * through SearchSteps. Typed text searches at once and lists matches newest first by update time,
 * while the keyword enters the search history only after a further pause; an empty keyword is
 * refused. Result rows open the editor for a note and an info popup for a schedule, whose edit and
 * delete buttons are checked.
 */
package com.beldarel.noteapp.m04_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m05_editor.EditorActivity;
import com.beldarel.noteapp.m17_calendar.AddScheduleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.prefs.AppPrefs;
import app.schedule.ScheduleManager;

/** The 搜索 tab's search box: SearchAllActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest {
    private SearchSteps steps;

    @Before
    public void start() throws Exception {
        steps = new SearchSteps();
    }

    @After
    public void stop() {
        steps.stop();
    }

    private SearchAllActivity openSearchBox() throws Exception {
        steps.fragment.getView().findViewById(R.id.clSearchArea).performClick();
        steps.run(500);
        // Half a second lets the new activity reach the front before it is cast.
        return (SearchAllActivity) steps.front;
    }

    @Test
    public void typingSearchesNotesAndSchedulesNewestFirstAndKeepsTheText() throws Exception {
        long now = System.currentTimeMillis();
        steps.addNote("周报 old", false);
        // The schedule's update time is set a minute ahead of now, and update time decides the
        // result order.
        steps.addSchedule("周报 meeting", 1, now, now + 60000L);
        steps.addNote("其他", false);
        SearchAllActivity a = openSearchBox();

        a.binding.titleEdit.setText("周报");
        steps.run(500);
        assertEquals(Arrays.asList("周报 meeting", "周报 old"), steps.results());
        // Right after typing the keyword is not yet in history; three more seconds later it heads
        // the list.
        assertFalse(AppPrefs.getContentSearchHistory().contains("周报"));
        steps.run(3000);
        assertEquals("周报", AppPrefs.getContentSearchHistory().get(0));

        a.binding.titleEdit.setText("");
        a.binding.searchButton.performClick();
        assertEquals("关键字不能为空", SearchSteps.toast());
    }

    @Test
    public void aNoteResultOpensTheEditorAndAScheduleResultItsPopup() throws Exception {
        long now = System.currentTimeMillis();
        steps.addNote("日报 note", false);
        steps.addSchedule("日报 schedule", 1, now, now + 60000L);
        SearchAllActivity a = openSearchBox();
        a.binding.titleEdit.setText("日报");
        steps.run(500);

        // The schedule sorts first here, so position 0 opens its popup rather than the editor.
        steps.tapItem(a.binding.recyclerView, 0);
        assertTrue(a.scheduleInfoPopup.isShow());
        a.getWindow().getDecorView().findViewById(R.id.ivEdit).performClick();
        steps.run(1000);
        assertTrue(steps.front instanceof AddScheduleActivity);
        // Back returns to the search screen and resumes it so the list can be tapped again.
        steps.back();
        steps.tapItem(a.binding.recyclerView, 0);
        assertTrue(a.scheduleInfoPopup.isShow());
        steps.front.getWindow().getDecorView().findViewById(R.id.ivDelete).performClick();
        steps.run(500);
        steps.tap("确定");
        assertEquals("已删除日程", SearchSteps.toast());
        // Searching the store by content shows the schedule was removed from the data, not only
        // from the popup.
        assertTrue(ScheduleManager.getInstance().searchByContent("日报").isEmpty());

        steps.tapItem(a.binding.recyclerView, 1);
        assertTrue(steps.front instanceof EditorActivity);
    }
}
