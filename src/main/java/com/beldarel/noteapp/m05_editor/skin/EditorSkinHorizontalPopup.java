/*
 * Shows every editor skin in one horizontal list inside a bottom popup and marks which one is
 * chosen. onCreate binds the views, builds the adapter, and flattens all skin groups from
 * EditorSkinReader into mList. beforeShow then rounds the popup's top corners and selects either
 * the skin passed to showWithSkin or the default skin, scrolling it into view. Clicking an
 * unselected item selects it and reports it; skins whose id lacks the "img_system_" prefix need a
 * valid membership and otherwise open the purchase screen.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountStatus;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.decoration.HorizontalItemDecoration;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EditorSkinHorizontalPopup extends AbsEditorSkinPopup {

    public EditorSkinHorizontalPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Round-trips the list through JSON to turn each EditorSkinInfo into a new
     * SelectableEditorSkinInfo with the same field values. Selection flags set later therefore
     * never touch the reader's own objects.
     */
    private List<SelectableEditorSkinInfo> convertSelectableGroupItems(List<EditorSkinInfo> originalList) {
        String dataString = GsonUtils.toJson(originalList);
        TypeToken<List<SelectableEditorSkinInfo>> typeToken = new TypeToken<List<SelectableEditorSkinInfo>>() {
        };
        return GsonUtils.fromJson(dataString, typeToken.getType());
    }

    /**
     * Keeps the group order and the item order inside each group. For example, groups [a, b] and
     * [c] become [a, b, c].
     */
    private List<SelectableEditorSkinInfo> convertGroupToItems(List<EditorSkinGroupInfo> originalList) {
        List<SelectableEditorSkinInfo> result = new ArrayList<>();
        for (EditorSkinGroupInfo groupInfo : originalList) {
            List<SelectableEditorSkinInfo> subList = convertSelectableGroupItems(groupInfo.getGroupItems());
            for (SelectableEditorSkinInfo item : subList) {
                result.add(item);
            }
        }
        return result;
    }

    private ConstraintLayout clRoot;

    private TextView tvTitle;

    private RecyclerView rvSkin;

    private BaseQuickAdapter<SelectableEditorSkinInfo, BaseViewHolder> mAdapter;

    private List<SelectableEditorSkinInfo> mList;

    @Override
    public void beforeShow() {
        super.beforeShow();
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded, by 15 dp.
        int bgColor = Color.parseColor("#FFFFFF");
        float radius = ConvertUtils.dp2px(15);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(bgColor);
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        clRoot.setBackground(gradientDrawable);

        // The labeled break stops at the first matching id across all groups. If the user's skin
        // id is in no group, setSelectedImg is not called and the existing selection flags stay as
        // they were.
        if (skinInfoUser != null) {
            List<EditorSkinGroupInfo> groupList = EditorSkinReader.getInstance().getGroupList();
            outerLoop:
            for (int i = 0; i < groupList.size(); i++) {
                EditorSkinGroupInfo item = groupList.get(i);
                List<EditorSkinInfo> groupItems = item.getGroupItems();
                for (int j = 0; j < groupItems.size(); j++) {
                    EditorSkinInfo groupItem = groupItems.get(j);
                    if (groupItem.getSkinId().equals(skinInfoUser.getSkinId())) {
                        setSelectedImg(groupItem.getSkinId(), true);
                        break outerLoop;
                    }
                }
            }
        } else {
            // With no user skin, the reader's default skin is shown as selected.
            setSelectedImg(EditorSkinReader.getInstance().getDefaultSkinInfo().getSkinId(),
                    true);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_editor_skin_horizontal;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        clRoot = findViewById(R.id.clRoot);
        tvTitle = findViewById(R.id.tvTitle);
        rvSkin = findViewById(R.id.rvSkin);

        mAdapter = new BaseQuickAdapter<SelectableEditorSkinInfo, BaseViewHolder>(
                R.layout.item_editor_skin_popup_horizontal) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, SelectableEditorSkinInfo item) {
                ConstraintLayout clItemRoot = baseViewHolder.getView(R.id.clItemRoot);
                RoundedImageView ivPreview = baseViewHolder.getView(R.id.ivPreview);
                ImageView ivVip = baseViewHolder.getView(R.id.ivVip);
                TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
                LinearLayout llTextColor = baseViewHolder.getView(R.id.llTextColor);
                View viewTextColor1 = baseViewHolder.getView(R.id.viewTextColor1);
                View viewTextColor2 = baseViewHolder.getView(R.id.viewTextColor2);
                View viewTextColor3 = baseViewHolder.getView(R.id.viewTextColor3);
                View viewTextColor4 = baseViewHolder.getView(R.id.viewTextColor4);
                // The preview drawable arrives through a callback from EditorSkinReader rather
                // than being returned.
                EditorSkinReader.getInstance().loadImageDrawable(item.getSkinId(), drawable -> {
                    ivPreview.setImageDrawable(drawable);
                });
                // Ids starting with "img_system_" hide the membership badge and show the text
                // color swatches. Every other skin shows the badge and hides the swatches.
                if (item.getSkinId().startsWith("img_system_")) {
                    ivVip.setVisibility(View.GONE);
                    llTextColor.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                    llTextColor.setVisibility(View.GONE);
                }
                tvTitle.setText(item.getTitle());
                // All four swatches get the same textColor, which Color.parseColor must be able to
                // read (such as "#333333"), or binding throws IllegalArgumentException.
                viewTextColor1.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor2.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor3.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor4.setBackgroundColor(Color.parseColor(item.getTextColor()));
                // Selected items get a 2 dp highlight border; all others get a 1 dp divider-gray
                // border.
                if (item.isSelected()) {
                    ivPreview.setBorderWidth((float) ConvertUtils.dp2px(2));
                    ivPreview.setBorderColor(ResourcesCompat.getColor(EditorSkinHorizontalPopup.this.getResources(), R.color.label_yellow_foreground, null));
                } else {
                    ivPreview.setBorderWidth((float) ConvertUtils.dp2px(1));
                    ivPreview.setBorderColor(ResourcesCompat.getColor(EditorSkinHorizontalPopup.this.getResources(), R.color.common_divider_gray, null));
                }
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view, int position) {
                SelectableEditorSkinInfo item = mAdapter.getData().get(position);
                // Clicking the current skin does nothing, so the listener hears only real changes.
                if (item.isSelected()) {
                    return;
                }
                if (item.getSkinId().startsWith("img_system_")) {
                    setSelectedImg(item.getSkinId(), false);
                    callbackSelectedListener(item);
                } else {
                    // Without a valid membership the purchase screen opens and the selection stays
                    // unchanged.
                    if (!AccountStatus.isVipValid()) {
                        MemberBuyActivity.start((Activity) getContext(),
                                MemberBuyActivity.OpenFrom.EDITOR_SKIN_POPUP_SELECT);
                    } else {
                        // No scroll is requested, since the user just tapped this item.
                        setSelectedImg(item.getSkinId(), false);
                        callbackSelectedListener(item);
                    }
                }
            }
        });
        rvSkin.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        rvSkin.addItemDecoration(new HorizontalItemDecoration(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20),
                ConvertUtils.dp2px(10)));
        rvSkin.setAdapter(mAdapter);

        // setSelectedImg walks mList, so it must not run before this line has filled the list.
        mList = convertGroupToItems(EditorSkinReader.getInstance().getGroupList());
        mAdapter.setList(mList);
    }

    /**
     * Marks every item whose id equals skinId as selected and clears all others, then hands the
     * same list back to the adapter to redraw. For example, ids [a, b, c] with skinId b select
     * index 1 and scroll there. With no match, nothing is selected and selectedIndex stays 0. With
     * duplicate ids, the last match sets the index.
     */
    public void setSelectedImg(String skinId, boolean needScroll) {
        int selectedIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            SelectableEditorSkinInfo item = mList.get(i);
            if (item.getSkinId().equals(skinId)) {
                item.setSelected(true);
                selectedIndex = i;
            } else {
                item.setSelected(false);
            }
        }
        mAdapter.setList(mList);
        if (needScroll) {
            int finalSelectedIndex = selectedIndex;
            // The scroll is posted so it runs after the list update is handled. The index is
            // copied into a final local so the lambda can capture it.
            rvSkin.post(() -> rvSkin.scrollToPosition(finalSelectedIndex));
        }
    }

}
