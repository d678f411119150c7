// Stand-in for MagicIndicator's CommonNavigator: one row of titles from a CommonNavigatorAdapter (equal widths in
// adjust mode) with the adapter's indicator drawn under them; it tells titles and indicator about page changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private int mSelected = -1;
    private int mScrollState;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setAdjustMode(boolean is) {
        mAdjustMode = is;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        mTitleContainer.removeAllViews();
        mIndicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (mIndicator instanceof View) addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Without adjust mode, titles sit in a row that does not scroll, so titles past the
            // width are cut off, whereas the library puts them in a HorizontalScrollView.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mSelected = -1;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
        // the pager starts on its first page
        if (mSelected == -1 && mPositionDataList.size() > 0) onPageSelected(0);
    }

    private IPagerTitleView title(int i) {
        return i >= 0 && i < mTitleContainer.getChildCount() ? (IPagerTitleView) mTitleContainer.getChildAt(i) : null;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleContainer.getChildCount();
        IPagerTitleView current = title(position);
        IPagerTitleView next = title(position + 1);
        // Both titles are always told the scroll runs left to right, whereas the library passes
        // the actual direction of the swipe.
        if (current != null) current.onLeave(position, count, positionOffset, true);
        if (next != null) next.onEnter(position + 1, count, positionOffset, true);
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        int count = mTitleContainer.getChildCount();
        if (position != mSelected) {
            IPagerTitleView old = title(mSelected);
            if (old != null) old.onDeselected(mSelected, count);
            IPagerTitleView now = title(position);
            if (now != null) now.onSelected(position, count);
            mSelected = position;
        }
        if (mScrollState == 0) settle();
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    /** Shows the selected title fully entered and every other fully left. */
    private void settle() {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == mSelected) title(i).onEnter(i, count, 1f, false);
            else title(i).onLeave(i, count, 1f, false);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == 0 && mSelected >= 0) settle();
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
