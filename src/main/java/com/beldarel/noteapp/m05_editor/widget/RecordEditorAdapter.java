/*
 * Shows a note as a vertical list of mixed rows (plain text, image, blurred image preview,
 * audio-recognizing placeholder, to-do checkbox and numbered or bulleted line) and keeps each
 * row's edits in sync with the backing data list. Each bind stores the row's absolute position in
 * a view tag, and every listener reads that tag back to write text and check state into getData()
 * or to report deletes, Enter presses and previews to the registered listeners. The skin and the
 * editable flag are stored here, applied to rows that currently have views when they change, and
 * applied again to every text, checkbox and numbered row on bind. setSkin must therefore be called
 * before any of those rows is bound. The cursor state is tracked in two ways: a cached snapshot
 * refreshed by focused selection changes, and a live scan. The setEditTextSelection family uses
 * these to put focus and a selection, and optionally inserted text, back into a row after the list
 * changes.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.widget.RecordEditText;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinInfo;

import app.upload.task.CloudUploader;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.BlurTransformation;

import com.lxj.xpopup.interfaces.OnSelectListener;

import app.util2.DelayHelper;
import app.util2.ViewUtils;

/**
 * 记录编辑适配器
 */
public class RecordEditorAdapter extends BaseMultiItemQuickAdapter<RecordEditorAdapterMultiItem, BaseViewHolder> {
    private static final String TAG = "RecordEditorAdapter";

    /**
     * Read on every bind of text, checkbox and numbered rows and in the checkbox listener, with no
     * null check, so it must be non-null before those rows bind.
     */
    private EditorSkinInfo skinInfo;
    /**
     * Read at bind time and again when an image row's more-menu is clicked, so a change affects
     * menus on rows that are already bound.
     */
    private boolean mIsEditTextEditable = true;//文本框可编辑
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemPreviewListener onItemPreviewListener;
    private OnScrollExecListener onScrollExecListener;
    /**
     * Last selection seen while some row's field had focus; it is replaced on each focused
     * selection change and is not cleared when focus is lost, so it can outlive the row's focus.
     * It stays null until the first focused change.
     */
    private EditTextSelection cacheEditTextSelection;

    /**
     * BaseMultiItemQuickAdapter chooses the layout for a row from its getItemType() value, using
     * the codes registered here.
     */
    public RecordEditorAdapter(List<RecordEditorAdapterMultiItem> data) {
        super(data);
        addItemType(1, R.layout.item_recordview_text);
        addItemType(2, R.layout.item_recordview_image);
        addItemType(3, R.layout.item_recordview_image_compressing);
        addItemType(4, R.layout.item_recordview_video);
        addItemType(5, R.layout.item_recordview_video_compressing);
        addItemType(6, R.layout.item_recordview_audio);
        addItemType(7, R.layout.item_recordview_audio_recognizing);
        addItemType(8, R.layout.item_recordview_checkbox);
        addItemType(9, R.layout.item_recordview_serialno);
    }

    /**
     * Snapshot of one field's cursor: multiItemPosition is the index into getData(), and realText
     * is the field's text when the snapshot was taken.
     */
    public static class EditTextSelection {
        public int multiItemPosition;
        public int selectionStart;
        public int selectionEnd;
        public String realText;
    }

    /**
     * Repaints only rows that currently have a bound view; getViewByPosition yields null for the
     * others, and they pick up the skin through initRecordEditText when they are next bound. Any
     * Throwable stops the loop, which can leave some visible rows repainted and others not.
     */
    public void setSkin(EditorSkinInfo skinInfo) {
        this.skinInfo = skinInfo;
        try {
            List<RecordEditorAdapterMultiItem> data = getData();
            for (int position = 0; position < data.size(); position++) {
                RecordEditorAdapterMultiItem baseMultiItem = data.get(position);
                //单行、带复选框、添加序号
                if (baseMultiItem.getItemType() == 1
                        || baseMultiItem.getItemType() == 8
                        || baseMultiItem.getItemType() == 9) {
                    // Text, checkbox and numbered layouts all use the same edtText id, so one
                    // lookup covers all three kinds of row.
                    View view = getViewByPosition(position, R.id.edtText);
                    if (view != null && view instanceof EditText) {
                        EditText editText = (EditText) view;
                        setSkinWithEditText(editText);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * As with setSkin, the new flag reaches rows that have views now, and other rows get it on
     * their next bind through setEditable and convertCheckBox.
     */
    public void setEditTextEditable(boolean editable) {
        this.mIsEditTextEditable = editable;
        try {
            List<RecordEditorAdapterMultiItem> data = getData();
            for (int position = 0; position < data.size(); position++) {
                RecordEditorAdapterMultiItem baseMultiItem = data.get(position);
                //单行、带复选框、添加序号
                if (baseMultiItem.getItemType() == 1
                        || baseMultiItem.getItemType() == 8
                        || baseMultiItem.getItemType() == 9) {
                    View view = getViewByPosition(position, R.id.edtText);
                    if (view != null && view instanceof EditText) {
                        EditText editText = (EditText) view;
                        setEditable(editText);
                        // On checkbox rows the tick box is enabled or disabled together with the
                        // text, so a read-only note cannot be ticked either.
                        if (baseMultiItem.getItemType() == 8) {
                            view = getViewByPosition(position, R.id.chkText);
                            if (view != null && view instanceof CheckBox) {
                                CheckBox chkText = (CheckBox) view;
                                chkText.setEnabled(mIsEditTextEditable);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemPreviewListener(OnItemPreviewListener onItemPreviewListener) {
        this.onItemPreviewListener = onItemPreviewListener;
    }

    /**
     * "滚动到指定位置"的执行监听器
     */
    public void setOnScrollExecListener(OnScrollExecListener listener) {
        this.onScrollExecListener = listener;
    }

    /**
     * May be null or point at a position that has since moved, because the snapshot is only
     * refreshed by focused selection changes.
     */
    public EditTextSelection getCacheEditTextSelection() {
        return cacheEditTextSelection;
    }

    /**
     * 获取当前获得焦点的EditText的选区，没有时返回null
     */
    public EditTextSelection getEditTextSelection() {
        // Unlike the cached snapshot, this reads live from the views. It returns the first focused
        // row in list order, or null when no bound field has focus or when any step throws.
        EditTextSelection selection = null;
        try {
            List<RecordEditorAdapterMultiItem> data = getData();
            for (int position = 0; position < data.size(); position++) {
                RecordEditorAdapterMultiItem baseMultiItem = data.get(position);
                //单行、待办事项、添加序号
                if (baseMultiItem.getItemType() == 1
                        || baseMultiItem.getItemType() == 8
                        || baseMultiItem.getItemType() == 9) {
                    View view = getViewByPosition(position, R.id.edtText);
                    if (view != null && view instanceof EditText) {
                        EditText editText = (EditText) view;
                        String.format("getEditTextSelection()==>position=%s, isFocused=%s, selectionStart=%s, selectionEnd=%s", String.valueOf(position), String.valueOf(editText.isFocused()), String.valueOf(editText.getSelectionStart()), String.valueOf(editText.getSelectionEnd()));
                        if (editText.isFocused()) {
                            selection = new EditTextSelection();
                            selection.multiItemPosition = position;
                            selection.realText = editText.getText().toString();
                            selection.selectionStart = editText.getSelectionStart();
                            selection.selectionEnd = editText.getSelectionEnd();
                            return selection;
                        }
                    }
                }
            }
            return selection;
        } catch (Throwable e) {
            e.printStackTrace();
            return selection;
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem data) {
        // The switch uses the holder's view type rather than the item; for the types with no case
        // here the row keeps its layout defaults and no listeners.
        RecordEditContentItem realItem = data.getItem();
        switch (holder.getItemViewType()) {

            case 1://文本
                convertText(holder, data, realItem);
                break;

            case 2://图片
                convertImage(holder, data, realItem);
                break;

            case 3://图片加载中
                convertImageCompressing(holder, data, realItem);
                break;

            case 7://语音文件未识别
                convertAudioRecognizing(holder, data, realItem);
                break;

            case 8://待办事项
                convertCheckBox(holder, data, realItem);
                break;

            case 10://位置
                convertLocation(holder, data, realItem);
                break;

            case 9://添加序号
                convertSerialNo(holder, data, realItem);
                break;
        }
    }

    /**
     * Binds a plain text row: editable state, skin and selection tracking first, then the position
     * tag, the text, the listeners, padding and hint.
     */
    private void convertText(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        //初始显示
        RecordEditText edtText = holder.getView(R.id.edtText);
        setEditable(edtText);
        initRecordEditText(edtText);
        // The tag is written before setText, so any text watcher already on this recycled view
        // records the new text under the row now shown and not under the row it held before.
        edtText.setTag(holder.getAbsoluteAdapterPosition());
        edtText.setText(realItem.getText());
        //监听文字变化
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The row index comes from the tag at event time rather than from a captured
                // variable, so after a rebind the edit goes to the current row; each keystroke
                // copies the whole text into the model.
                int position = (int) edtText.getTag();
                getData().get(position).getItem().setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //监听删除事件
        edtText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace counts as "delete row" only when the caret sits at offset 0 with
                // nothing selected. For example, with "abc" and the caret at 0 the row delete is
                // reported, while with the caret at 2 the call returns false and the field deletes
                // "b" as usual.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String.format("keyCode=%s, event=%s", keyCode, event.toString());
                    final int position = (int) edtText.getTag();
                    if (edtText.getSelectionStart() == 0 && edtText.getSelectionEnd() == 0) {
                        if (onItemDeleteListener != null) {
                            onItemDeleteListener.onTextItemDelete(position);
                        }
                        // The key is consumed even when no listener is set, so backspace at the
                        // start of a row never reaches the field.
                        return true;
                    }
                }
                return false;
            }
        });

        //根据位置和数据修改footer的padding
        if (isLastItem(holder)) {
            edtText.setPadding(0, 0, 0, ConvertUtils.dp2px(112.0F));
        } else {
            edtText.setPadding(0, 0, 0, ConvertUtils.dp2px(8.0F));
        }
        //当第一行且全篇只有1行的时候，设置提示“开始记录“
        int position = holder.getAbsoluteAdapterPosition();
        // The "start recording" hint appears only when the note has exactly one row and that row
        // is the first one; every other bind clears it, so a recycled view does not keep a stale
        // hint.
        if (position == 0 && getData().size() == 1) {
            edtText.setHint("开始记录");
        } else {
            edtText.setHint("");
        }
    }

    /**
     * Binds an image row: the preview click and more-menu, then an asynchronous load whose results
     * are discarded if the view has since been rebound to another item.
     */
    private void convertImage(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        CardView cardImageArea = holder.getView(R.id.cardImageArea);
        ImageView ivImage = holder.getView(R.id.ivImage);
        // Position tag read by both click paths, so preview and delete report the row the view
        // shows at click time.
        ivImage.setTag(holder.getAbsoluteAdapterPosition());
        ImageView ivDefault = holder.getView(R.id.ivDefault);
        ImageView ivMore = holder.getView(R.id.ivMore);

        //查看大图
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = (int) ivImage.getTag();
                if (onItemPreviewListener != null) {
                    onItemPreviewListener.onImagePreview(position, (ImageView) v);
                }
            }
        });

        //更多选项弹窗
        com.lxj.xpopup.XPopup.Builder additionActionDialog = new com.lxj.xpopup.XPopup.Builder(getContext())
                .isViewMode(true)
                .offsetX(ConvertUtils.dp2px(8.0F))
                .hasShadowBg(false)
                .watchView(ivMore);
        //按钮事件
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] iconNames = new String[]{"查看大图", "删除图片"};
                int[] iconIds = new int[]{R.mipmap.ic_editor_image_fullscreen, R.mipmap.ic_editor_image_delete};
                //不可编辑时，不显示删除按钮
                if (!mIsEditTextEditable) {
                    iconNames = new String[]{"查看大图"};
                    iconIds = new int[]{R.mipmap.ic_editor_image_fullscreen};
                }
                additionActionDialog.asAttachList(iconNames, iconIds, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // position here is the menu index: 0 is preview and 1 is delete. When the
                        // note is read-only only index 0 exists, so delete cannot be chosen.
                        final int absoluteAdapterPosition = (int) ivImage.getTag();
                        switch (position) {

                            case 0://查看大图
                                if (onItemPreviewListener != null) {
                                    onItemPreviewListener.onImagePreview(absoluteAdapterPosition, ivImage);
                                }
                                break;

                            case 1://删除图片
                                if (onItemDeleteListener != null) {
                                    onItemDeleteListener.onImageItemDelete(absoluteAdapterPosition);
                                }
                                break;
                        }
                    }
                }).show();
            }
        });

        //加载图片
        Object oldTarget = ivImage.getTag(R.id.cardImageArea);
        ivImage.setImageDrawable(null);
        if (oldTarget instanceof CustomTarget) {
            Glide.with(holder.itemView).clear((CustomTarget<?>) oldTarget);
        }
        ivImage.setTag(R.id.cardImageArea, null);
        // The bound item itself, stored under the ivImage key, acts as an identity token. Every
        // later callback compares it by reference and drops results meant for an earlier item.
        ivImage.setTag(R.id.ivImage, realItem);
        // The sync file id and the local path are both passed, and the callbacks below may arrive
        // after the view has been reused, which is why each callback checks the token first.
        CloudUploader.getInstance().loadImage(realItem.getImageSyncFileId(), realItem.getImageUrlLocal(), new CloudUploader.LoadCallback() {
            @Override
            public void onBeforeLoad() {
                // The default picture stays visible until a decoded image replaces it or a failure
                // keeps it shown.
                ivDefault.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onLoadSuccess(String downloadedFilePath) {
                String.format("onLoadSuccess()==>imageSyncFileId=%s, imageUrlLocal=%s, downloadedFilePath=%s", realItem.getImageSyncFileId(), realItem.getImageUrlLocal(), downloadedFilePath);
                if (ivImage.getTag(R.id.ivImage) != realItem) {
                    return;
                }
                // Prefers the downloaded file and falls back to the local path; if both are empty,
                // Glide is given "".
                String imageUrl = priorityPickString(downloadedFilePath, realItem.getImageUrlLocal());
                // The 200dp x 200dp target asks Glide for a bounded decode size. The returned
                // target is stored so the next bind of this view can clear it.
                ivImage.setTag(R.id.cardImageArea, Glide.with(holder.itemView).load(imageUrl).into(new CustomTarget<Drawable>(ConvertUtils.dp2px(200.0F), ConvertUtils.dp2px(200.0F)) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (ivImage.getTag(R.id.ivImage) != realItem) {
                            return;
                        }
                        // The cast expects Glide to deliver a BitmapDrawable; the bitmap is only
                        // used to read the aspect ratio.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        float rate = (float) bitmap.getHeight() / bitmap.getWidth();
                        //左右各留20dp的边距
                        float size = (ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(20.0F) * 2) * rate;
                        ViewGroup.LayoutParams layoutParams = cardImageArea.getLayoutParams();
                        layoutParams.height = (int) size;
                        cardImageArea.setLayoutParams(layoutParams);
                        ivDefault.setVisibility(View.GONE);
                        ivImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                }));
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                String.format("onLoadFailure()==>imageSyncFileId=%s, imageUrlLocal=%s, errorMessage=%s", realItem.getImageSyncFileId(), realItem.getImageUrlLocal(), errorMessage);
                if (ivImage.getTag(R.id.ivImage) != realItem) {
                    return;
                }
                // On failure the card uses a fixed 16:9 ratio; on the same 960px width that is 960
                // x 0.5625 = 540px, with the default picture left visible.
                float size = (ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(20.0F) * 2) * 0.5625f;
                ViewGroup.LayoutParams layoutParams = cardImageArea.getLayoutParams();
                layoutParams.height = (int) size;
                cardImageArea.setLayoutParams(layoutParams);
                ivDefault.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows a blurred preview of the local file while the image is being compressed. Disk and
     * memory caching are turned off, so each bind decodes the file again.
     */
    private void convertImageCompressing(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        ImageView ivImage = holder.getView(R.id.ivImage);

        BlurTransformation imageTransform = new BlurTransformation();
        RequestOptions requestOptions = new RequestOptions()
                .transform(imageTransform).
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // With only the local path passed in, the result is that path or "" when it is empty.
        String imageUrl = priorityPickString(realItem.getImageUrlLocal());
        ivImage.setImageDrawable(null);
        // Same identity token as convertImage, so a late decode does not land on a view that was
        // reused for another item.
        ivImage.setTag(R.id.ivImage, realItem);
        Glide.with(holder.itemView)
                .load(imageUrl)
                .apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (ivImage.getTag(R.id.ivImage) != realItem) {
                            return;
                        }
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        //计算宽高比
                        float rate = (float) bitmap.getHeight() / bitmap.getWidth();
                        ivImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Always resets the row to the "recognizing" state, with the spinner and label shown and both
     * failure views hidden; the item data is not read.
     */
    private void convertAudioRecognizing(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        ProgressBar pbLoading = holder.getView(R.id.pbLoading);
        TextView tvRecognizing = holder.getView(R.id.tvRecognizing);
        ImageView ivRecognizeFailure = holder.getView(R.id.ivRecognizeFailure);
        TextView tvRecognizeFailure = holder.getView(R.id.tvRecognizeFailure);
        pbLoading.setVisibility(View.VISIBLE);
        tvRecognizing.setVisibility(View.VISIBLE);
        ivRecognizeFailure.setVisibility(View.GONE);
        tvRecognizeFailure.setVisibility(View.GONE);
    }

    /**
     * Binds a to-do row, which is a text row with a tick box. Both views carry the position tag,
     * and checking the box writes checkStatus into the model.
     */
    private void convertCheckBox(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        CheckBox chkText = holder.getView(R.id.chkText);
        RecordEditText edtText = holder.getView(R.id.edtText);
        setEditable(edtText);
        initRecordEditText(edtText);
        //每次加载时都重新赋值tag，保持赋值评论itemPosition
        chkText.setTag(holder.getAbsoluteAdapterPosition());
        edtText.setTag(holder.getAbsoluteAdapterPosition());
        //重置监听
        chkText.setOnCheckedChangeListener(null);
        //初始值显示
        chkText.setChecked(realItem.isCheckStatus());
        chkText.setEnabled(mIsEditTextEditable);
        // setLined is given the checked state and the skin text colour; the check listener below
        // makes the same call, so the line style follows later taps.
        edtText.setLined(realItem.isCheckStatus(), Color.parseColor(skinInfo.getTextColor()), 0);
        edtText.setText(realItem.getText());
        //自定义选中框的监听
        chkText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tick box's own tag, which was set on this bind.
                int position = (int) buttonView.getTag();
                getData().get(position).getItem().setCheckStatus(isChecked);
                edtText.setLined(isChecked, Color.parseColor(skinInfo.getTextColor()), 0);
            }
        });
        //监听编辑框文字改变
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int position = (int) edtText.getTag();
                getData().get(position).getItem().setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //监听删除事件
        edtText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Same backspace rule as plain text rows: at offset 0 with no selection the row
                // delete is reported and the key is consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String.format("keyCode=%s, event=%s", keyCode, event.toString());
                    final int position = (int) edtText.getTag();
                    if (edtText.getSelectionStart() == 0 && edtText.getSelectionEnd() == 0) {
                        if (onItemDeleteListener != null) {
                            onItemDeleteListener.onCheckBoxItemDelete(position);
                        }
                        return true;
                    }
                }
                //监听回车事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String.format("keyCode=%s, event=%s", keyCode, event.toString());
                    final int position = (int) edtText.getTag();
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onCheckBoxItemEnter(position, edtText.getSelectionStart(), edtText.getSelectionEnd());
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void convertLocation(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        throw new RuntimeException("为实现定位item");
    }

    /**
     * Binds a numbered or bulleted row: a sort code or a dot beside the text, with the same text,
     * delete and Enter handling as to-do rows.
     */
    private void convertSerialNo(@NonNull BaseViewHolder holder, RecordEditorAdapterMultiItem item, RecordEditContentItem realItem) {
        ConstraintLayout clPointArea = holder.getView(R.id.clPointArea);
        TextView tvSerialNo = holder.getView(R.id.tvSerialNo);
        RecordEditText edtText = holder.getView(R.id.edtText);
        setEditable(edtText);
        initRecordEditText(edtText);
        edtText.setTag(holder.getAbsoluteAdapterPosition());
        edtText.setText(realItem.getText());
        // Serial number types 1 to 3 show the sort code text, and any other value shows the dot
        // area instead. INVISIBLE rather than GONE keeps the hidden view's space, so the text
        // column does not shift between the two styles.
        switch (realItem.getSerialNoType()) {

            case 1:
            case 2:
            case 3:
                //点区域消失、编号区域显示
                clPointArea.setVisibility(View.INVISIBLE);
                tvSerialNo.setVisibility(View.VISIBLE);
                tvSerialNo.setText(realItem.getSerialNoSortCode());
                break;

            default:
                //点区域显示、编号区域消失
                clPointArea.setVisibility(View.VISIBLE);
                tvSerialNo.setVisibility(View.INVISIBLE);
                // The text is cleared as well, so a recycled row that showed a number does not
                // keep it hidden behind the dot.
                tvSerialNo.setText("");
                break;
        }
        //监听文本变化
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int position = (int) edtText.getTag();
                getData().get(position).getItem().setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //监听删除事件
        edtText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace at offset 0 with no selection is reported as a numbered-row delete and
                // always consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String.format("keyCode=%s, event=%s", keyCode, event.toString());
                    final int position = (int) edtText.getTag();
                    if (edtText.getSelectionStart() == 0 && edtText.getSelectionEnd() == 0) {
                        if (onItemDeleteListener != null) {
                            onItemDeleteListener.onSerialNoItemDelete(position);
                        }
                        return true;
                    }
                }
                //监听回车事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String.format("keyCode=%s, event=%s", keyCode, event.toString());
                    final int position = (int) edtText.getTag();
                    if (onItemDeleteListener != null) {
                        onItemDeleteListener.onSerialNoItemEnter(position, edtText.getSelectionStart(), edtText.getSelectionEnd());
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Applies the adapter-wide flag through ViewUtils; each bind calls it so recycled views follow
     * the current flag.
     */
    private void setEditable(EditText editText) {
        ViewUtils.setEditable(editText, mIsEditTextEditable);
    }

    private void setSkinWithEditText(EditText editText) {
        // The text colour is parsed outside the try block, so an unparsable or null colour string
        // throws to the caller.
        editText.setTextColor(Color.parseColor(skinInfo.getTextColor()));
        try {
            // A 3px radius shadow offset by 3px right and down; if the shadow colour cannot be
            // parsed for any reason, the shadow is cleared instead of failing the bind.
            editText.setShadowLayer(3, 3, 3, Color.parseColor(skinInfo.getTextShadowColor()));
        } catch (Throwable t) {
            editText.setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Shared setup for every editable row: the skin, cursor tracking that feeds
     * cacheEditTextSelection, and cursor visibility on reattach.
     */
    private void initRecordEditText(RecordEditText edtText) {
        setSkinWithEditText(edtText);
        //监听选区变化
        edtText.setOnSelectionChangedListener(new RecordEditText.SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isFocused, int selectionStart, int selectionEnd) {
                try {
                    // The position is read from the tag, so this must run after a bind has set the
                    // tag; the catch covers a stale tag that is out of range.
                    int position = (int) edtText.getTag();
                    RecordEditorAdapterMultiItem baseMultiItem = getData().get(position);
                    String.format("onSelectionChanged()==>position=%s, isFocused=%s, selectionStart=%s, selectionEnd=%s", String.valueOf(position), String.valueOf(isFocused), String.valueOf(selectionStart), String.valueOf(selectionEnd));
                    // Only events from the focused field update the cache, so a selection change
                    // on a field without focus leaves the last focused snapshot in place.
                    if (isFocused) {
                        //处于编辑状态，才记录
                        cacheEditTextSelection = new EditTextSelection();
                        cacheEditTextSelection.multiItemPosition = position;
                        cacheEditTextSelection.selectionStart = selectionStart;
                        cacheEditTextSelection.selectionEnd = selectionEnd;
                        cacheEditTextSelection.realText = edtText.getText().toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //监听ViewHolder事件
        edtText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                //重新显示光标
                edtText.setCursorVisible(false);
                edtText.setCursorVisible(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * 是否是第一个文字item
     */
    private boolean isFirstTextItem(final int position) {
        // True only when position is the index of the first type-1 row. For example, with types
        // [2, 1, 1], position 1 gives true and position 2 gives false. The loop stops at the first
        // text row it finds.
        List<RecordEditorAdapterMultiItem> list = getData();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemType() == 1) {
                count = count + 1;
                if (count == 1) {
                    if (i == position) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一个item
     */
    private boolean isLastItem(BaseViewHolder holder) {
        // Uses the layout position, which can differ from the absolute adapter position stored in
        // the tags while changes are still pending.
        return (getItemCount() - 1 == holder.getLayoutPosition());
    }

    public void setEditTextSelection(EditTextSelection info) {
        // A null snapshot is ignored. Otherwise this scrolls, shows the keyboard and inserts
        // nothing.
        if (info != null) {
            setEditTextSelection(info.multiItemPosition, info.selectionStart, info.selectionEnd);
        }
    }

    /**
     * A null snapshot is ignored; the scroll choice is passed through, and the keyboard is still
     * shown.
     */
    public void setEditTextSelection(EditTextSelection info, boolean nNeedScroll) {
        if (info != null) {
            setEditTextSelection(info.multiItemPosition, info.selectionStart, info.selectionEnd, nNeedScroll);
        }
    }

    /**
     * 设置EditText选择，并在光标处插入文字
     */
    public void setEditTextSelectionWithNewText(EditTextSelection info, String nBeforeInertText) {
        // info is dereferenced without a null check. Scrolling and the keyboard are both on, and
        // the text is inserted in place of the restored selection.
        String.format("setEditTextSelectionWithNewText()==>position=%s, selectionStart=%s, selectionEnd=%s", String.valueOf(info.multiItemPosition), String.valueOf(info.selectionStart), String.valueOf(info.selectionEnd));
        setEditTextSelection(info.multiItemPosition, info.selectionStart, info.selectionEnd, true, true, nBeforeInertText);
    }

    /**
     * 设置EditText选择
     *
     * @param multiItemPosition item在整个list列表的位置索引
     */
    public void setEditTextSelection(int multiItemPosition, int selectionStart, int selectionEnd) {
        // Defaults to scrolling and, through the next overload, to showing the keyboard with no
        // inserted text.
        setEditTextSelection(multiItemPosition, selectionStart, selectionEnd, true);
    }

    /**
     * 设置EditText选择
     *
     * @param multiItemPosition item在整个list列表的位置索引
     */
    public void setEditTextSelection(int multiItemPosition, int selectionStart, int selectionEnd, boolean nNeedScroll) {
        // Keeps the keyboard on and inserts nothing; only the scroll is optional.
        setEditTextSelection(multiItemPosition, selectionStart, selectionEnd, nNeedScroll, true, null);
    }

    /**
     * 设置EditText选择
     *
     * @param multiItemPosition     item在整个list列表的位置索引
     * @param nNeedScroll           是否需要滚动
     * @param nNeedShowKeyboard     是否需要显示键盘
     * @param nBeforeInertText      光标所在文字之前需要插入的文字
     */
    public void setEditTextSelection(int multiItemPosition, int selectionStart, int selectionEnd, boolean nNeedScroll, boolean nNeedShowKeyboard, String nBeforeInertText) {
        // Runs in two posted steps: first ask the owner to scroll to the row, then look up the
        // row's field and restore the selection. The second step is delayed 10ms only when
        // scrolling, so the scroll starts before the view is looked up.
        if (nNeedScroll) {
            //第一步，滚动到指定item
            DelayHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    //跳转到指定位置的item位置
                    if (onScrollExecListener != null) {
                        onScrollExecListener.onScroll(multiItemPosition);
                    }
                }
            });
        }
        // If the row still has no bound view when the second step runs, getViewByPosition yields
        // null and nothing happens.
        long delay = (nNeedScroll ? 10 : 0);
        DelayHelper.runOnMainDelayed(delay, new Runnable() {
            @Override
            public void run() {
                try {
                    // The list may have changed since the call was made; an out-of-range index or
                    // selection throws and is caught below.
                    RecordEditorAdapterMultiItem baseMultiItem = getData().get(multiItemPosition);
                    //单行、待办事项、添加序号
                    if (baseMultiItem.getItemType() == 1
                            || baseMultiItem.getItemType() == 8
                            || baseMultiItem.getItemType() == 9) {
                        //1. 填充到指定的EditText设置光标
                        View view = getViewByPosition(multiItemPosition, R.id.edtText);
                        if (view != null && view instanceof EditText) {
                            EditText edtText = (EditText) view;
                            // setSelection throws if either bound is past the current text length,
                            // and the catch then skips focusing and keyboard display.
                            edtText.setSelection(selectionStart, selectionEnd);
                            edtText.requestFocus();
                            edtText.setCursorVisible(true);
                            //是否需要在光标处插入文字
                            if (!TextUtils.isEmpty(nBeforeInertText)) {
                                String newText = edtText.getText().toString();
                                //开始分割
                                newText = newText.substring(0, edtText.getSelectionStart()) + nBeforeInertText + newText.substring(edtText.getSelectionEnd());
                                edtText.setText(newText);
                                // The caret goes right after the inserted text, at selectionStart
                                // plus its length; in the example that is 2 + 2 = 4.
                                edtText.setSelection(selectionStart + nBeforeInertText.length(), selectionStart + nBeforeInertText.length());
                            }
                            String.format("123123123setEditTextSelection()==>position=%s, selectionStart=%s, selectionEnd=%s", String.valueOf(multiItemPosition), String.valueOf(edtText.getSelectionStart()), String.valueOf(edtText.getSelectionEnd()));
                            if (nNeedShowKeyboard) {
                                //需要显示键盘
                                KeyboardUtils.showSoftInput(edtText);
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Row events for the owner, always with the row's index in getData(). The Delete methods fire
     * on backspace at offset 0, and the Enter methods carry the selection at the moment Enter was
     * pressed.
     */
    public interface OnItemDeleteListener {
        void onTextItemDelete(int position);

        void onImageItemDelete(int position);

        void onCheckBoxItemDelete(int position);

        void onCheckBoxItemEnter(int position, int selectionStart, int selectionEnd);

        void onSerialNoItemDelete(int position);

        void onSerialNoItemEnter(int position, int selectionStart, int selectionEnd);
    }

    /**
     * Fired by a tap on an image or by the menu's preview entry, with the ImageView that shows the
     * picture.
     */
    public interface OnItemPreviewListener {
        void onImagePreview(int position, ImageView imageView);
    }

    /**
     * Asked to scroll the list so the given row index becomes visible before its field is looked
     * up.
     */
    public interface OnScrollExecListener {
        void onScroll(int position);
    }

    /**
     * 返回第一个非空的字符串，都为空时返回空字符串
     */
    private String priorityPickString(String... filePaths) {
        // TextUtils.isEmpty treats both null and "" as empty. For example, ("", "/a.jpg") gives
        // "/a.jpg" and (null, null) gives "".
        if (filePaths == null) {
            return "";
        }

        if (filePaths.length <= 0) {
            return "";
        }

        for (int i = 0; i < filePaths.length; i++) {
            final String tempFilePath = filePaths[i];
            if (!TextUtils.isEmpty(tempFilePath)) {
                return tempFilePath;
            }
        }

        return "";
    }
}
