/*
 * Extends AppHost for the search tests: the constructor opens the app, switches MainActivity's
 * pager to page 3, the 搜索 tab, and keeps its SearchFragment. Notes go in through RecordManager's
 * save queue and are polled until stored, while schedules go straight to ScheduleManager. results
 * reads SearchAllActivity's adapter, so it works only while that activity is in front; onTab,
 * tapItem and back give the tests chip and list clicks and a return to the screen below.
 */
package com.beldarel.noteapp.m04_search;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.blankj.utilcode.util.GsonUtils;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.schedule.ScheduleManager;
import app.schedule3.ListItemWrapper;
import launch.AppHost;
import time.TimeProvider;

/** Steps the search tests share: the app's start up to its 搜索 tab, notes and schedules saved through the app's managers. */
public class SearchSteps extends AppHost {
    /**
     * Taken once at start; tests keep using it after coming back to the tab with back.
     */
    public final SearchFragment fragment;

    /** Starts the server and the app from its launcher, agrees to the privacy terms and opens the 搜索 tab. */
    public SearchSteps() throws Exception {
        open();
        ((MainActivity) front).viewPager.setCurrentItem(3);
        run(500);
        fragment = fragment(SearchFragment.class);
    }

    /** Saves a new note through the app's save queue and waits until it is stored. */
    public RecordInfoEntity addNote(String title, boolean favorite, String... labels) throws Exception {
        // Adding the title's hash keeps notes added in the same millisecond apart unless their
        // titles share a hash.
        long tmpId = TimeProvider.getInstance().getClock().currentTimeMillis() + title.hashCode();
        String content = GsonUtils.toJson(Collections.singletonList(RecordEditContentItem.genTextItem(title + " text")));
        // The tmp id fills two slots, and the labels go as a JSON array, empty when none are
        // given.
        RecordManager.getInstance().enqueueSync(0, tmpId, 1, tmpId, title, content, favorite, GsonUtils.toJson(Arrays.asList(labels)), "", 0, 0);
        // Polls up to 50 times with 100 ms of clock each, about five seconds, before failing with
        // AssertionError.
        for (int i = 0; i < 50; i++) {
            for (RecordInfoEntity r : RecordManager.getInstance().getAllRecords()) if (r.getTmpId() == tmpId) return r;
            run(100);
        }
        throw new AssertionError("note not saved: " + title);
    }

    /** Adds a schedule through ScheduleManager; updateTime orders it among the results. */
    public ScheduleInfoEntity addSchedule(String content, int type, long start, long updateTime) {
        ScheduleInfoEntity e = new ScheduleInfoEntity();
        // The update time doubles as the tmp id, so two schedules given the same update time share
        // an id.
        e.setTmpId(updateTime);
        e.setType(type);
        e.setContent(content);
        e.setTargetStartDate(start);
        // Every schedule lasts one hour, ending 3,600,000 ms after its start.
        e.setTargetEndDate(start + 3600000L);
        e.setCreateTime(updateTime);
        e.setUpdateTime(updateTime);
        // Default alarm settings for the type, built from the current calendar.
        e.setAlarmConfigJson(GsonUtils.toJson(ScheduleAlarmConfig.createDefault(type, false, Calendar.getInstance())));
        ScheduleManager.getInstance().submitChange(1, e);
        return e;
    }

    /** The shown search results, a note by its title, a schedule by its content. */
    public List<String> results() {
        List<String> out = new ArrayList<>();
        for (ListItemWrapper w : ((SearchAllActivity) front).adapter.getData()) {
            // When hasSchedule is true the text comes from the record info title inside
            // getSchedule, otherwise from the entity's content; the cast fails unless
            // SearchAllActivity is in front.
            out.add(w.hasSchedule() ? w.getSchedule().getItem().getRecordInfo().getTitle() : w.getEntity().getContent());
        }
        return out;
    }

    /** The chip (or other clickable view) showing this text on the 搜索 tab. */
    public View onTab(String text) {
        View v = find(fragment.getView(), text);
        if (v == null) throw new AssertionError("the 搜索 tab shows no " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    public void tapOnTab(String text) throws Exception {
        onTab(text).performClick();
        run(1000);
    }

    /** Clicks the item at position of a list. */
    public void tapItem(RecyclerView list, int position) throws Exception {
        // Measures the list at 1080 wide and up to 1920 high and lays it out so the layout manager
        // holds a view for the position; a position outside the laid-out rows gives null and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).performClick();
        run(1000);
    }

    /** Leaves the front screen as the back key would and resumes the one below. */
    public void back() throws Exception {
        front.finish();
        run(200);
        // Robolectric does not move the activity beneath through its lifecycle by itself, so the
        // controller holding the activity now in front is restarted and resumed.
        for (ActivityController<? extends Activity> c : controllers) if (c.get() == front) c.restart().resume();
        run(500);
    }
}
