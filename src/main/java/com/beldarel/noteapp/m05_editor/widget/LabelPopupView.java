/*
 * Shows a popup label picker that lists labels through LabelViewsController. The user can toggle
 * labels, add a new one inline, or open the label manager screen, and the current selection is
 * reported to an OnSelectedLabelChangedListener after each change. Callers set the background
 * colour and the listener, then call showWithSelectedLabel so beforeShow can rebuild the list with
 * those texts preselected. While shown, the popup is registered on the default EventBus, and each
 * LabelEditState event rebuilds the list while keeping the selection by text. onDismiss clears the
 * list and unregisters.
 */
package com.beldarel.noteapp.m05_editor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.toast.ToastHelper;
import app.upload.model.LabelEditState;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.m18_settings.LabelManagerActivity;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.LinkedList;
import java.util.List;

import app.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.DelayHelper;

public class LabelPopupView extends PartShadowPopupView {

    private static final String TAG = LabelPopupView.class.getSimpleName();

    public interface OnSelectedLabelChangedListener {

        void onSelectedLabelChanged(List<LabelEntity> labels);

    }

    /**
     * Drives the label list in rvLabel; every read of the current selection in this class goes
     * through its getSelectedLabels.
     */
    private LabelViewsController labelViewsController;

    private FlowLayout flLabel;

    /**
     * Fill colour of the popup background, applied in beforeShow; it stays 0 unless setBgColor is
     * called before showing.
     */
    private int bgColor;

    private RecyclerView rvLabel;
    private OnSelectedLabelChangedListener onSelectedLabelChangedListener;

    public LabelPopupView(@NonNull Context context) {
        super(context);
    }

    private Button btnAdd;
    private EditText edtLabel;
    private ConstraintLayout clAddLabelArea;
    private Button btnDoAdd;
    private ImageButton btnClearLabelText;
    private TextView tvManagerLabelGo;
    /**
     * Label texts to preselect; beforeShow reads them on every show, so they are the texts passed
     * by the last showWithSelectedLabel call.
     */
    private List<String> selectedContent;

    public void showWithSelectedLabel(List<String> selectedContent) {
        this.selectedContent = selectedContent;
        show();
    }

    public void setOnSelectedLabelChangedListener(OnSelectedLabelChangedListener onSelectedLabelChangedListener) {
        this.onSelectedLabelChangedListener = onSelectedLabelChangedListener;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_editor_label_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        rvLabel = findViewById(R.id.rvLabel);
        btnAdd = findViewById(R.id.btnAdd);
        clAddLabelArea = findViewById(R.id.clAddLabelArea);
        btnDoAdd = findViewById(R.id.btnDoAdd);
        btnClearLabelText = findViewById(R.id.btnClearLabelText);
        edtLabel = findViewById(R.id.edtLabel);
        tvManagerLabelGo = findViewById(R.id.tvManagerLabelGo);

        // Each click forwards the controller's whole current selection, not just the clicked
        // entity; analytics fire only when isUserSelected is true.
        labelViewsController = new LabelViewsController(getContext(), rvLabel, true, new LabelViewsController.OnLabelClickListener() {
            @Override
            public void onFavoriteClick() {

            }

            @Override
            public void onLabelClick(int pos, boolean isUserSelected, LabelEntity entity) {
                if (onSelectedLabelChangedListener != null) {
                    onSelectedLabelChangedListener.onSelectedLabelChanged(labelViewsController.getSelectedLabels());
                }

                if (isUserSelected) {
                    EventTracker.trackLabelSelect(entity.getContent());
                }
            }
        });

        tvManagerLabelGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the popup was created with an Activity context; the soft keyboard is
                // hidden before the manager screen opens.
                final Activity a = (Activity) getContext();

                KeyboardUtils.hideSoftInput(a);

                Intent i = new Intent(a, LabelManagerActivity.class);
                a.startActivity(i);
            }
        });

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the add button for the input area and directs typing into edtLabel;
                // beforeShow and onDismiss swap them back.
                btnAdd.setVisibility(View.GONE);
                clAddLabelArea.setVisibility(View.VISIBLE);

                KeyboardUtils.showSoftInput(edtLabel);
            }
        });

        btnDoAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is checked as typed, without trimming. Empty text and text the
                // controller already contains each only show a toast; otherwise the label is
                // added, the field cleared and the addition tracked.
                String content = edtLabel.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (!labelViewsController.contains(content)) {
                        labelViewsController.addLabel(content);

                        edtLabel.setText("");

                        EventTracker.trackLabelAdd(content);
                    } else {
                        ToastHelper.showToastText("已有重复标签");
                    }
                } else {
                    ToastHelper.showToastText("新标签不能为空");
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void beforeShow() {
        super.beforeShow();
        // beforeShow runs on every show, so registration is guarded; registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        btnAdd.setVisibility(View.VISIBLE);
        clAddLabelArea.setVisibility(View.GONE);

        // Rebuilds the list from the stored texts each time the popup opens.
        labelViewsController.showAllLabels(false, selectedContent);

        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so the last four values carry the 15dp radius converted to pixels.
        final float radius = ConvertUtils.dp2px(15f);
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.RECTANGLE);
        g.setColor(bgColor);
        // only the bottom corners are rounded
        g.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
        findViewById(R.id.scrollRoot).setBackground(g);
    }

    @Override
    public void onDismiss() {
        btnAdd.setVisibility(View.VISIBLE);
        clAddLabelArea.setVisibility(View.GONE);

        // The list is emptied on dismiss; beforeShow fills it again on the next show.
        labelViewsController.clearData();

        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The current selection is first copied as plain texts so it can be
     * reapplied after showAllLabels rebuilds the entities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLabelManagerActivitySuccess(LabelEditState state) {
        List<LabelEntity> selectedEntities = labelViewsController.getSelectedLabels();

        List<String> selected = new LinkedList<>();
        for (LabelEntity le : selectedEntities) {
            selected.add(le.getContent());
        }

        if (state.isEnabled()) {
            labelViewsController.showAllLabels(false, selected);
        } else if (state.isVisible()) {
            // Replaces the first selected text equal to the primary label's content with the
            // secondary label's content. For example, [work, home] with primary home and secondary
            // family becomes [work, family]; with no match the list stays as it is.
            int primarySelectedIndex = -1;

            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).equals(state.getPrimaryLabel().getContent())) {
                    primarySelectedIndex = i;
                    break;
                }
            }
            if (primarySelectedIndex > -1) {
                selected.set(primarySelectedIndex, state.getSecondaryLabel().getContent());
            }

            labelViewsController.showAllLabels(false, selected);
        } else if (state.isDirty()) {
            // Drops the first selected text equal to the primary label's content. For example,
            // [work, home] with primary work becomes [home]; with no match nothing is removed.
            int primarySelectedIndex = -1;

            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).equals(state.getPrimaryLabel().getContent())) {
                    primarySelectedIndex = i;
                    break;
                }
            }
            if (primarySelectedIndex > -1) {
                selected.remove(primarySelectedIndex);
            }

            labelViewsController.showAllLabels(false, selected);
        } else {
            labelViewsController.showAllLabels(false, selected);
        }

        // The selection is read back from the controller inside the posted task, so the listener
        // gets the rebuilt entities rather than the copied texts.
        DelayHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (onSelectedLabelChangedListener != null) {
                    onSelectedLabelChangedListener.onSelectedLabelChanged(labelViewsController.getSelectedLabels());
                }
            }
        });
    }

}
