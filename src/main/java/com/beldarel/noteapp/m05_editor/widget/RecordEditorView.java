/*
 * Shows a note body as a RecyclerView whose rows mirror a list of typed content items: text,
 * image, checkbox, serial_no, audio, video and their in-progress states. Every edit changes
 * contentItems directly, rebuilds the adapter list through convertAdapterMultiItems (which also
 * pads the model with a trailing text row), then hands the adapter a cursor position, so adapter
 * positions double as indexes into contentItems. Adapter callbacks handle Enter and Backspace in
 * list, text and image rows, while public methods insert symbols, time stamps, text, templates,
 * recognized speech, videos and images. Images start as compressing placeholders, are compressed
 * asynchronously, then become image rows uploaded with recordId and tmpId. setTitleEdtText must
 * run before the list can scroll, since the scroll listener reads edtTitle on every scroll.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinInfo;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.ypx.imagepicker.bean.ImageItem;

import app.account.AccountStatus;
import app.upload.task.CloudUploader;
import app.editor.ImageCompressor;
import app.editor.RecordContents;
import app.analytics.EventTracker;
import app.util2.DelayHelper;
import app.image.viewer.ImageItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecordEditorView extends RecyclerView {

    /**
     * Kept so it can be handed to the adapter in setSkin; nothing else in this view reads it.
     */
    private EditorSkinInfo skinInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter-side mirror of contentItems, rebuilt from scratch after every mutation and then
     * passed to adapter.setList.
     */
    private List<RecordEditorAdapterMultiItem> adapterMutiItems;
    /**
     * The editable model. Positions reported by the adapter are used directly as indexes into this
     * list, so the two lists must stay in the same order.
     */
    private List<RecordEditContentItem> contentItems;

    private RecordEditorAdapter adapter;

    /**
     * Off-screen field that takes over the soft keyboard when the cursor row scrolls out of view;
     * its text is forwarded to the cached selection in setHiddenEdtText.
     */
    private EditText edtHidden;

    /**
     * Only read in onScrolled to skip keyboard handling while the title has focus.
     */
    private EditText edtTitle;

    public RecordEditorView(@NonNull Context context) {
        super(context);
        initSelf();
    }

    public RecordEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSelf();

    }

    public RecordEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSelf();

    }

    /**
     * recordId and tmpId are passed to CloudUploader.uploadImage when compressed images are
     * swapped in, so they should be set before addImageItems finishes compressing.
     */
    private long recordId;
    private long tmpId;
    /**
     * True from the moment addImageItems starts compression until its onFinish callback has run
     * setImageItems.
     */
    private boolean isImageCompressing = false;

    /**
     * Plain setter; the values are read only in setImageItems.
     */
    public void setRecordIdAndTmpId(long recordId, long tmpId) {
        this.recordId = recordId;
        this.tmpId = tmpId;
    }

    /**
     * Shared by all three constructors: wires the layout manager, the scroll listener that
     * re-targets the keyboard, the adapter and its preview and Enter/Backspace callbacks.
     */
    private void initSelf() {
        // With this setting the RecyclerView itself is offered focus before any row EditText.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling while the title field has focus leaves the keyboard alone; edtTitle is
                // dereferenced here, so it must already be set.
                if (edtTitle.isFocused()) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Acts only when no row holds the live cursor but the adapter still caches the
                    // last one. Example: cached row 12 while rows 3 to 9 are visible passes the
                    // range test below.
                    if (adapter.getEditTextSelection() == null
                            && adapter.getCacheEditTextSelection() != null) {
                        int currentPosition = adapter.getCacheEditTextSelection().multiItemPosition;
                        if (currentPosition < firstVisiblePosition
                                || currentPosition > lastVisiblePosition) {

                            // 光标所在项已滚出可见区域，通过隐藏的输入框中转隐藏键盘
                            Activity activity = (Activity) getContext();
                            // Showing the soft input on edtHidden moves the keyboard to the hidden
                            // field, whose typed text setHiddenEdtText pushes back into the cached
                            // row; edtHidden must be set for this branch.
                            if (KeyboardUtils.isSoftInputVisible(activity)) {
                                KeyboardUtils.showSoftInput(edtHidden);
                            }


                        }
                    }

                }

            }
        });
        // Starts with an empty ArrayList; copyContentItems relies on contentItems always being an
        // ArrayList, which every assignment in this class keeps.
        contentItems = new ArrayList<>();
        // Passing false skips the trailing-text padding, so the first adapter list is empty until
        // setContentItems or an edit rebuilds it.
        adapterMutiItems = convertAdapterMultiItems(contentItems, false);
        adapter = new RecordEditorAdapter(adapterMutiItems);

        // Scroll requests coming from the adapter go straight to the layout manager, not through
        // scrollToPositionOnUiThread.
        adapter.setOnScrollExecListener(new RecordEditorAdapter.OnScrollExecListener() {
            @Override
            public void onScroll(int position) {
                layoutManager.scrollToPosition(position);
            }
        });
        setAdapter(adapter);
        adapter.setOnItemPreviewListener(new RecordEditorAdapter.OnItemPreviewListener() {
            @Override
            public void onImagePreview(int position, ImageView imageView) {
                // The adapter position is used as a contentItems index; the clicked item is then
                // located in the image-only list so its index matches the viewer list built from
                // that same list.
                RecordEditContentItem clickContentItem = contentItems.get(position);
                // 编辑器内所有图片列表
                List<RecordEditContentItem> allImageItems = filterImageAndVideoItem(contentItems);
                int clickIdx = -1;
                for (int i = 0; i < allImageItems.size(); i++) {
                    RecordEditContentItem item = allImageItems.get(i);
                    if (item.equals(clickContentItem)) {
                        clickIdx = i;
                        break;
                    }
                }
                // The clicked row is not an image row, for example a video or a compressing
                // placeholder, so no viewer opens.
                if (clickIdx <= -1) {
                    return;
                }
                List<ImageItem2> imageViewerItems = convertQyjImageViewerItems(allImageItems);

                DialogHelper.showImageViewer(getContext(),imageView, clickIdx, imageViewerItems);
            }
        });

        adapter.setOnItemDeleteListener(new RecordEditorAdapter.OnItemDeleteListener() {
            // Backspace at the start of a checkbox row, also used for serial_no rows. If the row
            // above is text, the checkbox text is folded into it; otherwise the row itself turns
            // into plain text.
            @Override
            public void onCheckBoxItemDelete(int position) {
                int prevIdx = position - 1;
                int nextIdx = position + 1;
                RecordEditContentItem contentItemPrev = getContentItemByIndex(prevIdx);
                RecordEditContentItem contentItemCurr = getContentItemByIndex(position);
                RecordEditContentItem contentItemNext = getContentItemByIndex(nextIdx);

                // checkContentItemType returns false for a null neighbour, so a checkbox in the
                // first row always takes the else branch.
                if (checkContentItemType(contentItemPrev, "text")) {
                    String prevLastRealText = contentItemPrev.getText();
                    contentItemPrev.setText(contentItemPrev.getText() + "\n" + contentItemCurr.getText());
                    // Cursor target is the join point. Example: prev "abc", current "x" gives
                    // "abc\nx" and a cursor at 4, just before "x".
                    String combineTextBefore = prevLastRealText + "\n";
                    int combineTextBeforeLength = combineTextBefore.length();

                    if (checkContentItemType(contentItemNext, "text")) {
                        contentItemPrev.setText(contentItemPrev.getText() + "\n" + contentItemNext.getText());
                        // The next row is removed before the current one so that position still
                        // points at the current row when it is removed.
                        contentItems.remove(nextIdx);
                    }
                    contentItems.remove(position);
                    adapterMutiItems = convertAdapterMultiItems(contentItems);

                    adapter.setList(adapterMutiItems);
                    // The false flag is passed through to the adapter overload; the cursor lands
                    // in the merged text row at prevIdx.
                    adapter.setEditTextSelection(prevIdx, combineTextBeforeLength, combineTextBeforeLength, false);

                } else {
                    // Converts the row in place and clears checkbox and numbering state so it
                    // renders as ordinary text.
                    contentItemCurr.setContentType("text");
                    contentItemCurr.setCheckStatus(false);
                    contentItemCurr.setSerialNoLevel(0);
                    contentItemCurr.setSerialNoType(0);
                    contentItemCurr.setSerialNoType(0);

                    // Pulls a following text row into this one, joined by a newline, so two text
                    // rows never end up adjacent.
                    if (checkContentItemType(contentItemNext, "text")) {
                        contentItemCurr.setText(contentItemCurr.getText() + "\n" + contentItemNext.getText());
                        contentItems.remove(nextIdx);
                    }
                    adapterMutiItems = convertAdapterMultiItems(contentItems);

                    adapter.setList(adapterMutiItems);
                    adapter.setEditTextSelection(position, 0, 0, false);
                }
            }

            // Enter inside a checkbox row: text before the selection stays, the selected range is
            // dropped, and the rest moves to a new unchecked checkbox row below with the cursor at
            // its start.
            @Override
            public void onCheckBoxItemEnter(int position, int textSelectionStart, int textSelectionEnd) {
                RecordEditContentItem contentItem = contentItems.get(position);
                // Example: "hello world" with selection 5..5 keeps "hello" here and moves " world"
                // into the new row.
                SelectionSplitResult splitResult = splitText(contentItem.getText(), textSelectionStart, textSelectionEnd);
                contentItem.setText(splitResult.start);

                int targetPosition = position + 1;
                RecordEditContentItem nextContentItem = new RecordEditContentItem();
                nextContentItem.setContentType("checkbox");
                nextContentItem.setText(splitResult.end);
                nextContentItem.setCheckStatus(false);
                contentItems.add(targetPosition, nextContentItem);
                adapterMutiItems = convertAdapterMultiItems(contentItems);
                adapter.setList(adapterMutiItems);
                adapter.setEditTextSelection(targetPosition, 0, 0);
            }

            // Deletion of an image row is gated by AccountStatus.isFeatureEnabled(): when enabled
            // the user confirms in a dialog whose click runs removeImageItem; otherwise the
            // expired-membership dialog is shown and nothing is removed.
            @Override
            public void onImageItemDelete(int position) {

                if (AccountStatus.isFeatureEnabled()) {
                    // The captured position is used when the dialog button is clicked, so it
                    // assumes the list has not shifted while the dialog was open.
                    DialogHelper.showDeleteImageDialog(getContext(),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeImageItem(position);
                        }
                    });
                } else {

                    DialogHelper.showVipExpiredDialog(
                            (Activity) getContext(),
                            MemberBuyActivity.OpenFrom.EDITOR_CANNOT_EDIT_DELETE_IMG
                    );
                }
            }

            // Numbered rows share the checkbox Backspace handling, including the conversion to
            // text.
            @Override
            public void onSerialNoItemDelete(int position) {
                onCheckBoxItemDelete(position);
            }

            // Same split as onCheckBoxItemEnter, but the new row is a serial_no row with sort,
            // type and level reset to 0.
            @Override
            public void onSerialNoItemEnter(int position, int textSelectionStart, int textSelectionEnd) {
                RecordEditContentItem contentItem = contentItems.get(position);
                SelectionSplitResult splitResult = splitText(contentItem.getText(), textSelectionStart, textSelectionEnd);
                contentItem.setText(splitResult.start);

                int targetPosition = position + 1;
                RecordEditContentItem nextContentItem = new RecordEditContentItem();
                nextContentItem.setContentType("serial_no");
                nextContentItem.setText(splitResult.end);
                nextContentItem.setSerialNoSort(0);
                nextContentItem.setSerialNoType(0);
                nextContentItem.setSerialNoLevel(0);
                contentItems.add(targetPosition, nextContentItem);
                adapterMutiItems = convertAdapterMultiItems(contentItems);
                adapter.setList(adapterMutiItems);
                adapter.setEditTextSelection(targetPosition, 0, 0);
            }

            // Backspace at the start of a text row. Behaviour depends on the row above: an image
            // starts the image delete flow, a checkbox or numbered row absorbs this row's first
            // line, and a text row or no row changes nothing here.
            @Override
            public void onTextItemDelete(int position) {
                int prevIdx = position - 1;
                int nextIdx = position + 1;
                RecordEditContentItem contentItemPrev = getContentItemByIndex(prevIdx);
                RecordEditContentItem contentItemCurr = getContentItemByIndex(position);
                RecordEditContentItem contentItemNext = getContentItemByIndex(nextIdx);

                // With no row above, the only change is clearing a first row that holds nothing
                // but newlines; for example "\n\n" becomes "".
                if (contentItemPrev == null) {
                    // 当前Text位于第一个
                    if (contentItemCurr.getText().length() > 0
                            && TextUtils.isEmpty(
                            contentItemCurr.getText().replace("\n", ""))) {
                        // 里面只有空行的文字
                        contentItemCurr.setText("");
                        adapterMutiItems = convertAdapterMultiItems(contentItems);

                        adapter.setList(adapterMutiItems);
                        // The cursor is put back at the start of the now-empty first row.
                        adapter.setEditTextSelection(position, 0, 0);
                    }


                }

                // A null prev fails every type check below, so a first row falls through with no
                // further change.
                if (checkContentItemType(contentItemPrev, "image")) {
                    // 上一个为图片
                    onImageItemDelete(prevIdx);
                } else if (checkContentItemType(contentItemPrev, "text")) {
                    // 上一个为文字，不做处理
                } else if (checkContentItemType(contentItemPrev, "checkbox")) {
                    // Checkbox and serial_no predecessors take identical handling.
                    onTextItemDelete_frontCheckOrSerial(prevIdx, contentItemPrev, position, contentItemCurr, nextIdx, contentItemNext);
                } else if (checkContentItemType(contentItemPrev, "serial_no")) {
                    onTextItemDelete_frontCheckOrSerial(prevIdx, contentItemPrev, position, contentItemCurr, nextIdx, contentItemNext);
                }

            }
        });
    }

    /**
     * Appends an empty text row to the given list in place and returns it; a null argument yields
     * a new one-row list. The caller's list is mutated, which is how padding reaches contentItems.
     */
    private List<RecordEditContentItem> addTextItemToLast(List<RecordEditContentItem> contentItems) {
        if (contentItems == null) {
            contentItems = new ArrayList<>();
        }
        RecordEditContentItem textContentItem = new RecordEditContentItem();
        textContentItem.setContentType("text");
        textContentItem.setText("");
        contentItems.add(textContentItem);
        return contentItems;
    }

    /**
     * Delegates to the LinearLayoutManager; returns RecyclerView.NO_POSITION when nothing is laid
     * out.
     */
    public int findFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public void focus() {
    }

    public void unfocus() {
    }


    /**
     * Returns a shallow copy of the model without the trailing empty text row that
     * convertAdapterMultiItems pads on. The rows themselves are shared with the editor, so
     * changing one through the returned list changes the editor.
     */
    public List<RecordEditContentItem> getContentItems() {
        if (contentItems != null) {
            List<RecordEditContentItem> tempList = copyContentItems(contentItems);
            if (tempList.size() > 0) {
                RecordEditContentItem lastContentItem = tempList.get(tempList.size() - 1);
                // Only an empty last text row is dropped; a last text row with content, or any
                // non-text last row, is kept.
                if (lastContentItem.getContentType().equals("text")) {
                    if (TextUtils.isEmpty(lastContentItem.getText())) {
                        tempList.remove(lastContentItem);
                    }
                }
            }
            return tempList;
        }
        return new ArrayList<>();
    }

    /**
     * 内容元素Json字符串
     */
    public String getContentJson() {
        // Serializes the trimmed list from getContentItems with Gson, so the padding row never
        // appears in the JSON.
        List<RecordEditContentItem> contentItems = getContentItems();
        if (contentItems != null) {

            return GsonUtils.toJson(contentItems);
        }
        return "";
    }

    /**
     * ArrayList.clone copies the list but not its elements; the cast would fail for any other List
     * type.
     */
    private List<RecordEditContentItem> copyContentItems(List<RecordEditContentItem> contentItems) {
        return (List<RecordEditContentItem>) ((ArrayList) contentItems).clone();
    }


    /**
     * Default conversion used after every edit: pads the model with a trailing text row when
     * needed.
     */
    private List<RecordEditorAdapterMultiItem> convertAdapterMultiItems(List<RecordEditContentItem> contentItems) {
        return convertAdapterMultiItems(contentItems, true);
    }

    // 将数据源转换为适配器的多布局数据源，需要时在末尾补一个文本项
    private List<RecordEditorAdapterMultiItem> convertAdapterMultiItems(List<RecordEditContentItem> items, boolean completeExcessItem) {
        // Order of the output follows items; each known content type becomes one multi-item.
        List<RecordEditorAdapterMultiItem> multiItems = new ArrayList<>();
        if (items == null) {
            items = new ArrayList<>();
        }

        // When padding is on and the list is empty or ends with a non-text row, an empty text row
        // is appended to items itself, so contentItems gains that row too and afterwards always
        // ends with text.
        if (completeExcessItem) {
            if (items.size() > 0) {
                RecordEditContentItem lastContentItem = items.get(items.size() - 1);
                if (!lastContentItem.getContentType().equals("text")) {
                    items = addTextItemToLast(items);
                }
            } else {
                items = addTextItemToLast(items);
            }
        }

        for (RecordEditContentItem noteContentItem : items) {
            RecordEditorAdapterMultiItem tempItem = convertAdapterMutilItem(noteContentItem);
            // Rows with an unknown content type are left out of the adapter list while staying in
            // items.
            if (tempItem != null) {
                multiItems.add(tempItem);
            }
        }

        return multiItems;
    }

    /**
     * Null-safe, case-insensitive type test used for neighbour lookups that may fall off either
     * end of the list.
     */
    private boolean checkContentItemType(RecordEditContentItem contentItem, String contentType) {
        if (contentItem == null) {
            return false;
        }
        return contentItem.getContentType().equalsIgnoreCase(contentType);
    }

    /**
     * Maps each content type string to the adapter's view-type number 1 through 9; the numbers
     * must match the layouts registered in RecordEditorAdapter.
     */
    private RecordEditorAdapterMultiItem convertAdapterMutilItem(RecordEditContentItem item) {
        if (item.getContentType().equalsIgnoreCase("text")) {
            return new RecordEditorAdapterMultiItem(1, item);

        } else if (item.getContentType().equalsIgnoreCase("image")) {
            return new RecordEditorAdapterMultiItem(2, item);

        } else if (item.getContentType().equalsIgnoreCase("image_compressing")) {
            return new RecordEditorAdapterMultiItem(3, item);

        } else if (item.getContentType().equalsIgnoreCase("video")) {
            return new RecordEditorAdapterMultiItem(4, item);

        } else if (item.getContentType().equalsIgnoreCase("video_compressing")) {
            return new RecordEditorAdapterMultiItem(5, item);

        } else if (item.getContentType().equalsIgnoreCase("audio")) {
            return new RecordEditorAdapterMultiItem(6, item);

        } else if (item.getContentType().equalsIgnoreCase("audio_recognizing")) {
            return new RecordEditorAdapterMultiItem(7, item);

        } else if (item.getContentType().equalsIgnoreCase("checkbox")) {
            return new RecordEditorAdapterMultiItem(8, item);

        } else if (item.getContentType().equalsIgnoreCase("serial_no")) {
            return new RecordEditorAdapterMultiItem(9, item);

        } else {
            // Unrecognised types produce null, which convertAdapterMultiItems skips.
            return null;
        }
    }


    /**
     * Three pieces of one string cut at a selection: text before it, the selected range, and text
     * after it.
     */
    public class SelectionSplitResult {
        public String start;
        public String middle;
        public String end;
    }


    //复选框
    public void addCheckboxItem() {


        // Toolbar toggle for checkbox rows: a text line becomes a checkbox, a checkbox turns back
        // into text, and a serial_no row switches straight to checkbox.
        onAddSymbolItem("checkbox", "serial_no", new OnAddSymbolItemCallback() {


            @Override
            public RecordEditContentItem onCreateNewInstance(String splitText) {
                // A fresh item is built and then filled through the same in-place conversion, so
                // both paths set identical fields.
                RecordEditContentItem contentItem = new RecordEditContentItem();
                return onChangeToSelf(contentItem, splitText);
            }

            @Override
            public RecordEditContentItem onChangeToSelf(RecordEditContentItem contentItem, String splitText) {
                contentItem.setContentType("checkbox");
                contentItem.setText(splitText);
                contentItem.setCheckStatus(false);
                contentItem.setSerialNoLevel(0);
                contentItem.setSerialNoType(0);
                contentItem.setSerialNoSort(0);

                return contentItem;
            }
        });
    }


    //序号
    public void addSerialNoItem() {
        // Mirror of addCheckboxItem with the roles swapped: text or checkbox rows become
        // serial_no, and serial_no rows revert to text.
        onAddSymbolItem("serial_no", "checkbox", new OnAddSymbolItemCallback() {


            @Override
            public RecordEditContentItem onCreateNewInstance(String splitText) {
                RecordEditContentItem contentItem = new RecordEditContentItem();
                return onChangeToSelf(contentItem, splitText);
            }

            @Override
            public RecordEditContentItem onChangeToSelf(RecordEditContentItem contentItem, String splitText) {
                contentItem.setContentType("serial_no");
                contentItem.setText(splitText);
                contentItem.setCheckStatus(false);
                contentItem.setSerialNoLevel(0);
                contentItem.setSerialNoType(0);
                contentItem.setSerialNoSort(0);

                return contentItem;
            }
        });
    }


    // 音频 - 识别
    public void addRecognizingItem(long voiceId) {
        // Uses the live selection, not the cached one, so the placeholder goes at the cursor only
        // while a row is actually being edited.
        RecordEditorAdapter.EditTextSelection editTextSelection = adapter.getEditTextSelection();

        int scrollPosition = -1;
        if (editTextSelection != null) {
            // The text is cut around the selection and the selected range is dropped. Example:
            // "abcdef" with cursor 3 in row 2 leaves "abc" in row 2, the placeholder at 3 and
            // "def" at 4.
            String strBefore = editTextSelection.realText.substring(0, editTextSelection.selectionStart);
            String strAfter = editTextSelection.realText.substring(editTextSelection.selectionEnd);

            RecordEditContentItem currentCursorItem = contentItems.get(editTextSelection.multiItemPosition);
            currentCursorItem.setText(strBefore);

            // The loop below inserts after targetPosition and then advances it, so each new row
            // lands below the previous one.
            int targetPosition = editTextSelection.multiItemPosition;

            RecordEditContentItem recognizingContentItem = new RecordEditContentItem();
            recognizingContentItem.setContentType("audio_recognizing");
            recognizingContentItem.setRecognizingVoiceId(voiceId);
            contentItems.add(targetPosition + 1, recognizingContentItem);
            targetPosition += 1;

            RecordEditContentItem textContentItem = new RecordEditContentItem();
            textContentItem.setContentType("text");
            textContentItem.setText(strAfter);
            contentItems.add(targetPosition + 1, textContentItem);
            targetPosition += 1;

            // The scroll goes to the text row holding the remainder after the placeholder.
            scrollPosition = targetPosition;
        } else {
            // 编辑器内没有游标 默认在结尾添加

            RecordEditContentItem recognizingContentItem = new RecordEditContentItem();
            recognizingContentItem.setContentType("audio_recognizing");
            recognizingContentItem.setRecognizingVoiceId(voiceId);
            // Appended at the end; the following convertAdapterMultiItems call adds an empty text
            // row after it because the list no longer ends with text.
            contentItems.add(recognizingContentItem);

            int targetPosition = contentItems.size() - 1;

            scrollPosition = targetPosition;
        }


        // Rebuild and then scroll, so the target position already exists in the adapter.
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        if (scrollPosition > -1) {
            scrollToPositionOnUiThread(scrollPosition);
        }
    }

    // 音频 - 替换识别出来的文字
    public void setRecogniziedItem(long voiceId, boolean isSuccess, String recognizedText) {
        // Filled in by whichever branch runs and applied only when a matching placeholder was
        // found.
        RecordEditorAdapter.EditTextSelection editTextSelection = new RecordEditorAdapter.EditTextSelection();

        int targetPosition = -1;
        // Only the first placeholder with this voiceId is handled; if none exists the method
        // changes nothing.
        for (int i = 0; i < contentItems.size(); i++) {
            RecordEditContentItem item = contentItems.get(i);
            if (item.getContentType().equals("audio_recognizing")
                    && item.getRecognizingVoiceId() == voiceId) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition >= 0) {
            if (isSuccess) {
                // 识别成功
                RecordEditContentItem curItem = getContentItemByIndex(targetPosition);
                // On success the placeholder is converted in place to a text row holding the
                // recognized text.
                curItem.setContentType("text");
                curItem.setText(recognizedText);

                int prevIdx = targetPosition - 1;
                int nextIdx = targetPosition + 1;
                RecordEditContentItem prevItem = getContentItemByIndex(prevIdx);
                RecordEditContentItem nextItem = getContentItemByIndex(nextIdx);
                // mergeTextItemText inserts a newline only when both sides are non-empty, so an
                // empty neighbour adds no blank line.
                if (checkContentItemType(prevItem, "text")) {
                    prevItem.setText(mergeTextItemText(prevItem.getText(), curItem.getText()));
                    if (checkContentItemType(nextItem, "text")) {

                        // Read after the first merge, so the cursor lands right after the
                        // recognized text. Example: prev "ab", text "cd", next "ef": length 5 from
                        // "ab\ncd", final text "ab\ncd\nef".
                        int orginPrevItemTextLegth = prevItem.getText().length();
                        prevItem.setText(mergeTextItemText(prevItem.getText(), nextItem.getText()));
                        // Higher index removed first so targetPosition is still valid for the
                        // second removal.
                        contentItems.remove(nextIdx);
                        contentItems.remove(targetPosition);

                        editTextSelection.multiItemPosition = prevIdx;
                        editTextSelection.selectionStart = editTextSelection.selectionEnd = orginPrevItemTextLegth;
                        editTextSelection.realText = prevItem.getText();

                    } else {
                        // Only the converted placeholder is removed; its text now lives at the end
                        // of the previous row, where the cursor goes.
                        contentItems.remove(targetPosition);

                        editTextSelection.multiItemPosition = prevIdx;
                        editTextSelection.selectionStart = editTextSelection.selectionEnd = prevItem.getText().length();
                        editTextSelection.realText = prevItem.getText();
                    }
                } else {
                    // No text row above: the converted row stays and absorbs a following text row,
                    // with the cursor at its end.
                    if (nextItem != null) {
                        if (nextItem.getContentType().equals("text")) {
                            curItem.setText(mergeTextItemText(curItem.getText(), nextItem.getText()));
                            contentItems.remove(nextIdx);
                        }
                    }

                    editTextSelection.multiItemPosition = targetPosition;
                    editTextSelection.selectionStart = editTextSelection.selectionEnd = curItem.getText().length();
                    editTextSelection.realText = curItem.getText();
                }


            } else {
                // 识别不成功
                contentItems.remove(targetPosition);

                // 加入游标处理
                int prevIdx = targetPosition - 1;
                // After the removal, targetPosition holds the row that followed the placeholder;
                // that row is curItem here.
                RecordEditContentItem prevItem = getContentItemByIndex(prevIdx);
                RecordEditContentItem curItem = getContentItemByIndex(targetPosition);
                // When the row above is text, the following row's text is merged into it and that
                // row removed, restoring the text that addRecognizingItem had split off.
                if (checkContentItemType(prevItem, "text")) {
                    prevItem.setText(mergeTextItemText(prevItem.getText(), curItem.getText()));
                    contentItems.remove(targetPosition);

                    editTextSelection.multiItemPosition = prevIdx;
                    editTextSelection.selectionStart = editTextSelection.selectionEnd = prevItem.getText().length();
                    editTextSelection.realText = prevItem.getText();
                } else {
                    // Otherwise the cursor goes to the end of the row that moved into the
                    // placeholder's slot.
                    editTextSelection.multiItemPosition = targetPosition;
                    editTextSelection.selectionStart = editTextSelection.selectionEnd = curItem.getText().length();
                    editTextSelection.realText = curItem.getText();
                }
            }
            // Reached for both outcomes; skipped entirely when no placeholder matched.
            adapterMutiItems = convertAdapterMultiItems(contentItems);
            adapter.setList(adapterMutiItems);
            adapter.setEditTextSelection(editTextSelection);
        }
    }

    /**
     * Videos are appended at the end regardless of the cursor, with no compression step; padding
     * then adds an empty text row after them.
     */
    public void addVideoItems(ArrayList<ImageItem> files) {
        for (ImageItem file : files) {
            RecordEditContentItem item = new RecordEditContentItem();
            item.setContentType("video");
            item.setVideoUrlLocal(file.path);

            contentItems.add(item);
        }
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
    }

    /**
     * Counts over the trimmed list from getContentItems, so the padding row is never counted.
     */
    public int getWordCount() {
        return RecordContents.countCharacters(getContentItems());
    }

    public int getImageCount() {
        return RecordContents.countImages(getContentItems());
    }

    // 目前只收集图片
    private List<RecordEditContentItem> filterImageAndVideoItem(List<RecordEditContentItem> contentItems) {
        // The result feeds the image viewer, whose indexes must match this list.
        List<RecordEditContentItem> imageItems = new ArrayList<>();
        for (RecordEditContentItem contentItem : contentItems) {
            if (contentItem.getContentType().equalsIgnoreCase("image")) {
                imageItems.add(contentItem);
            } else if (contentItem.getContentType().equalsIgnoreCase("video")) {

            }
        }
        return imageItems;
    }

    /**
     * One viewer entry per row, in the same order, built from the row's sync file id and local
     * path.
     */
    private List<ImageItem2> convertQyjImageViewerItems(List<RecordEditContentItem> contentItems) {
        List<ImageItem2> viewerItems = new ArrayList<>();
        for (RecordEditContentItem contentItem : contentItems) {
            viewerItems.add(new ImageItem2(contentItem.getImageSyncFileId(), contentItem.getImageUrlLocal()));
        }
        return viewerItems;
    }

    public void generateMediaSyncFileIdIfNeeded(){

    }

    // 插入待压缩的图片，并开始异步压缩
    public void addImageItems(ArrayList<ImageItem> files) {
        // Stays -1 only if no branch sets it; every branch below sets it to the trailing text row.
        int scrollPosition = -1;
        // Uses the live selection: the images go at the cursor when a row is being edited, else at
        // the end of the note.
        RecordEditorAdapter.EditTextSelection editTextSelection = adapter.getEditTextSelection();
        if (editTextSelection != null) {
            // 有触发编辑器弹起

            String strBefore = editTextSelection.realText.substring(0, editTextSelection.selectionStart);
            // The selected range is discarded; text before the cursor stays in the row with a
            // newline added, and text after it moves to a new row below the last image.
            String strAfter = editTextSelection.realText.substring(editTextSelection.selectionEnd);
            RecordEditContentItem currentCursorItem = contentItems.get(editTextSelection.multiItemPosition);
            currentCursorItem.setText(strBefore + "\n");
            int targetPosition = editTextSelection.multiItemPosition;
            // Example with two files and cursor 2 in row 1 "abcd": row 1 "ab\n", 2 image, 3 empty
            // text, 4 image, 5 "cd", scroll target 5.
            for (int i = 0; i < files.size(); i++) {
                ImageItem file = files.get(i);
                RecordEditContentItem item = new RecordEditContentItem();
                item.setContentType("image_compressing");
                item.setImageUrlLocal(file.path);

                // Consecutive images get an empty text row between them so there is a place to
                // type.
                if (i != 0) {
                    // 加一个文字框隔开
                    RecordEditContentItem textContentItem = new RecordEditContentItem();
                    textContentItem.setContentType("text");
                    textContentItem.setText("");
                    contentItems.add(targetPosition + 1, textContentItem);
                    targetPosition += 1;
                }

                // Placeholders keep the original path, which setImageItems later uses as the key
                // into the compression results.
                contentItems.add(targetPosition + 1, item);
                targetPosition += 1;
            }

            RecordEditContentItem textContentItem = new RecordEditContentItem();
            textContentItem.setContentType("text");
            textContentItem.setText(strAfter);
            contentItems.add(targetPosition + 1, textContentItem);
            targetPosition += 1;
            scrollPosition = targetPosition;
        } else {
            // 无触发编辑器弹起
            if (contentItems.size() <= 0) {
                // 处理一下初始编辑器补上一个文本框
                contentItems = addTextItemToLast(contentItems);
            }

            // The list is non-empty here, so the last row can be read directly.
            int targetPosition = contentItems.size() - 1;
            RecordEditContentItem lastContentItem = contentItems.get(targetPosition);
            // A trailing text row is reused as the row before the images and gets a newline added;
            // otherwise an empty text row is inserted first as the separator.
            if (lastContentItem.getContentType().equals("text")) {
                lastContentItem.setText(lastContentItem.getText() + "\n");
                for (int i = 0; i < files.size(); i++) {
                    ImageItem file = files.get(i);
                    RecordEditContentItem item = new RecordEditContentItem();
                    item.setContentType("image_compressing");
                    item.setImageUrlLocal(file.path);

                    if (i != 0) {
                        // 加一个文字框隔开
                        RecordEditContentItem textContentItem = new RecordEditContentItem();
                        textContentItem.setContentType("text");
                        textContentItem.setText("");
                        contentItems.add(targetPosition + 1, textContentItem);
                        targetPosition += 1;
                    }

                    contentItems.add(targetPosition + 1, item);
                    targetPosition += 1;
                }

                // Every branch ends with an empty text row after the last image and scrolls to it.
                RecordEditContentItem textContentItem = new RecordEditContentItem();
                textContentItem.setContentType("text");
                textContentItem.setText("");
                contentItems.add(targetPosition + 1, textContentItem);
                targetPosition += 1;
                scrollPosition = targetPosition;
            } else {

                RecordEditContentItem textContentItem = new RecordEditContentItem();
                textContentItem.setContentType("text");
                textContentItem.setText("");
                contentItems.add(targetPosition + 1, textContentItem);
                targetPosition += 1;

                for (int i = 0; i < files.size(); i++) {
                    ImageItem file = files.get(i);
                    RecordEditContentItem item = new RecordEditContentItem();
                    item.setContentType("image_compressing");
                    item.setImageUrlLocal(file.path);

                    if (i != 0) {
                        // 加一个文字框隔开
                        RecordEditContentItem textContentItemImage = new RecordEditContentItem();
                        textContentItemImage.setContentType("text");
                        textContentItemImage.setText("");
                        contentItems.add(targetPosition + 1, textContentItemImage);
                        targetPosition += 1;
                    }

                    contentItems.add(targetPosition + 1, item);
                    targetPosition += 1;
                }


                RecordEditContentItem textContentItemImage = new RecordEditContentItem();
                textContentItemImage.setContentType("text");
                textContentItemImage.setText("");
                contentItems.add(targetPosition + 1, textContentItemImage);
                targetPosition += 1;
                scrollPosition = targetPosition;
            }
        }
        // The placeholders are shown before compression starts, so the user sees them immediately.
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        if (scrollPosition > -1) {
            scrollToPositionOnUiThread(scrollPosition);
        }

        // Set before the async call and cleared in its callback, so isImageCompressing reports
        // true while compression runs.
        isImageCompressing = true;
        ImageCompressor.compressAsync(getContext(), files, new ImageCompressor.OnFinishListener() {
            @Override
            public void onFinish(Map<String, ImageItem> resultFiles) {
                // 压缩完成
                setImageItems(resultFiles);
                // Cleared only after setImageItems has swapped the results into the list.
                isImageCompressing = false;
            }
        });

    }

    /**
     * Replaces each compressing placeholder whose original path is a key in resultFiles: the row
     * becomes an image with the compressed path and an upload sync id. Placeholders without a
     * matching key stay as they are.
     */
    public void setImageItems(Map<String, ImageItem> resultFiles) {
        RecordEditorAdapter.EditTextSelection editTextSelection = null;

        for (int idx = 0; idx < contentItems.size(); idx++) {
            RecordEditContentItem item = contentItems.get(idx);
            if (!item.getContentType().equals("image_compressing")) {
                continue;
            }
            String path = item.getImageUrlLocal();
            // Keys are the original paths that addImageItems stored on the placeholders.
            if (resultFiles.containsKey(path)) {
                ImageItem file = resultFiles.get(path);
                item.setContentType("image");
                // A key mapped to a null value throws here instead of storing a null path.
                item.setImageUrlLocal(Objects.requireNonNull(file).path);
                CloudUploader cloudUploader = CloudUploader.getInstance();
                // The upload is started with the record ids set through setRecordIdAndTmpId, and
                // its return value is stored as the row's sync file id.
                item.setImageSyncFileId(cloudUploader.uploadImage(item.getImageUrlLocal(), recordId, tmpId));
                EventTracker.trackImageUpload("image");

                // Each converted image overwrites the cursor choice, so the last converted image
                // decides: the start of its following text row, or no cursor change when no text
                // row follows.
                int nextIdx = idx + 1;
                RecordEditContentItem itemNext = getContentItemByIndex(nextIdx);
                if (itemNext != null && checkContentItemType(itemNext, "text")) {
                    editTextSelection = new RecordEditorAdapter.EditTextSelection();
                    editTextSelection.multiItemPosition = nextIdx;
                    editTextSelection.selectionStart = editTextSelection.selectionEnd = 0;
                    editTextSelection.realText = itemNext.getText();
                } else {
                    editTextSelection = null;
                }


            }

        }
        // Rebuilt once after all rows have been converted; the cursor is applied only when the
        // last converted image has a text row after it.
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        if (editTextSelection != null) {
            adapter.setEditTextSelection(editTextSelection);
        }

    }


    // 添加时间
    public void addTimeItem(String strTime) {
        // Built fresh and always applied at the end, so the cursor ends right after the inserted
        // time.
        RecordEditorAdapter.EditTextSelection editTextSelection = new RecordEditorAdapter.EditTextSelection();


        // Uses the live selection; without one the time goes at the end of the note.
        RecordEditorAdapter.EditTextSelection textSelection = adapter.getEditTextSelection();
        if (textSelection != null) {
            String strBefore = textSelection.realText.substring(0, textSelection.selectionStart);
            String strAfter = textSelection.realText.substring(textSelection.selectionEnd);
            RecordEditContentItem textContentItem = contentItems.get(textSelection.multiItemPosition);
            // The time replaces the selected range. Example: "ab" + "12:00" + "cd" gives
            // "ab12:00cd" with the cursor at 7.
            textContentItem.setText(strBefore + strTime + strAfter);

            editTextSelection.multiItemPosition = textSelection.multiItemPosition;
            editTextSelection.realText = textContentItem.getText();
            editTextSelection.selectionStart = editTextSelection.selectionEnd = new String(strBefore + strTime).length();
        } else {
            // 之前没有选择中文字中的某个位置，直接结尾输入时间

            int lastIndex = contentItems.size() - 1;
            // Expects at least one row; the last row is read without a size check.
            RecordEditContentItem lastCurrentContentItem = contentItems.get(lastIndex);
            if (lastCurrentContentItem.getContentType().equals("text")) {
                // Appending to a trailing text row always adds a newline first, even when that row
                // is empty.
                lastCurrentContentItem.setText(lastCurrentContentItem.getText() + "\n" + strTime);

                editTextSelection.multiItemPosition = lastIndex;
                editTextSelection.realText = lastCurrentContentItem.getText();
                editTextSelection.selectionStart = editTextSelection.selectionEnd = lastCurrentContentItem.getText().length();
            } else {

                // A non-text last row gets a new text row holding only the time, with the cursor
                // at its end.
                RecordEditContentItem textContentItem = new RecordEditContentItem();
                textContentItem.setContentType("text");
                textContentItem.setText(strTime);
                contentItems.add(textContentItem);
                int index = contentItems.size();

                editTextSelection.multiItemPosition = contentItems.size() - 1;
                editTextSelection.realText = textContentItem.getText();
                editTextSelection.selectionStart = editTextSelection.selectionEnd = textContentItem.getText().length();
            }
        }
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        adapter.setEditTextSelection(editTextSelection);
    }

    //region 添加文本 在末尾字符
    public void addTextItem(String text) {
        // Appends to the end of the note, not at the cursor.
        RecordEditContentItem lastCurrentContentItem = null;
        boolean appendFlag = true;//默认末尾添加
        if (contentItems.size() > 0) {
            lastCurrentContentItem = contentItems.get(contentItems.size() - 1);
            // A trailing text row receives the text; anything else makes appendFlag add a new text
            // row.
            if (lastCurrentContentItem != null && lastCurrentContentItem.getContentType().equals("text")) {
                appendFlag = false;
            }
        }
        // Null or empty text gives an empty new row rather than a null one.
        if (appendFlag) {
            //添加文字新item
            lastCurrentContentItem = new RecordEditContentItem();
            lastCurrentContentItem.setContentType("text");
            lastCurrentContentItem.setText(TextUtils.isEmpty(text) ? "" : text);
            contentItems.add(lastCurrentContentItem);
        } else {
            //主要是最后一个文字item
            lastCurrentContentItem.setText(lastCurrentContentItem.getText() + (TextUtils.isEmpty(lastCurrentContentItem.getText()) ? "" : "\n") + text);
        }
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);

        // Scrolls to the last row after the rebuild; padding may have added one more row, so this
        // is the last model row as counted after conversion.
        int lastIndex = contentItems.size() - 1;
        if (lastIndex > -1) {
            scrollToPositionOnUiThread(lastIndex);
        }
    }

    //添加自定义内容到末尾
    public void addCustomItems(List<RecordEditContentItem> customItems) {
        // Both the editor list and customItems must be non-empty, since the first and last
        // elements are read directly.
        RecordEditContentItem lastCurrentContentItem = contentItems.get(contentItems.size() - 1);//记录当前编辑器的最后一个元素
        RecordEditContentItem beAddFrontCustomItem = customItems.get(0);//自定义模版的第一个元素
        // When both boundary rows are text they are merged, with a newline only when the editor's
        // last row already has text; the first template row is then removed from the caller's
        // list.
        if (lastCurrentContentItem.getContentType().equals("text") && beAddFrontCustomItem.getContentType().equals("text")) {
            lastCurrentContentItem.setText(lastCurrentContentItem.getText() + (TextUtils.isEmpty(lastCurrentContentItem.getText()) ? "" : "\n") + beAddFrontCustomItem.getText());
            customItems.remove(0);//删除第一个元素；
        }
        // The template rows are added by reference, so later edits change those same objects.
        contentItems.addAll(customItems);
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);

        // Scroll to the last row so the added template is visible.
        int lastIndex = contentItems.size() - 1;
        if (lastIndex > -1) {
            scrollToPositionOnUiThread(lastIndex);

        }
    }
    //endregion

    public void scrollToPositionOnUiThread(int position) {
        // Routes the scroll through DelayHelper.runOnMain instead of scrolling inline.
        DelayHelper.runOnMain(() -> layoutManager.scrollToPosition(position));
    }

    //region Item按键
    private void onTextItemDelete_frontCheckOrSerial(int prevIdx, RecordEditContentItem contentItemPrev,
                                                     int currIdx, RecordEditContentItem currContentItem,
                                                     int nextIdx, RecordEditContentItem nextContentItem) {
        // The current row is dropped when any non-image row follows it and nothing remains after
        // its first line. Otherwise it stays and keeps the text from its first newline onward.
        boolean removeCurrentContent = false;
        // An image after the current row keeps the row in place even when it ends up empty.
        if (nextContentItem != null) {
            if (!checkContentItemType(nextContentItem, "image")) {
                removeCurrentContent = true;
            }
        }
        // The previous row's length before the merge becomes the cursor position, which marks the
        // join point.
        String currTextBefore = contentItemPrev.getText();

        SelectionSplitResult splitResult = null;
        // Splits at the first newline only when it is not at index 0; a text starting with a
        // newline, or with no newline, goes whole into start.
        int splitFirstEnterIdx = currContentItem.getText().indexOf("\n");
        if (splitFirstEnterIdx > 0) {
            splitResult = splitText(currContentItem.getText(), splitFirstEnterIdx, splitFirstEnterIdx);
        } else {
            // No split: the whole text moves up and end stays empty.
            splitResult = new SelectionSplitResult();
            splitResult.start = currContentItem.getText();
            splitResult.middle = "";
            splitResult.end = "";
        }
        // A start or end made of a single newline counts as empty, so no blank line is merged up
        // or left behind.
        if (splitResult.start.equalsIgnoreCase("\n")) {
            splitResult.start = "";
        }
        if (splitResult.end.equalsIgnoreCase("\n")) {
            splitResult.end = "";
        }

        // Example: prev "task", current "ab\ncd" gives prev "taskab", current "\ncd", cursor at 4.
        contentItemPrev.setText(currTextBefore + splitResult.start);
        int totalTextLength = currTextBefore.length();
        // The row disappears only when it has nothing left after its first line and a non-image
        // row follows.
        if (removeCurrentContent && splitResult.end.isEmpty()) {
            contentItems.remove(currIdx);
        } else {
            currContentItem.setText(splitResult.end);
        }

        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        adapter.setEditTextSelection(prevIdx, totalTextLength, totalTextLength, false);
    }


    /**
     * Shared toggle for checkbox and serial_no. It uses the cached selection, so it still works
     * after focus has moved off the row. The current row's type picks the path: text splits out
     * the cursor line as a symbol row, the target type reverts to text, and the origin type
     * switches in place.
     */
    private void onAddSymbolItem(String toSymbolContentType, String originSymbolContentType, OnAddSymbolItemCallback callback) {
        RecordEditorAdapter.EditTextSelection textSelection = adapter.getCacheEditTextSelection();
        int scrollPosition = -1;
        RecordEditorAdapter.EditTextSelection editTextSelection = null;
        // With no cached selection a new symbol row is added at the end of the note.
        if (textSelection != null) {
            RecordEditContentItem currentContentItem = contentItems.get(textSelection.multiItemPosition);
            // A text row is split into strBefore, strSelected and strAfter around the cursor line
            // or the selected range.
            if (currentContentItem.getContentType().equalsIgnoreCase("text")) {
                String strBefore = "";
                String strAfter = "";
                String strSelected = "";
                // For a range, the selected text with its newlines removed becomes the symbol
                // row's text.
                if (textSelection.selectionEnd > textSelection.selectionStart) {
                    // 选中了某些字符
                    strBefore = textSelection.realText.substring(0, textSelection.selectionStart);
                    strAfter = textSelection.realText.substring(textSelection.selectionEnd);
                    strSelected = textSelection.realText.substring(textSelection.selectionStart, textSelection.selectionEnd).replace("\n", "");
                } else {
                    // 没有选中某些字符，但有游标
                    if (textSelection.selectionStart > 0) {
                        // lastIndexOf searches backward from selectionStart inclusive, so a
                        // newline directly at the cursor would be found; the next branch then
                        // searches one character earlier to get the start of the current line.
                        int beforeLastN = textSelection.realText.lastIndexOf("\n", textSelection.selectionStart);
                        if (beforeLastN >= 0) {
                            if (beforeLastN == textSelection.selectionStart) {
                                // 游标正好在换行符处，再往前找上一个换行符
                                beforeLastN = textSelection.realText.lastIndexOf("\n", textSelection.selectionStart - 1);
                                if (beforeLastN >= 0) {
                                    strBefore = textSelection.realText.substring(0, beforeLastN);
                                }
                            } else {
                                // strBefore excludes the newline that ends the previous line.
                                strBefore = textSelection.realText.substring(0, beforeLastN);
                            }
                        }
                    }
                    // strAfter starts after the next newline at or after the cursor, so it holds
                    // the following lines only.
                    int afterNextN = textSelection.realText.indexOf("\n", textSelection.selectionEnd);
                    if (afterNextN >= 0) {
                        strAfter = textSelection.realText.substring(afterNextN + 1);
                    }
                    // 取出游标所在行的文本
                    strSelected = textSelection.realText.substring(strBefore.length(), textSelection.realText.length() - strAfter.length());
                    // One leading and one trailing newline are trimmed. Example: "ab\ncd\nef" with
                    // cursor 4: strBefore "ab", strAfter "ef", strSelected "\ncd\n" trimmed to
                    // "cd".
                    if (strSelected.startsWith("\n")) {
                        strSelected = strSelected.substring(1);
                    }
                    if (strSelected.endsWith("\n")) {
                        strSelected = strSelected.substring(0, strSelected.length() - 1);
                    }
                }

                // Empty strBefore means the cursor line is the row's first line, so the row is
                // converted in place and keeps the original selection offsets.
                if (strBefore.length() <= 0) {
                    // 这里之前是开头,同字符类型的转换
                    currentContentItem = callback.onChangeToSelf(currentContentItem, strSelected);
                    editTextSelection = new RecordEditorAdapter.EditTextSelection();
                    editTextSelection.multiItemPosition = textSelection.multiItemPosition;
                    editTextSelection.selectionStart = textSelection.selectionStart;
                    editTextSelection.selectionEnd = textSelection.selectionEnd;
                    editTextSelection.realText = strSelected;
                } else {
                    // 这里之前不是开头,需要建立新的标识符
                    currentContentItem.setText(strBefore);
                    // Otherwise the row keeps only strBefore and a new symbol row with the line's
                    // text is inserted right after it.
                    RecordEditContentItem nextContentItem = callback.onCreateNewInstance(strSelected);

                    contentItems.add(textSelection.multiItemPosition + 1, nextContentItem);
                    editTextSelection = new RecordEditorAdapter.EditTextSelection();
                    editTextSelection.multiItemPosition = textSelection.multiItemPosition + 1;
                    // Offsets are made relative to the new row by subtracting strBefore and its
                    // newline. Example: cursor 4 in "ab\ncd\nef" gives 4 - 2 - 1 = 1, between "c"
                    // and "d".
                    editTextSelection.selectionStart = textSelection.selectionStart - strBefore.length() - 1;
                    editTextSelection.selectionEnd = editTextSelection.selectionStart;
                    editTextSelection.realText = strSelected;

                }

                if (strAfter.length() > 0) {
                    RecordEditContentItem newContentItem = new RecordEditContentItem();
                    newContentItem.setContentType("text");
                    newContentItem.setText(strAfter);
                    // strAfter goes directly after the symbol row: one slot after when converted
                    // in place, two when a new row was inserted.
                    contentItems.add(strBefore.length() <= 0 ? textSelection.multiItemPosition + 1 : textSelection.multiItemPosition + 2, newContentItem);

                }
            } else if (currentContentItem.getContentType().equalsIgnoreCase(toSymbolContentType)) {
                // 转换成文本，要考虑合并的问题
                int mergeItemPosition = textSelection.multiItemPosition;
                // Stays false when the row is first or the row above is not text; the row is then
                // converted in place below.
                boolean isMerged = false;
                if (textSelection.multiItemPosition > 0) {
                    int targetIdx = mergeItemPosition - 1;
                    int nextItemIdx = mergeItemPosition + 1;
                    RecordEditContentItem prevContentItem = getContentItemByIndex(targetIdx);
                    // The index is in range here, so prevContentItem is never null.
                    if (prevContentItem.getContentType().equalsIgnoreCase("text")) {
                        String prevTextBefore = prevContentItem.getText();
                        // The symbol row's text joins the row above after a newline, and a
                        // following text row is folded in as well.
                        prevContentItem.setText(prevTextBefore + "\n" + currentContentItem.getText());

                        if (contentItems.size() > nextItemIdx) {
                            RecordEditContentItem nextContentItem = contentItems.get(nextItemIdx);
                            if (nextContentItem.getContentType().equalsIgnoreCase("text")) {
                                prevContentItem.setText(prevContentItem.getText() + "\n" + nextContentItem.getText());
                                // 带来了下一个合并，要删除
                                contentItems.remove(nextItemIdx);
                            }
                        }

                        // The next row has already been removed, so this index still points at the
                        // symbol row.
                        contentItems.remove(textSelection.multiItemPosition);
                        mergeItemPosition = targetIdx;
                        isMerged = true;

                        editTextSelection = new RecordEditorAdapter.EditTextSelection();
                        editTextSelection.multiItemPosition = mergeItemPosition;
                        // The cursor keeps its offset inside the former symbol row. Example: prev
                        // "abc", cursor 2 in the symbol row gives 3 + 1 + 2 = 6.
                        editTextSelection.selectionStart = prevTextBefore.length() + 1 + textSelection.selectionStart;
                        editTextSelection.realText = prevContentItem.getText();
                        editTextSelection.selectionEnd = editTextSelection.selectionStart;
                    }
                }

                // In-place reversion to text, clearing checkbox and numbering state.
                if (!isMerged) {
                    currentContentItem.setContentType("text");
                    currentContentItem.setCheckStatus(false);
                    currentContentItem.setSerialNoType(0);
                    currentContentItem.setSerialNoSort(0);
                    currentContentItem.setSerialNoLevel(0);

                    // A following text row is merged in so two text rows do not end up adjacent.
                    int nextItemIdx = textSelection.multiItemPosition + 1;
                    if (contentItems.size() > nextItemIdx) {
                        RecordEditContentItem nextContentItem = contentItems.get(nextItemIdx);
                        if (nextContentItem.getContentType().equalsIgnoreCase("text")) {
                            currentContentItem.setText(currentContentItem.getText() + "\n" + nextContentItem.getText());
                            contentItems.remove(nextItemIdx);
                        }
                    }
                    editTextSelection = new RecordEditorAdapter.EditTextSelection();
                    editTextSelection.multiItemPosition = textSelection.multiItemPosition;
                    editTextSelection.selectionStart = textSelection.selectionStart;
                    editTextSelection.selectionEnd = textSelection.selectionEnd;
                    editTextSelection.realText = currentContentItem.getText();
                }

            } else if (currentContentItem.getContentType().equalsIgnoreCase(originSymbolContentType)) {
                // 只做相关的转换操作
                currentContentItem.setContentType(toSymbolContentType);
                // The text is kept; only the type and its checkbox and numbering state are reset.
                currentContentItem.setCheckStatus(false);
                currentContentItem.setSerialNoLevel(0);
                currentContentItem.setSerialNoType(0);
                currentContentItem.setSerialNoSort(0);

                editTextSelection = new RecordEditorAdapter.EditTextSelection();
                editTextSelection.multiItemPosition = textSelection.multiItemPosition;
                editTextSelection.selectionStart = textSelection.selectionStart;
                editTextSelection.selectionEnd = textSelection.selectionEnd;
                editTextSelection.realText = currentContentItem.getText();
                // Setting scrollPosition makes the final step scroll and use the two-argument
                // setEditTextSelection.
                scrollPosition = textSelection.multiItemPosition;
            }

        } else {
            // 没有之前的选择，这里是在最后统一回车创建

            int lastIndex = contentItems.size() - 1;
            // Reads the last row without a size check, so at least one row must exist.
            RecordEditContentItem lastCurrentContentItem = contentItems.get(lastIndex);

            // An empty trailing text row is reused as the symbol row, and a new empty text row is
            // added after it.
            if (lastCurrentContentItem.getContentType().equals("text") && TextUtils.isEmpty(lastCurrentContentItem.getText())) {
                // 同类型转换即可
                lastCurrentContentItem = callback.onChangeToSelf(lastCurrentContentItem, lastCurrentContentItem.getText());

                RecordEditContentItem textContentItem = new RecordEditContentItem();
                textContentItem.setContentType("text");
                textContentItem.setText("");
                contentItems.add(textContentItem);
                // Set to the size and reduced by one below, which points at the new trailing text
                // row.
                scrollPosition = contentItems.size();
            } else {
                // 建立新的符号对象即可
                RecordEditContentItem currentContentItem = callback.onCreateNewInstance("");

                // A non-empty or non-text last row stays, and the new symbol row is appended after
                // it.
                contentItems.add(currentContentItem);
                // Moves lastIndex onto the new symbol row, where the cursor goes.
                lastIndex += 1;

                RecordEditContentItem textContentItem = new RecordEditContentItem();
                textContentItem.setContentType("text");
                textContentItem.setText("");
                contentItems.add(textContentItem);

                scrollPosition = contentItems.size();

            }
            scrollPosition -= 1;
            editTextSelection = new RecordEditorAdapter.EditTextSelection();
            // Both end-of-note paths leave the symbol row at lastIndex with an empty cursor at 0.
            editTextSelection.multiItemPosition = lastIndex;
            editTextSelection.selectionStart = 0;
            editTextSelection.selectionEnd = 0;
            editTextSelection.realText = "";
        }
        // A row type that matches no branch leaves the list unchanged and passes a null selection
        // here.
        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);
        // The two-argument overload with false is used whenever a scroll was requested, the
        // one-argument overload otherwise.
        if (scrollPosition > -1) {
            scrollToPositionOnUiThread(scrollPosition);
            adapter.setEditTextSelection(editTextSelection, false);
        } else {
            adapter.setEditTextSelection(editTextSelection);
        }

    }
    //endregion

    //字数是否超过上限
    public boolean isWordCountLimit(int wordCount) {
        // Delegates the limit check to RecordContents.
        return RecordContents.exceedsTextLimit(wordCount);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes ownership of the given list; the next conversion may append the padding row to the
     * caller's list.
     */
    public void setContentItems(ArrayList<RecordEditContentItem> contentItems) {
        this.contentItems = contentItems;
        if (this.contentItems == null) {
            this.contentItems = new ArrayList<>();
        }
        // Padding on, so a loaded note always ends with an editable text row.
        adapterMutiItems = convertAdapterMultiItems(this.contentItems);
        adapter.setList(adapterMutiItems);
    }

    /**
     * Returns null for any out-of-range index, which lets callers look at idx - 1 and idx + 1
     * without bounds checks.
     */
    private RecordEditContentItem getContentItemByIndex(int idx) {
        if (contentItems == null) {
            return null;
        }
        if (contentItems.size() <= 0) {
            return null;
        }
        if (idx < 0 || idx >= contentItems.size()) {
            return null;
        }
        return contentItems.get(idx);
    }

    /**
     * Requires 0 <= start <= end <= text length; otherwise substring throws
     * StringIndexOutOfBoundsException.
     */
    private SelectionSplitResult splitText(String text, int start, int end) {
        SelectionSplitResult ret = new SelectionSplitResult();
        ret.start = text.substring(0, start);
        ret.middle = text.substring(start, end);
        ret.end = text.substring(end);
        return ret;
    }

    /**
     * Joins with a newline only when both sides have text. Example: "a" and "b" give "a\nb"; "a"
     * and "" give "a".
     */
    private String mergeTextItemText(String textItem1, String textItem2) {
        if (TextUtils.isEmpty(textItem1) || TextUtils.isEmpty(textItem2)) {
            if (TextUtils.isEmpty(textItem1)) {
                return textItem2;
            }
            return textItem1;
        }
        return textItem1 + "\n" + textItem2;
    }

    /**
     * Removes an image row after the confirm dialog. When text rows surround it they are joined
     * with no newline and the cursor goes to the end of the result; otherwise only the image goes
     * and the cursor moves to the end of a text row above, if there is one.
     */
    private void removeImageItem(int idx) {
        int prevIdx = idx - 1;
        int nextIdx = idx + 1;
        RecordEditContentItem contentItemPrev = getContentItemByIndex(prevIdx);
        RecordEditContentItem contentItemCurr = getContentItemByIndex(idx);
        RecordEditContentItem contentItemNext = getContentItemByIndex(nextIdx);
        if (checkContentItemType(contentItemPrev, "text") && checkContentItemType(contentItemNext, "text")) {
            // Example: "ab" above and "cd" below give "abcd", with the cursor at 4.
            String resultText = contentItemPrev.getText() + contentItemNext.getText();
            contentItemPrev.setText(resultText);
            // Next row removed first so idx still addresses the image.
            contentItems.remove(nextIdx);
            contentItems.remove(idx);

            adapterMutiItems = convertAdapterMultiItems(contentItems);
            adapter.setList(adapterMutiItems);
            adapter.setEditTextSelection(prevIdx, contentItemPrev.getText().length(), contentItemPrev.getText().length());
            return;
        }

        // Neighbours that are not both text are left untouched.
        contentItems.remove(idx);

        adapterMutiItems = convertAdapterMultiItems(contentItems);
        adapter.setList(adapterMutiItems);

        if (checkContentItemType(contentItemPrev, "text")) {
            adapter.setEditTextSelection(prevIdx, contentItemPrev.getText().length(), contentItemPrev.getText().length());
        }

        EventTracker.trackImageDelete();
    }


    //region 回调接口
    public interface OnAddSymbolItemCallback {
        /**
         * Builds a new symbol row holding the given text.
         */
        RecordEditContentItem onCreateNewInstance(String splitText);

        /**
         * Rewrites the given row in place into the symbol type with the given text and returns it.
         */
        RecordEditContentItem onChangeToSelf(RecordEditContentItem contentItem, String splitText);

    }


    //endregion


    public RecordEditorAdapter getInnerAdapter() {
        // Exposes the adapter, for example for setEditable.
        return adapter;
    }

    /**
     * Works on the trimmed list, so a note holding only the padding row counts as empty; one empty
     * text row is empty, and anything else is not.
     */
    public Boolean isEmpty() {
        List<RecordEditContentItem> contentItems = getContentItems();
        if (contentItems == null) {
            //内容为空
            return true;
        }

        if (contentItems.isEmpty()) {
            //声明是个空
            return true;
        }


        // A single non-text row, such as one image, makes the note non-empty.
        if (contentItems.size() == 1) {
            RecordEditContentItem firstConetentItem = contentItems.get(0);

            if (firstConetentItem.getContentType().equals("text")) {
                return TextUtils.isEmpty(firstConetentItem.getText());
            } else {
                return false;
            }
        }

        return false;
    }

    /**
     * Reports the flag that addImageItems sets before compression and its callback clears.
     */
    public boolean isImageCompressing() {
        return isImageCompressing;
    }

    /**
     * Keeps the field and forwards anything typed into it to the adapter at the cached selection.
     */
    public void setHiddenEdtText(EditText edtHidden) {
        this.edtHidden = edtHidden;


        //通过一个隐藏的EditText，先绑定键盘，再转接结果
        edtHidden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // Clearing the field below fires afterTextChanged again with empty text, which
                // this check stops.
                if (text.length() <= 0) {
                    return;
                }
                // Text typed while no row is cached is dropped; the field is cleared in both cases
                // so each keystroke arrives as new text.
                if (adapter.getCacheEditTextSelection() != null) {
                    adapter.setEditTextSelectionWithNewText(adapter.getCacheEditTextSelection(), s.toString());
                    edtHidden.setText("");
                } else {
                    edtHidden.setText("");
                }
            }
        });

    }

    /**
     * Needed before the first scroll, since the scroll listener dereferences it.
     */
    public void setTitleEdtText(EditText edtTitle) {
        this.edtTitle = edtTitle;
    }

    /**
     * Passes the editable flag to the adapter.
     */
    public void setEditable(boolean isEditable) {
        (getInnerAdapter()).setEditTextEditable(isEditable);
    }

    public boolean isImageCountLimit(int imageCount) {
        return RecordContents.exceedsImageLimit(imageCount);
    }

    /**
     * Stores the skin and pushes it to the adapter.
     */
    public void setSkin(EditorSkinInfo skinInfo) {
        this.skinInfo = skinInfo;
        adapter.setSkin(skinInfo);
    }

}
