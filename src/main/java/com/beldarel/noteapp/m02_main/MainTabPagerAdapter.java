/*
 * Supplies the main screen's four tab pages from the static TABS table. The pager asks for a page
 * count, a page title and, for each position, a fragment built by a factory chosen from that tab's
 * type code. Array order fixes the page positions, while the type code alone picks the fragment
 * class.
 */
package com.beldarel.noteapp.m02_main;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m03_my.MyFragment;
import com.beldarel.noteapp.m04_search.SearchFragment;
import com.beldarel.noteapp.m17_calendar.CalendarFragment;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Position in this array is the page index, and the first constructor argument is the type
     * code that getItem switches on. So the calendar (type 4) sits at index 2 and search (type 3)
     * at index 3.
     */
    public static final TabConfig[] TABS = {
            new TabConfig(1, "我的", R.mipmap.ic_my_tab_selected, R.mipmap.ic_my_tab_unselected),
            new TabConfig(2, "记事", R.mipmap.ic_record_tab_selected, R.mipmap.ic_record_tab_unselected),
            new TabConfig(4, "日历", R.mipmap.ic_calendar_tab_selected, R.mipmap.ic_calendar_tab_unselected),
            new TabConfig(3, "搜索", R.mipmap.ic_search_tab_selected, R.mipmap.ic_search_tab_unselected)
    };

    public final Context context;

    public MainTabPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return TABS.length;
    }

    @Override
    public Fragment getItem(int position) {
        final TabConfig tab = TABS[position];
        switch (tab.type) {
            case 1: {
                return MyFragment.newInstance(tab);
            }
            case 2: {
                return NoteFragment.newInstance(tab);
            }
            case 4: {
                return CalendarFragment.newInstance(tab);
            }
            case 3: {
                return SearchFragment.newInstance(tab);
            }
            // A type code with no case here yields a null page.
            default: {
                return null;
            }
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TABS[position].title;
    }
}
