/*
 * Builds the tabbed skin picker popup: one EditorSkinPopupFragment page per skin group from
 * EditorSkinReader, shown in a ViewPager2 under a MagicIndicator tab strip whose titles come from
 * each fragment's group name. onCreate finds the views and builds the fragment list, the pager
 * adapter and the tab navigator. beforeShow then paints the rounded background and preselects a
 * skin. Page index, tab index and group index line up because the pager, the navigator and
 * beforeShow all follow the group order of getGroupList. A skin picked on any page goes through
 * the fragment listener into callbackSelectedListener of the base popup.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.util2.PagerIndicatorBinder;

/**
 * 编辑器皮肤弹窗
 * - 以ViewPager2切换多组皮肤
 */
public class EditorSkinPopup extends AbsEditorSkinPopup {

    private ConstraintLayout clRoot;
    private TextView tvTitle;
    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    /**
     * Holds one fragment per skin group, in getGroupList order; onCreate rebuilds it, both
     * adapters read its size and entries, and beforeShow indexes it by group position.
     */
    private List<EditorSkinPopupFragment> mListFragment = new ArrayList<>();


    public EditorSkinPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        /** 设置矩形圆角背景 */
        int bgColor = Color.parseColor("#FFFFFF");
        float cornerRadius = ConvertUtils.dp2px(15f);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(bgColor);
        // The radii array holds x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so with 15dp only the two top corners are rounded and the bottom edge stays square.
        float[] cgs = {cornerRadius, cornerRadius,
                       cornerRadius, cornerRadius,
                       0, 0, 0, 0};
        gd.setCornerRadii(cgs);
        clRoot.setBackground(gd);

        // With a current skin, every group is searched for its id; the matching group index i is
        // also its page index and its fragment index.
        if (skinInfoUser != null) {
            // 选中当前皮肤
            List<EditorSkinGroupInfo> allGroupInfo = EditorSkinReader.getInstance().getGroupList();
            boolean found = false;
            for (int i = 0; i < allGroupInfo.size(); i++) {
                EditorSkinGroupInfo tempGroupInfo = allGroupInfo.get(i);
                for (int j = 0; j < tempGroupInfo.getGroupItems().size(); j++) {
                    EditorSkinInfo tempEditorSkinInfo = tempGroupInfo.getGroupItems().get(j);
                    // Ids are compared with equals, so getSkinId of a listed skin must not be
                    // null; if no group holds the id, no skin is marked and the pager page is left
                    // as it was.
                    if (tempEditorSkinInfo.getSkinId().equals(skinInfoUser.getSkinId())) {
                        found = true;

                        // 选中当前皮肤
                        viewPager.setCurrentItem(i);
                        mListFragment.get(i).setSelectedImg(tempEditorSkinInfo.getSkinId(), true);
                        break;
                    }
                }
                // The inner break only leaves the item loop; found stops the group loop as well,
                // so the first match wins.
                if (found) {
                    break;
                }
            }
        } else {
            // 如果当前有使用的皮肤则选中，若无则选中默认皮肤
            viewPager.setCurrentItem(0);
            mListFragment.get(0).setSelectedImg("img_system_0001", true);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_editor_skin;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        clRoot = findViewById(R.id.clRoot);
        tvTitle = findViewById(R.id.tvTitle);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.vp);

        List<EditorSkinGroupInfo> allGroupInfo = EditorSkinReader.getInstance().getGroupList();
        // Fragments are created in group order, each with a listener that passes the picked skin
        // on to callbackSelectedListener.
        mListFragment = new ArrayList<>();
        for (EditorSkinGroupInfo tempGroupInfo : allGroupInfo) {
            EditorSkinPopupFragment fragment = new EditorSkinPopupFragment(tempGroupInfo, new EditorSkinPopupFragment.OnSkinSelectedListenerFragment() {
                @Override
                public void onChanged(EditorSkinInfo editorSkinInfo) {

                    // call back
                    callbackSelectedListener(editorSkinInfo);
                }
            });
            mListFragment.add(fragment);
        }
        // The cast needs the popup's context to be a FragmentActivity; the adapter hands out the
        // prebuilt fragments by position instead of creating new ones.
        FragmentStateAdapter adapter = new FragmentStateAdapter((FragmentActivity) getContext()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mListFragment.get(position);
            }

            @Override
            public int getItemCount() {
                return mListFragment.size();
            }
        };
        // The offscreen limit equals the group count, so the pager keeps every group page instead
        // of dropping distant ones.
        viewPager.setOffscreenPageLimit(mListFragment.size());
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);  // 禁用、启用滑动切换page功能
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tab titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListFragment.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.colorAccent));
                indicator.setMode(1);
                indicator.setLineWidth(ConvertUtils.dp2px(16f));
                indicator.setLineHeight(ConvertUtils.dp2px(2f));
                indicator.setRoundRadius(ConvertUtils.dp2px(2f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.common_hint_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.common_title));
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setText(mListFragment.get(index).getGroupName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, since tab, page and
                        // fragment indices match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Binding comes after both the navigator and the pager adapter are set, so
        // PagerIndicatorBinder gets a pager that already has its pages.
        PagerIndicatorBinder.bindPagerToIndicator(magicIndicator, viewPager);

    }


}
