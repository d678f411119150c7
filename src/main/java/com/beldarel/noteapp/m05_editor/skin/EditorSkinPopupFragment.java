/*
 * Shows one skin group as a four-column grid of previews and tracks which skin is selected.
 * initView wraps the group's skins as selectable copies, binds them to a BaseQuickAdapter and
 * wires the click handler. A click marks the item through setSelectedImg and reports it to the
 * listener given to the constructor. The host popup may also call setSelectedImg to preselect a
 * skin; that uses mList and mAdapter, so it needs initView to have run first.
 */
package com.beldarel.noteapp.m05_editor.skin;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.fragment.BaseTabFragment;
import com.beldarel.noteapp.common.widget.DefaultPageView;
import com.beldarel.noteapp.common.widget.decoration.GridSpaceItemDecoration;
import com.beldarel.noteapp.databinding.FragmentEditorSkinPopupBinding;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Fragment for编辑区皮肤选择
 */
public class EditorSkinPopupFragment extends BaseTabFragment<FragmentEditorSkinPopupBinding> {
    private EditorSkinGroupInfo groupInfo;
    private DefaultPageView dpvDefaultPageView;
    private List<SelectableEditorSkinInfo> mList;
    private BaseQuickAdapter<SelectableEditorSkinInfo, BaseViewHolder> mAdapter;
    private OnSkinSelectedListenerFragment onSkinSelectedListenerFragment;

    public EditorSkinPopupFragment(EditorSkinGroupInfo groupInfo, OnSkinSelectedListenerFragment onSkinSelectedListenerFragment) {
        super();
        this.groupInfo = groupInfo;
        this.onSkinSelectedListenerFragment = onSkinSelectedListenerFragment;
    }

    /**
     * Round-trips the items through JSON with Gson to get new SelectableEditorSkinInfo objects, so
     * setting a selection flag never touches the group's own EditorSkinInfo objects; an empty list
     * gives an empty list.
     */
    private List<SelectableEditorSkinInfo> convertSelectableGroupItems(List<EditorSkinInfo> groupItems) {
        List<SelectableEditorSkinInfo> result = GsonUtils.fromJson(GsonUtils.toJson(groupItems), new TypeToken<List<SelectableEditorSkinInfo>>() {
        }.getType());
        return result;
    }

    /**
     * The host popup uses this as the tab title for the page.
     */
    public String getGroupName() {
        return groupInfo.getGroupName();
    }


    @Override
    public void initView() {
        super.initView();

        // The adapter shows this empty-state view in place of the grid when the group has no
        // skins.
        dpvDefaultPageView = new DefaultPageView(getContext());
        dpvDefaultPageView.setOnTryAgainButtonClickListener(new DefaultPageView.TryAgainListener() {
            @Override
            public void onClickTryAgain(DefaultPageView.Mode mode) {
            }
        });
        dpvDefaultPageView.setMode(DefaultPageView.Mode.EMPTY);
        mAdapter = new BaseQuickAdapter<SelectableEditorSkinInfo, BaseViewHolder>(R.layout.item_editor_skin_popup_fragment) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, SelectableEditorSkinInfo item) {

                ConstraintLayout clItemRoot = holder.getView(R.id.clItemRoot);
                RoundedImageView ivPreview = holder.getView(R.id.ivPreview);
                ImageView ivVip = holder.getView(R.id.ivVip);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                LinearLayout llTextColor = holder.getView(R.id.llTextColor);
                View viewTextColor1 = holder.getView(R.id.viewTextColor1);
                View viewTextColor2 = holder.getView(R.id.viewTextColor2);
                View viewTextColor3 = holder.getView(R.id.viewTextColor3);
                View viewTextColor4 = holder.getView(R.id.viewTextColor4);


                // The preview arrives through a callback from EditorSkinReader, which sets it on
                // this holder's image view.
                EditorSkinReader.getInstance().loadImageDrawable(item.getSkinId(), drawable -> ivPreview.setImageDrawable(drawable));

                // Ids starting with img_system_ hide the VIP badge; every other id shows it.
                if (item.getSkinId().startsWith("img_system_")) {
                    ivVip.setVisibility(View.GONE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                }

                tvTitle.setText(item.getTitle());
                // All four swatches take the same text colour; getTextColor must be a string
                // Color.parseColor accepts, such as #RRGGBB, or binding throws
                // IllegalArgumentException.
                viewTextColor1.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor2.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor3.setBackgroundColor(Color.parseColor(item.getTextColor()));
                viewTextColor4.setBackgroundColor(Color.parseColor(item.getTextColor()));

                // 显示是否选中
                if (item.isSelected()) {
                    // Selected items get a 2dp yellow border and the others a 1dp divider-grey
                    // one; the border is reset on every bind, so recycled views show the right
                    // state.
                    ivPreview.setBorderWidth((float) ConvertUtils.dp2px(2f));
                    ivPreview.setBorderColor(ResourcesCompat.getColor(getResources(), R.color.label_yellow_foreground, null));
                } else {
                    ivPreview.setBorderWidth((float) ConvertUtils.dp2px(1f));
                    ivPreview.setBorderColor(ResourcesCompat.getColor(getResources(), R.color.common_divider_gray, null));
                }

            }
        };
        mAdapter.setEmptyView(dpvDefaultPageView);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                SelectableEditorSkinInfo editorSkinInfo = mAdapter.getData().get(i);
                // Tapping the skin that is already selected does nothing, so the listener only
                // hears of changes.
                if (editorSkinInfo.isSelected()) {
                    return;
                }
                if (editorSkinInfo.getSkinId().startsWith("img_system_")) {
                    // 系统自带皮肤,直接使用
                    setSelectedImg(editorSkinInfo.getSkinId(), false);
                    // Both branches mark the item without scrolling, because it was just tapped,
                    // then pass it up as an EditorSkinInfo.
                    onSkinSelectedListenerFragment.onChanged(editorSkinInfo);
                } else {
                    // 其他vip皮肤
                    setSelectedImg(editorSkinInfo.getSkinId(), false);
                    onSkinSelectedListenerFragment.onChanged(editorSkinInfo);
                }
            }
        });

        // Four columns; the decoration gets the same span count of 4 so its spacing follows the
        // grid.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mBinding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 0, ConvertUtils.dp2px(16f)));
        mBinding.recyclerView.setAdapter(mAdapter);

        // mList is the list handed to the adapter, and setSelectedImg later changes flags in it
        // and sets it again.
        mList = convertSelectableGroupItems(groupInfo.getGroupItems());
        mAdapter.setList(mList);

    }


    /**
     * Marks every item whose id equals targetSkinId, clears the rest in one pass, then sets the
     * list again so the borders redraw. Example: with 12 items and the target at index 5, item 5
     * is selected, the other 11 are cleared, and a scroll to 5 is posted. If no id matches, all
     * items are cleared and scrollToIndex stays 0; with duplicate ids the last match is the scroll
     * target.
     */
    public void setSelectedImg(String targetSkinId, boolean scrollto) {
        int scrollToIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            SelectableEditorSkinInfo selectableEditorSkinInfo = mList.get(i);
            if (selectableEditorSkinInfo.getSkinId().equals(targetSkinId)) {
                selectableEditorSkinInfo.setSelected(true);
                scrollToIndex = i;
            } else {
                selectableEditorSkinInfo.setSelected(false);
            }
        }
        mAdapter.setList(mList);

        if (scrollto) {
            // 滑动到指定item
            final int targetIndex = scrollToIndex;
            // Posting defers the scroll until the RecyclerView has handled the newly set list.
            mBinding.recyclerView.post(() -> {
                mBinding.recyclerView.scrollToPosition(targetIndex);
            });
        }
    }


    @Override
    public FragmentEditorSkinPopupBinding onSetViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentEditorSkinPopupBinding.inflate(inflater, container, false);
    }

    /**
     * Callback from a page to its host, called on each click that changes the selection, with the
     * clicked item.
     */
    public interface OnSkinSelectedListenerFragment {
        void onChanged(EditorSkinInfo skinInfo);
    }
}
