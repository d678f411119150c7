package com.beldarel.noteapp.m04_search;

import android.app.Activity;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.m02_main.MainActivity;
import com.beldarel.noteapp.m05_editor.RecordManager;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m17_calendar.bean.ScheduleAlarmConfig;
import com.blankj.utilcode.util.GsonUtils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.schedule.ScheduleManager;
import app.schedule3.ListItemWrapper;
import launch.AppHost;
import server.NoteServer;
import time.TimeProvider;

/** Steps the search tests share: the app's start up to its 搜索 tab, notes and schedules saved through the app's managers. */
public class SearchSteps {
    public final NoteServer server;
    public final AppHost host = new AppHost(false);
    public SearchFragment fragment;

    /** Starts the server and the app from its launcher, agrees to the privacy terms and opens the 搜索 tab. */
    public SearchSteps() throws Exception {
        server = AppHost.startServer();
        host.launch();
        host.click("同意");
        for (int i = 0; i < 50 && !(host.front instanceof MainActivity); i++) host.run(100);
        ((MainActivity) host.front).viewPager.setCurrentItem(3);
        host.run(500);
        for (Fragment f : ((MainActivity) host.front).getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) fragment = (SearchFragment) f;
        }
    }

    /** Saves a new note through the app's save queue and waits until it is stored. */
    public RecordInfoEntity addNote(String title, boolean favorite, String... labels) throws Exception {
        long tmpId = TimeProvider.getInstance().getClock().currentTimeMillis() + title.hashCode();
        String content = GsonUtils.toJson(Collections.singletonList(RecordEditContentItem.genTextItem(title + " text")));
        RecordManager.getInstance().enqueueSync(0, tmpId, 1, tmpId, title, content, favorite, GsonUtils.toJson(Arrays.asList(labels)), "", 0, 0);
        for (int i = 0; i < 50; i++) {
            for (RecordInfoEntity r : RecordManager.getInstance().getAllRecords()) if (r.getTmpId() == tmpId) return r;
            host.run(100);
        }
        throw new AssertionError("note not saved: " + title);
    }

    /** Adds a schedule through ScheduleManager; updateTime orders it among the results. */
    public ScheduleInfoEntity addSchedule(String content, int type, long start, long updateTime) {
        ScheduleInfoEntity e = new ScheduleInfoEntity();
        e.setTmpId(updateTime);
        e.setType(type);
        e.setContent(content);
        e.setTargetStartDate(start);
        e.setTargetEndDate(start + 3600000L);
        e.setCreateTime(updateTime);
        e.setUpdateTime(updateTime);
        e.setAlarmConfigJson(GsonUtils.toJson(ScheduleAlarmConfig.createDefault(type, false, Calendar.getInstance())));
        ScheduleManager.getInstance().submitChange(1, e);
        return e;
    }

    /** The shown search results, a note by its title, a schedule by its content. */
    public List<String> results() {
        List<String> out = new ArrayList<>();
        for (ListItemWrapper w : ((SearchAllActivity) host.front).adapter.getData()) {
            out.add(w.hasSchedule() ? w.getSchedule().getItem().getRecordInfo().getTitle() : w.getEntity().getContent());
        }
        return out;
    }

    /** Clicks the shown view with this text, or the nearest parent that takes clicks. */
    public void tap(String text) throws Exception {
        View v = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View found = host.find(WindowManagerGlobal.getInstance().getRootView(name), text);
            if (found != null) v = found;
        }
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(1000);
    }

    /** The chip (or other clickable view) showing this text on the 搜索 tab. */
    public View onTab(String text) {
        View v = host.find(fragment.getView(), text);
        if (v == null) throw new AssertionError("the 搜索 tab shows no " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    public void tapOnTab(String text) throws Exception {
        onTab(text).performClick();
        host.run(1000);
    }

    /** Clicks the item at position of a list. */
    public void tapItem(RecyclerView list, int position) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).performClick();
        host.run(1000);
    }

    /** Leaves the front screen as the back key would and resumes the one below. */
    public void back() throws Exception {
        host.front.finish();
        host.run(200);
        for (ActivityController<? extends Activity> c : host.controllers) if (c.get() == host.front) c.restart().resume();
        host.run(500);
    }

    public boolean shows(String text) {
        return host.texts().contains(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public void stop() {
        server.stop();
    }
}
