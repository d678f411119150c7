/*
 * Runs a note editor screen built around a RecordEditorView. It reads an EditorOpenConfig from the
 * launching intent, then either starts an empty draft or loads an existing RecordInfoEntity from
 * the database or from an AccountStatus cache. Header, input, recycle-bin and hint views are wired
 * around the editor. Each edit state is captured as a DraftSnapshot by collectState and handed to
 * a DraftController, which drives undo and redo and, in onDestroy, supplies the values passed to
 * RecordManager.enqueueSync. Skin, alarm, favorite and label choices live in fields that
 * collectState reads back, and afterInitViews and onResume depend on the views that initView
 * assigns.
 */
package com.beldarel.noteapp.m05_editor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.beldarel.noteapp.CZApplication;
import com.beldarel.noteapp.R;
import com.beldarel.noteapp.common.BaseActivity;
import com.beldarel.noteapp.common.badge.BadgeOptions;
import com.beldarel.noteapp.common.badge.BadgeUtils;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.greendao.entity.RecordInfoEntity;
import com.beldarel.noteapp.greendao.entity.ScheduleInfoEntity;
import com.beldarel.noteapp.greendao.gen.RecordInfoEntityDao;
import com.beldarel.noteapp.m05_editor.alarm.EditorAlarmPopup;
import com.beldarel.noteapp.m05_editor.skin.AbsEditorSkinPopup;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinInfo;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinPopupFactory;
import com.beldarel.noteapp.m05_editor.skin.EditorSkinReader;
import com.beldarel.noteapp.m05_editor.widget.InputFloatingToolsView;
import com.beldarel.noteapp.m05_editor.widget.LabelEntity;
import com.beldarel.noteapp.m05_editor.widget.LabelPopupView;
import com.beldarel.noteapp.m05_editor.widget.LabelViewsController;
import com.beldarel.noteapp.m05_editor.widget.RecordEditContentItem;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorAdapter;
import com.beldarel.noteapp.m05_editor.widget.RecordEditorView;
import com.beldarel.noteapp.m06_voice.VoiceFunctionView;
import com.beldarel.noteapp.m06_voice.manager.VoiceRecognitionManager;
import com.beldarel.noteapp.m07_buy.MemberBuyActivity;
import com.beldarel.noteapp.m20_template.RecordTemplateActivity;
import com.beldarel.noteapp.m21_export.NoteExportActivity;
import com.beldarel.noteapp.m22_location.SearchPoiActivity;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.AccountStatus;
import app.analytics.EventTracker;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import time.TimeProvider;
import dao.DaoManager;
import fenlarex.DraftController;
import fenlarex.SnapshotProvider;
import fenlarex.DraftSnapshot;
import app.upload.model.EditorFinishEvent;
import app.upload.model.LabelEditState;
import app.upload.model.RecordResult;
import imageloader.ImagePickerPresenter;
import app.login.ChannelUtil;
import app.login.ScheduleNotifier;
import app.notice.item.NoteTextContentHelper;
import app.permission.PermissionHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import storage.SpUtils;
import app.schedule.ScheduleManager;
import notes.model.NoteContentParser;
import notes.model.NoteEntry;
import app.toast.ToastHelper;
import app.util2.ComparisonUtils;
import app.util2.DelayHelper;
import app.util2.ViewUtils;
import voicebutton.VoiceButtonHelper;
import com.ypx.imagepicker.bean.MimeType;

/**
 * 编辑页面
 */
public class EditorActivity extends BaseActivity {

    public static final String TAG = "EditorActivity";

    /**
     * Intent extra key: startEditor stores the Parcelable EditorOpenConfig under it, and
     * afterInitViews reads it back.
     */
    public static final String EXTRA_OPEN_CONFIG_KEY = "EXTRA_OPEN_CONFIG";
    /**
     * Preference flag key. Tapping the rules card sets it, and onResume checks it, so the card
     * stays hidden on every later opening.
     */
    public static final String ONCE_READ_USER_RULES_KEY = "ONCE_READ_USER_RULES";

    /**
     * Starts the editor for a result with request code 2002. Only when openConfig.isTypeOne() is
     * true does the source value pick an analytics event: 1000 logs new text, 1001 new voice and
     * 1002 new photo, and any other source logs nothing. The same three source values decide which
     * first content item afterInitViews adds.
     */
    public static void startEditor(Activity activity, EditorOpenConfig openConfig) {
        if (openConfig.isTypeOne()) {
            if (openConfig.getSource() == 1000) {
                EventTracker.trackMainNewText();
            } else if (openConfig.getSource() == 1001) {
                EventTracker.trackMainNewVoice();
            } else if (openConfig.getSource() == 1002) {
                EventTracker.trackMainNewTakePhoto();
            }
        }
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra(EXTRA_OPEN_CONFIG_KEY, openConfig);
        activity.startActivityForResult(intent, 2002);
    }

    //==========views============
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~ 头部导航栏区域
    //头部导航栏区域上的一些按钮
    private ImageButton backButton;
    private ImageButton labelButton;
    private ImageButton favoriteButton;
    private ImageButton skinButton;
    private ImageButton templateButton;
    private ImageButton moreButton;
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~ 输入功能区域
    private LinearLayout inputFunctionArea;
    private ImageButton undoButton;
    private ImageButton redoButton;
    private Button confirmButton;
    //语音按钮和录音功能区域
    private VoiceFunctionView voiceFunctionView;
    /**
     * Card holding the voice button. onResume hides it in isTypeThree mode, and VoiceButtonHelper
     * is bound to it in initView.
     */
    private CardView voiceButtonCard;
    //插入功能按钮集合
    private LinearLayout toolsLayout;
    private ImageButton insertImageButton;
    private ImageButton insertVideoButton;
    private ImageButton insertTimeButton;
    private ImageButton insertAlarmButton;
    private ImageButton insertMoreButton;
    private ImageButton insertCheckboxButton;
    private ImageButton insertSerialNoButton;
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~ 预览功能区域
    private LinearLayout previewFunctionArea;
    private RecyclerView labelRecyclerView;
    private EditText titleEditText;
    private LinearLayout titleHintLayout;
    private TextView wordCountHintView;
    private View alarmHintDivider;
    private ImageView alarmHintIcon;
    private TextView alarmHintText;
    private ImageView skinCorner1;
    private ImageView skinCorner2;
    private ImageView skinCorner3;
    private ImageView skinCorner4;
    //上部提醒区域
    private LinearLayout cardViewHintArea;
    /**
     * Central content editor. Content JSON, word and image counts, selection and compression state
     * are all read from it, and nearly every insert action ends in one of its add methods.
     */
    private RecordEditorView recordEditorView;
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~ 回收站功能区域
    private LinearLayout recycleBinFunctionArea;
    private CardView recoverCard;
    private CardView deleteForeverCard;
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~ 提示文本区域
    private CardView recycleBinHintCard;
    private CardView rulesCard;
    private CardView wordCountLimitCard;
    private TextView wordCountLimitText;
    private CardView imageCountLimitCard;
    private TextView imageCountLimitText;
    private CardView cantEditHintCard;
    private TextView cantEditHintText;
    private View cantEditMask;
    private CardView cantUploadHintCard;
    private TextView cantUploadHintText;
    private TextView rulesText;
    //悬浮功能隐藏区域
    private InputFloatingToolsView floatingTools;

    //==========popups===========
    private LabelPopupView labelPopupView;
    /**
     * Current skin popup, if one is open. The skin button dismisses it and replaces it on every
     * tap, so at most one instance is kept.
     */
    private AbsEditorSkinPopup skinPopup;

    //==========actions==========
    private DraftController editorPresenter;
    /**
     * Shows the selected labels in labelRecyclerView. collectState reads its selected labels to
     * build the snapshot's labelJson.
     */
    private LabelViewsController labelViewsController;

    //==========data=============
    private EditorOpenConfig openConfig;
    /**
     * Skin used whenever skinInfo is null or the chosen skin's image is missing. applySkin also
     * copies its colors into a real skin whose own colors fail to parse.
     */
    private EditorSkinInfo defaultSkinInfo;
    /**
     * Null stands for the default skin. In that case collectState stores an empty skinId.
     */
    private EditorSkinInfo skinInfo;
    /**
     * Favorite state shown by the favorite icon. Toggling changes only this field and the icon,
     * and the value reaches DraftController through the next snapshot.
     */
    private boolean favorite = false;
    /**
     * True only after a non-null skin was chosen or loaded. It drives the skin button icon, even
     * if applySkin later falls back to the default because the image is missing.
     */
    private boolean hasSkin = false;
    /**
     * Schedule attached to this note. collectState copies its record and tmp ids into each
     * snapshot (0 and 0 when null), and deleteNote uses those ids to find and delete the schedule.
     */
    private ScheduleInfoEntity alarmSchedule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor;
    }

    /**
     * Looks up every view and attaches the listeners. Visibility that depends on the open mode or
     * the account is left to afterInitViews and onResume. This method also registers the
     * soft-keyboard listener that swaps the preview and input areas, and it schedules a delayed
     * focus pass on the editor.
     */
    @Override
    public void initView() {
        super.initView();

        // 头部导航栏区域上的一些按钮
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input area is visible only while the keyboard is up (see the soft-input
                // listener below). So the first tap only closes the keyboard, and a second tap is
                // needed to leave.
                if (inputFunctionArea.getVisibility() == View.VISIBLE) {
                    KeyboardUtils.hideSoftInput(getActivity());
                    return;
                }

                // While RecordEditorView reports image compression in progress, the compressing
                // dialog is shown instead of finishing. onBackPressed makes the same check.
                if (recordEditorView.isImageCompressing()) {
                    DialogHelper.showCompressingDialog(getActivity(), null);
                } else {
                    finish();
                }
            }
        });

        labelRecyclerView = findViewById(R.id.rvLabel);
        // Both click callbacks are empty, so tapping a displayed label changes nothing here. The
        // selection is edited only through LabelPopupView.
        labelViewsController = new LabelViewsController(this, labelRecyclerView, false, true, new LabelViewsController.OnLabelClickListener() {
            @Override
            public void onLabelClick(int position, boolean checked, LabelEntity model) {
            }

            @Override
            public void onFavoriteClick() {
            }
        });
        titleEditText = findViewById(R.id.edtTitle);
        titleHintLayout = findViewById(R.id.llTitleHint);
        wordCountHintView = findViewById(R.id.tvHintWordCount);
        alarmHintDivider = findViewById(R.id.viewHintDividerAlarm);
        alarmHintIcon = findViewById(R.id.ivHintAlarm);
        alarmHintText = findViewById(R.id.tvHintAlarm);

        skinCorner1 = findViewById(R.id.ivSkinCorner1);
        skinCorner2 = findViewById(R.id.ivSkinCorner2);
        skinCorner3 = findViewById(R.id.ivSkinCorner3);
        skinCorner4 = findViewById(R.id.ivSkinCorner4);
        cardViewHintArea = findViewById(R.id.llCardViewHintArea);

        recordEditorView = findViewById(R.id.editorView);
        // The editor view is handed the title field and a hidden EditText. collectState still
        // reads the title text directly from titleEditText.
        recordEditorView.setTitleEdtText(titleEditText);
        recordEditorView.setHiddenEdtText((EditText) findViewById(R.id.edtHidden));

        previewFunctionArea = findViewById(R.id.llFunctionAreaPreview);
        labelButton = findViewById(R.id.btnLabel);
        labelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AccountStatus.isFeatureEnabled() is false, label editing is replaced by the
                // VIP-expired dialog. The favorite button is gated the same way.
                if (!AccountStatus.isFeatureEnabled()) {
                    DialogHelper.showVipExpiredDialog(getActivity(), MemberBuyActivity.OpenFrom.EDITOR_CANNOT_EDIT_LABEL);
                    return;
                }

                // The popup is built once and reused. Its selection callback goes straight to
                // updateLabelDisplay, so the header list and later snapshots pick up the change.
                if (labelPopupView == null) {
                    labelPopupView = (LabelPopupView) new XPopup.Builder(EditorActivity.this)
                            .atView(v)
                            .hasShadowBg(false)
                            .dismissOnTouchOutside(true)
                            .offsetY(ConvertUtils.dp2px(8.0F))
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onCreated(BasePopupView popupView) {

                                }

                                @Override
                                public void onDismiss(BasePopupView popupView) {

                                }
                            })
                            .asCustom(new LabelPopupView(EditorActivity.this));
                    labelPopupView.setOnSelectedLabelChangedListener(new LabelPopupView.OnSelectedLabelChangedListener() {
                        @Override
                        public void onSelectedLabelChanged(List<LabelEntity> selectedLabels) {
                            updateLabelDisplay(selectedLabels);
                        }
                    });
                }
                // The popup background is reset to the current skin's color, or the default skin's
                // color, on every opening, so a skin change made between openings is reflected.
                if (skinInfo != null) {
                    labelPopupView.setBgColor(Color.parseColor(skinInfo.getBgColor()));
                } else {
                    labelPopupView.setBgColor(Color.parseColor(defaultSkinInfo.getBgColor()));
                }
                // The popup opens with the contents of the labels currently selected in the header
                // list.
                labelPopupView.showWithSelectedLabel(labelViewsController.getSelectedLabelsContent());
            }
        });
        favoriteButton = findViewById(R.id.btnFavorite);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountStatus.isFeatureEnabled()) {
                    DialogHelper.showVipExpiredDialog(getActivity(), MemberBuyActivity.OpenFrom.EDITOR_CANNOT_EDIT_FAVORITE);
                    return;
                }

                favorite = !favorite;
                updateFavoriteIcon(favorite);
            }
        });
        skinButton = findViewById(R.id.btnSkin);
        ConstraintLayout skinArea = findViewById(R.id.clBtnSkinArea);
        // Badge 1003 is bound to the skin button area for the activity lifecycle.
        // BadgeUtils.onBadgeClicked(1003) clears it once a real skin is chosen.
        BadgeUtils.bindDefault(getLifecycle(), skinArea, new int[]{1003});
        skinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(getActivity());

                // Any earlier popup is dismissed and dropped, so each tap creates a fresh
                // horizontal popup with its own listener.
                if (skinPopup != null) {
                    skinPopup.dismiss();
                    skinPopup = null;
                }
                skinPopup = EditorSkinPopupFactory.instance(EditorActivity.this, EditorSkinPopupFactory.Mode.HORIZONTAL);
                skinPopup.setOnSkinSelectedListener(new AbsEditorSkinPopup.OnSkinSelectedListener() {
                    @Override
                    public void onChanged(EditorSkinInfo skinInfo) {
                        // A non-null choice becomes the current skin and a null choice resets to
                        // the default. Both go through applySkin and then update hasSkin and the
                        // skin icon.
                        if (skinInfo != null) {
                            EditorActivity.this.skinInfo = skinInfo;
                            applySkin(EditorActivity.this.skinInfo);

                            hasSkin = true;
                            BadgeUtils.onBadgeClicked(1003);
                        } else {
                            EditorActivity.this.skinInfo = null;
                            applySkin(null);
                            hasSkin = false;
                        }
                        updateSkinIcon(hasSkin);
                    }
                });
                // The popup opens with the current skin marked, which is null while the default
                // skin is in use.
                skinPopup.showWithSkin(skinInfo);
            }
        });
        templateButton = findViewById(R.id.btnTemplate);
        ConstraintLayout templateArea = findViewById(R.id.clBtnTemplate);
        // Badge 1007 is cleared in onActivityResult only after a template is actually applied.
        BadgeUtils.bindDefault(getLifecycle(), templateArea, new int[]{1007});
        templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecordTemplateActivity.class);
                // The chosen template comes back through onActivityResult under request code 2004.
                startActivityForResult(intent, 2004);
            }
        });
        moreButton = findViewById(R.id.btnMore);
        // The menu builder is created once, anchored at the more button and offset 8dp right and
        // 16dp down. Each tap builds a new attach list from it.
        final XPopup.Builder menuBuilder = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(true)
                .offsetX(ConvertUtils.dp2px(8.0F))
                .offsetY(ConvertUtils.dp2px(16.0F))
                .isDarkTheme(Boolean.FALSE)
                .atView(moreButton);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two entries, export note and delete note. The icon list is filled in the same
                // order, so the entries pair with their icons by position.
                List<String> options = new ArrayList<>();
                options.add("导出笔记");
                options.add("删除笔记");

                List<Integer> iconResList = new ArrayList<>();
                iconResList.add(R.mipmap.ic_my_share);
                iconResList.add(R.mipmap.ic_my_recycle_bin);

                menuBuilder.asAttachList(options.toArray(new String[0]), iconResList.stream().mapToInt(Integer::intValue).toArray(),
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The choice is matched by its label text, not its position, so
                                // these strings must stay identical to the ones added to options.
                                if (text.equalsIgnoreCase("导出笔记")) {
                                    showExportDialog();
                                }
                                if (text.equalsIgnoreCase("删除笔记")) {
                                    deleteNote();
                                }
                            }
                        }).show();
            }
        });

        // 悬浮功能隐藏区域
        floatingTools = findViewById(R.id.viewInputFloatingTools);

        // 提示文本区域
        cantEditMask = findViewById(R.id.viewCantEditMask);
        // The mask is visible only while editing is disabled (see setEditable). It turns any tap
        // on the editor into the VIP-expired dialog.
        cantEditMask.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                DialogHelper.showVipExpiredDialog(getActivity(), MemberBuyActivity.OpenFrom.EDITOR_CANNOT_EDIT_MASK);
            }
        });
        recycleBinHintCard = findViewById(R.id.cardviewRecycleBinHintArea);
        cantEditHintCard = findViewById(R.id.cardviewCantUploadHintArea);
        cantEditHintCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.EDITOR_CANNOT_EDIT_HINT_AREA);
            }
        });
        cantUploadHintCard = findViewById(R.id.cardviewCantUploadHintArea);
        cantUploadHintCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberBuyActivity.start(getActivity(), MemberBuyActivity.OpenFrom.EDITOR_CANNOT_UPLOAD_HINT_AREA);
            }
        });
        cantEditHintText = findViewById(R.id.tvCantEditHint);
        // The three hint texts are styled once here. Each colors the last four characters of its
        // string resource.
        showCantEditText();
        cantUploadHintText = findViewById(R.id.tvCantUploadHint);
        showCantUploadText();
        rulesCard = findViewById(R.id.cardviewRules);
        rulesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the card is hidden, so onResume keeps the card hidden
                // on later openings too.
                SpUtils.setFlag(ONCE_READ_USER_RULES_KEY);
                rulesCard.setVisibility(View.GONE);
            }
        });
        rulesText = findViewById(R.id.tvRulesHint);
        showRulesText();
        wordCountLimitCard = findViewById(R.id.cardviewWordCountLimitHintArea);
        wordCountLimitText = findViewById(R.id.tvWordCountLimitHint);
        imageCountLimitCard = findViewById(R.id.cardviewImageCountLimitHintArea);
        imageCountLimitText = findViewById(R.id.tvImageCountLimitHint);

        // 输入功能区域
        inputFunctionArea = findViewById(R.id.llFunctionAreaInput);
        undoButton = findViewById(R.id.btnUndo);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // undo returns a snapshot that restoreState applies. restoreState does nothing
                // when given null, so an empty history leaves the screen unchanged. Redo works the
                // same way.
                DraftSnapshot snapshot = editorPresenter.undo();
                restoreState(snapshot);
            }
        });
        redoButton = findViewById(R.id.btnRedo);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DraftSnapshot snapshot = editorPresenter.redo();
                restoreState(snapshot);
            }
        });
        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the keyboard. The keyboard listener then switches back to
                // the preview area, and nothing is saved here because saving happens in onDestroy.
                KeyboardUtils.hideSoftInput(EditorActivity.this);
            }
        });

        // 回收站功能区域
        recycleBinFunctionArea = findViewById(R.id.llRecycleBinFunctionArea);
        recoverCard = findViewById(R.id.cardRecover);
        deleteForeverCard = findViewById(R.id.cardDeleteForever);
        recoverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recover and delete-forever act only in isTypeThree mode, on the entity cached
                // under the same key afterInitViews reads. They differ only in the boolean passed
                // to RecordResult: false for recover and true for delete-forever.
                if (openConfig.isTypeThree()) {
                    RecordInfoEntity model = (RecordInfoEntity) AccountStatus.getCache("CACHE_KEY_CLICKED_RECORD_INFO_ENTITY");
                    EventBus.getDefault().post(new RecordResult(false, model));
                    finish();
                }
            }
        });
        deleteForeverCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openConfig.isTypeThree()) {
                    // The permanent-delete event is posted and the screen finished only when the
                    // dialog's confirm button is clicked.
                    DialogHelper.showPermanentDeleteDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RecordInfoEntity model = (RecordInfoEntity) AccountStatus.getCache("CACHE_KEY_CLICKED_RECORD_INFO_ENTITY");
                            EventBus.getDefault().post(new RecordResult(true, model));
                            finish();
                        }
                    });
                }
            }
        });
        // 插入功能按钮集合
        toolsLayout = findViewById(R.id.llTools);
        insertImageButton = findViewById(R.id.btnInsertImage);
        insertVideoButton = findViewById(R.id.btnInsertVideo);
        insertTimeButton = findViewById(R.id.btnInsertTime);
        insertAlarmButton = findViewById(R.id.btnInsertAlarm);
        insertMoreButton = findViewById(R.id.btnInsertMore);
        insertCheckboxButton = findViewById(R.id.btnInsertCheckbox);
        insertSerialNoButton = findViewById(R.id.btnInsertNo);
        // 插入相册图片
        insertImageButton.setOnClickListener(this::insertImage);
        // 插入相册视频
        insertVideoButton.setOnClickListener(this::insertVideo);
        // 插入当前时间
        insertTimeButton.setOnClickListener(this::insertTime);
        // 插入提醒
        ConstraintLayout alarmArea = findViewById(R.id.clBtnInsertAlarmArea);
        BadgeOptions alarmBadgeOptions = BadgeOptions.create();
        alarmBadgeOptions.setMargins(0, ConvertUtils.dp2px(4.0F), ConvertUtils.dp2px(16.0F), 0);
        // Badge 1004 sits on the alarm button with margins of 4dp top and 16dp right. It is
        // cleared in showAlarmPopup once an alarm is set.
        BadgeUtils.bind(getLifecycle(), alarmArea, alarmBadgeOptions, new int[]{1004});
        insertAlarmButton.setOnClickListener(this::insertAlarm);
        // 插入更多
        insertMoreButton.setOnClickListener(this::insertMore);
        // 插入核对清单
        insertCheckboxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordEditorView.addCheckboxItem();
            }
        });
        // 插入带序号条目
        insertSerialNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordEditorView.addSerialNoItem();
            }
        });
        // 语音模块
        voiceFunctionView = findViewById(R.id.vfv);
        voiceFunctionView.setCardMarginBottom_show(80.0F);//设置语音录制Card展示时的bottom值
        voiceFunctionView.setCardMarginBottom_hide(-180.0F);//设置语音录制Card隐藏时的bottom值
        //录音按钮区域
        voiceButtonCard = findViewById(R.id.cardVoiceButton);
        // Ties the voice button card to the voice function view. The helper and the recognition
        // listener are fields declared near the end of the class.
        voiceController = new VoiceButtonHelper(this, voiceButtonCard, voiceFunctionView);
        voiceController.setPressListener(new VoiceButtonHelper.PressListener() {
            @Override
            public boolean onPress() {
                // Without audio permission, the permission is requested and true is returned. With
                // permission, the voice event is tracked and false is returned. onMove and
                // onRelease always return false.
                if (!PermissionHelper.hasAudioPermissions(getActivity())) {
                    PermissionHelper.requestAudioPermission(getActivity());
                    return true;
                }
                EventTracker.trackEditorVoice();
                return false;
            }

            @Override
            public boolean onMove() {
                return false;
            }

            @Override
            public boolean onRelease() {
                return false;
            }
        });
        voiceController.setStateListener(new VoiceButtonHelper.StateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onCancel() {
            }
        });
        voiceController.setRecordListener(new VoiceRecognitionManager.RecordListener() {
            @Override
            public void onStart(long taskId) {
            }

            @Override
            public void onStop(long taskId) {
                // Adds a placeholder item keyed by taskId when recording stops. The recognition
                // listener registered in afterInitViews later fills that same item through
                // setRecogniziedItem.
                recordEditorView.addRecognizingItem(taskId);
            }

            @Override
            public void onCancel(long taskId) {
            }

            @Override
            public void onError(long taskId, int errorCode) {
                // The toast shows the error text followed by the numeric error code.
                ToastHelper.showToastText("录音错误" + String.valueOf(errorCode));
            }
        });

        // 观察者(监听)模式，监听键盘是否弹出,用于控制功能区域的显隐.(键盘未弹出则显示[预览功能区彻底显示],反之则显示[输入功能区域彻底显示])
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // In isTypeThree mode both areas stay invisible whatever the keyboard does,
                // because onResume shows the recycle-bin area in their place.
                if (openConfig.isTypeThree()) {
                    previewFunctionArea.setVisibility(View.INVISIBLE);
                    inputFunctionArea.setVisibility(View.INVISIBLE);
                } else {
                    // A reported height above zero counts as the keyboard being shown. The preview
                    // area also stays while the label popup is visible, even with the keyboard up.
                    boolean keyboardShow = (height > 0);
                    boolean labelPopupViewShow = (labelPopupView == null ? false : labelPopupView.isShown());
                    if (!keyboardShow || labelPopupViewShow) {
                        previewFunctionArea.setVisibility(View.VISIBLE);
                        inputFunctionArea.setVisibility(View.INVISIBLE);
                    } else {
                        previewFunctionArea.setVisibility(View.INVISIBLE);
                        inputFunctionArea.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Sleeps 500 ms off the main thread, then calls focus followed by unfocus on the editor
        // view on the main thread. An interrupt only prints the stack trace, and onPostExecute
        // still runs.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (recordEditorView != null) {
                    recordEditorView.focus();
                    recordEditorView.unfocus();
                }
            }
        }.execute();
    }

    /**
     * Storage permission is checked first: without it, the permission is requested and nothing is
     * picked, so the user must tap again. The compression check and the image-count check both
     * stop before the picker opens. Picked images are appended through addImageItems.
     */
    private void insertImage(View view) {
        if (!PermissionHelper.hasStoragePermissions(getActivity())) {
            PermissionHelper.requestStoragePermission(getActivity(), "插入图片功能");
            return;
        }

        if (recordEditorView.isImageCompressing()) {
            DialogHelper.showCompressingDialog(getActivity(), null);
        } else {
            int imageCount = recordEditorView.getImageCount();
            if (recordEditorView.isImageCountLimit(imageCount)) {
                // The 25 in this toast is a literal, as it is in updateImageCountHint, rather than
                // a value read from isImageCountLimit. The displayed limit and the checked limit
                // are therefore kept in step by hand.
                ToastHelper.showToastText(getResources().getString(R.string.editor_image_count_limit_toast, Integer.valueOf(25)));
                return;
            }

            // One pick allows up to 9 items in a 3-column grid and filters out GIF. The video
            // duration bounds are 20*60*1000 = 1,200,000 ms (20 minutes) at most and 5,000 ms at
            // least.
            com.ypx.imagepicker.ImagePicker.withMulti(new ImagePickerPresenter())
                    .setPickerChannel(ChannelUtil.getChannel(CZApplication.getInstance()))
                    .setMaxCount(9)
                    .setColumnCount(3)
                    .mimeTypes(MimeType.ofImage())
                    .filterMimeTypes(MimeType.GIF)
                    .showCameraOnlyInAllMediaSet(true)
                    .setPreview(true)
                    .setPreviewVideo(true)
                    .showCamera(true)
                    .setSinglePickWithAutoComplete(true)
                    .setVideoSinglePick(false)
                    .setOriginal(true)
                    .setDefaultOriginal(false)
                    .setSelectMode(0)
                    .setMaxVideoDuration(20 * 60 * 1000L)
                    .setMinVideoDuration(5 * 1000L)
                    .setLastImageList(null)
                    .setShieldList(null)
                    .pick(getActivity(), new OnImagePickCompleteListener() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> imageItems) {
                            recordEditorView.addImageItems(imageItems);
                        }
                    });
        }
    }

    /**
     * Unlike insertImage, this path checks only storage permission, with no compression or count
     * limit. It logs a gallery event and passes picked videos to addVideoItems. The minimum
     * duration here is 1,000 ms, and no picker channel is set.
     */
    private void insertVideo(View view) {
        if (!PermissionHelper.hasStoragePermissions(getActivity())) {
            PermissionHelper.requestStoragePermission(getActivity(), "插入视频功能");
            return;
        }

        EventTracker.trackEditorGallery();
        com.ypx.imagepicker.ImagePicker.withMulti(new ImagePickerPresenter())
                .setMaxCount(9)
                .setColumnCount(3)
                .mimeTypes(MimeType.ofVideo())
                .filterMimeTypes(MimeType.GIF)
                .showCameraOnlyInAllMediaSet(true)
                .setPreview(true)
                .setPreviewVideo(true)
                .showCamera(true)
                .setSinglePickWithAutoComplete(true)
                .setVideoSinglePick(false)
                .setOriginal(true)
                .setDefaultOriginal(false)
                .setSelectMode(0)
                .setMaxVideoDuration(20 * 60 * 1000L)
                .setMinVideoDuration(1000L)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(getActivity(), new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> imageItems) {
                        recordEditorView.addVideoItems(imageItems);
                    }
                });
    }

    /**
     * The time comes from TimeProvider's clock rather than the system clock directly. MM and dd
     * are zero-padded, unlike the M and d in updateAlarmHint, so a time like 14:05:09 keeps
     * two-digit fields throughout. The floating tools' onInsertTime repeats this same sequence.
     */
    private void insertTime(View view) {
        long now = TimeProvider.getInstance().getClock().currentTimeMillis();
        String nowString = TimeUtils.date2String(new Date(now), "yyyy年MM月dd日 HH:mm:ss");

        recordEditorView.addTimeItem(nowString);

        EventTracker.trackEditorCurrentTime();
    }

    /**
     * The alarm button and the floating tools' alarm entry both end in showAlarmPopup.
     */
    private void insertAlarm(View view) {
        showAlarmPopup();
    }

    /**
     * The more button only shows or hides the floating tools panel.
     */
    private void insertMore(View view) {
        toggleFloatingTools();
    }

    /**
     * Builds a two-layer background. Layer 0 is a rectangle filled with currentBgColor that covers
     * the whole root, and layer 1 is the skin image, inset so the solid color shows around it. It
     * is called only from applySkin's image-load callback.
     */
    private void applyBackground(int currentBgColor, ConstraintLayout root, Drawable drawable) {
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setColor(currentBgColor);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shape, drawable});
        // The image layer is inset 10dp on the left and right and 48dp at the bottom. The top
        // inset is the value from ImmersionBar.getStatusBarHeight plus 56dp.
        layerDrawable.setLayerInset(1, ConvertUtils.dp2px(10.0F), ImmersionBar.getStatusBarHeight(getActivity()) + ConvertUtils.dp2px(56.0F),
                ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(48.0F));
        root.setBackground(layerDrawable);
    }

    /**
     * Passes two Runnables to RecordManager.showConfirmDialog with the tag "editor" and two zero
     * ids. The first Runnable closes the DraftController. The second, after a 300 ms delay,
     * finishes the screen, shows the success toast and deletes any schedule linked to the note.
     */
    private void deleteNote() {
        RecordManager.getInstance().showConfirmDialog("editor", getActivity(), 0L, 0L, new Runnable() {
            @Override
            public void run() {
                editorPresenter.close();
            }
        }, new Runnable() {
            @Override
            public void run() {
                DelayHelper.runOnMainDelayed(300L, new Runnable() {
                    @Override
                    public void run() {
                        finish();

                        ToastHelper.showToastText("删除笔记成功");

                        // collectState still works here because the views remain reachable after
                        // finish() is called. A note without an alarm yields ids 0 and 0, and the
                        // null check skips deletion when no schedule matches.
                        DraftSnapshot stateModel = collectState();
                        ScheduleInfoEntity scheduleInfoEntity = ScheduleManager.getInstance().findByRecordOrTmpId(stateModel.alarmRecordId, stateModel.alarmTmpId);
                        if (scheduleInfoEntity != null) {
                            ScheduleManager.getInstance().deleteSchedule(scheduleInfoEntity);
                        }
                    }
                });
            }
        });
    }

    /**
     * Export types 1, 2 and 3 are accepted, and any other type shows a fallback toast. An empty
     * editor refuses export. Otherwise the export screen receives a fresh snapshot, so edits not
     * yet synced are included.
     */
    private void showExportDialog() {
        DialogHelper.showRecordExportDialog(getActivity(), new RecordExportPopup.OnRecordExportClickListener() {
            @Override
            public void onExport(int type) {
                if (type == 1 || type == 2 || type == 3) {
                    if (recordEditorView.isEmpty()) {
                        ToastHelper.showToastText("当前笔记内容为空，不可导出");
                    } else {
                        NoteExportActivity.launch(getActivity(), type, collectState());
                    }
                } else {
                    ToastHelper.showToastText("unkown");
                }
            }
        });
    }

    private void toggleFloatingTools() {
        // Toggles the panel first. The function listener is attached only on the first call,
        // detected by its getter returning null, so later toggles reuse it.
        if (floatingTools.isShowing()) {
            floatingTools.hide();
        } else {
            floatingTools.show();
        }
        if (floatingTools.getOnFunctionClickListener() == null) {
            floatingTools.setOnFunctionClickListener(new InputFloatingToolsView.OnFunctionClickListener() {
                @Override
                public void onInsertTime() {
                    long now = TimeProvider.getInstance().getClock().currentTimeMillis();
                    String nowString = TimeUtils.date2String(new Date(now), "yyyy年MM月dd日 HH:mm:ss");

                    recordEditorView.addTimeItem(nowString);

                    EventTracker.trackEditorCurrentTime();
                }

                @Override
                public void onInsertAlarm() {
                    showAlarmPopup();
                }

                @Override
                public void onInsertLocation() {
                    // The location picker opens with no initial map info.
                    openLocationPicker(null);
                }
            });
        }
    }

    /**
     * A fresh snapshot supplies the title and a preview of the content, with 100 passed as the
     * preview length. The current alarmSchedule is handed to the popup so an existing alarm can be
     * shown.
     */
    private void showAlarmPopup() {
        DraftSnapshot draftSnapshot = collectState();
        EditorAlarmPopup alarmPopup = new EditorAlarmPopup(getActivity(), draftSnapshot.title,
                NoteTextContentHelper.extractPreviewText(draftSnapshot.contentJson, 100), alarmSchedule);
        alarmPopup.setOnAlarmSetListener(new EditorAlarmPopup.OnAlarmSetListener() {
            @Override
            public void onAlarmSet(boolean hasAlarmSet, ScheduleInfoEntity scheduleInfoEntity) {
                // A set alarm becomes alarmSchedule and clears badge 1004, while a cleared alarm
                // sets the field to null. The title hint is refreshed in both cases.
                if (hasAlarmSet) {
                    alarmSchedule = scheduleInfoEntity;
                    BadgeUtils.onBadgeClicked(1004);
                } else {
                    alarmSchedule = null;
                }

                updateAlarmHint(alarmSchedule);
            }
        });

        BasePopupView popupView = new XPopup.Builder(getActivity()).hasShadowBg(false).dismissOnTouchOutside(true).asCustom(alarmPopup);
        // The popup options are changed after asCustom and before show: the popup is destroyed on
        // dismiss because each call builds a new EditorAlarmPopup, dragging is off, and it
        // animates in from the bottom.
        PopupInfo popupInfo = popupView.popupInfo;
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.enableDrag = false;
        popupInfo.popupAnimation = com.lxj.xpopup.enums.PopupAnimation.TranslateAlphaFromBottom;
        popupView.show();
    }

    private void openLocationPicker(final @Nullable Parcelable mapInfo) {
        // Without location permission, only the permission request is made, and the user must
        // trigger the action again. With permission, SearchPoiActivity starts under request code
        // 2005.
        if (!PermissionHelper.hasLocationPermissions(getActivity())) {
            PermissionHelper.requestLocationPermission(getActivity());
        } else {
            Intent intent = new Intent(getActivity(), SearchPoiActivity.class);
            intent.putExtra("EXTRA_INIT_MAP_INFO", mapInfo);
            startActivityForResult(intent, 2005);
        }
    }

    /**
     * Reads the open config and fills the editor in one of two ways. isTypeOne starts an empty
     * draft from the config's source. Otherwise a stored record is loaded and its title, favorite,
     * skin, alarm, labels and content are applied. In both cases a DraftController is created,
     * bound to undo and redo, and a recognition listener is registered.
     */
    @Override
    public void afterInitViews() {
        super.afterInitViews();

        openConfig = getIntent().getParcelableExtra(EXTRA_OPEN_CONFIG_KEY);
        if (openConfig == null) {
            // A missing extra falls back to ofContent(""), so code that runs later never sees a
            // null openConfig.
            openConfig = EditorOpenConfig.ofContent("");
        }

        // The entry id and timestamp pair identifies this note. collectState and onDestroy's
        // enqueueSync use the same pair.
        recordEditorView.setRecordIdAndTmpId(openConfig.getEntryId(), openConfig.getTimestamp());

        defaultSkinInfo = EditorSkinReader.getInstance().getDefaultSkinInfo();

        // Each snapshot the DraftController requests also refreshes the word-count and image-count
        // hints, so the limit cards follow the edits.
        SnapshotProvider presenterProvider = new SnapshotProvider() {
            @Override
            public DraftSnapshot createSnapshot() {
                updateWordCountHint();
                updateImageCountHint();
                return collectState();
            }
        };
        if (openConfig.isTypeOne()) {
            // The DraftController receives collectState() before any content item is added. Its
            // third argument is therefore the empty title and editor state.
            editorPresenter = new DraftController(this, true, collectState(), presenterProvider);
            titleEditText.setText("");

            // Source 1000 adds a text item, using null when the content is empty. Source 1001 adds
            // a recognizing placeholder for the config's record id. Source 1002 adds the config's
            // image items. Any other source adds no item.
            switch (openConfig.getSource()) {
                case 1000:
                    String content = openConfig.getContent();
                    if (TextUtils.isEmpty(content)) {
                        recordEditorView.addTextItem(null);
                    } else {
                        recordEditorView.addTextItem(content);
                    }
                    break;
                case 1001:
                    recordEditorView.addRecognizingItem(openConfig.getRecordId());
                    break;
                case 1002:
                    recordEditorView.addImageItems(openConfig.getImageItems());
                    break;
                default:
                    String sbFormat = "openConfig.getSubType() is invalidate!!!! subType=" + String.valueOf(openConfig.getType());
                    break;
            }
            // A new note starts with the default skin and no alarm hint.
            applySkin(null);
            updateAlarmHint(null);
        } else {
            RecordInfoEntity recordInfoEntity = null;

            // isTypeThree reads the entity cached under the same key that recover and
            // delete-forever use. Other modes query the database by entry id when it is positive,
            // and otherwise by timestamp as a tmp id.
            if (openConfig.isTypeThree()) {
                recordInfoEntity = (RecordInfoEntity) AccountStatus.getCache("CACHE_KEY_CLICKED_RECORD_INFO_ENTITY");
            } else {
                if (openConfig.getEntryId() > 0) {
                    recordInfoEntity = findRecordById(openConfig.getEntryId());
                } else {
                    recordInfoEntity = findRecordByTmpId(openConfig.getTimestamp());
                }
            }

            // No record found means the screen finishes right away. editorPresenter stays null, so
            // onDestroy skips the sync.
            if (recordInfoEntity == null) {
                finish();
                return;
            }

            titleEditText.setText(recordInfoEntity.getTitle());
            favorite = recordInfoEntity.getIsFavorite();
            updateFavoriteIcon(favorite);

            // A stored skin id equal to the default skin's id is treated as no skin. An id that
            // findSkinWithSkinId cannot resolve also leaves skinInfo null.
            if (ComparisonUtils.isEqual(recordInfoEntity.getSkinId(), EditorSkinReader.getInstance().getDefaultSkinInfo().getSkinId())) {
                skinInfo = null;
            } else {
                skinInfo = EditorSkinReader.getInstance().findSkinWithSkinId(recordInfoEntity.getSkinId());
            }

            hasSkin = (skinInfo != null);
            updateSkinIcon(hasSkin);
            applySkin(skinInfo);

            ScheduleInfoEntity scheduleInfoEntity = null;
            scheduleInfoEntity = ScheduleManager.getInstance().findByRecordOrTmpId(recordInfoEntity.getAlarmRecordId(), recordInfoEntity.getAlarmTmpId());
            alarmSchedule = scheduleInfoEntity;
            updateAlarmHint(scheduleInfoEntity);

            // labelJson is a JSON array of label content strings, the same format joinLabels
            // writes.
            ArrayList<String> labelList = GsonUtils.fromJson(recordInfoEntity.getLabelJson(), new TypeToken<List<String>>() {
            }.getType());
            updateLabelDisplay(labelViewsController.convertLabelList(labelList));

            ArrayList<RecordEditContentItem> editTextItems = GsonUtils.fromJson(recordInfoEntity.getContentJson(),
                    new TypeToken<List<RecordEditContentItem>>() {
                    }.getType());
            recordEditorView.setContentItems(editTextItems);

            // Created after the record is loaded, so the DraftController's starting state is the
            // stored note rather than an empty one.
            editorPresenter = new DraftController(this, false, collectState(), presenterProvider);
        }
        // Undo and redo are bound in both branches, once the DraftController exists.
        editorPresenter.bindButtons(undoButton, redoButton);
        // Kept in a field so onDestroy removes this same instance from the shared manager. Success
        // fills the placeholder with the recognized text, and an error marks it failed with null
        // text.
        recognitionListener = new VoiceRecognitionManager.RecognizeListener() {
            @Override
            public void onStart(long taskId) {
            }

            @Override
            public void onSuccess(long taskId, String text) {
                recordEditorView.setRecogniziedItem(taskId, true, text);
            }

            @Override
            public void onError(long taskId, String msg) {
                recordEditorView.setRecogniziedItem(taskId, false, null);
            }
        };
        VoiceRecognitionManager.getInstance().addRecognizeListener(recognitionListener);
    }

    /**
     * Returns the first row whose RecordId matches, or null when the query returns null or an
     * empty list. Duplicate ids resolve to the first row returned.
     */
    private RecordInfoEntity findRecordById(long recordId) {
        List<RecordInfoEntity> list = DaoManager.getInstance().getRecordInfoDao()
                .query(RecordInfoEntityDao.Properties.RecordId.eq(recordId));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same lookup by TmpId: the first match is returned, or null when nothing matches.
     */
    private RecordInfoEntity findRecordByTmpId(long tmpId) {
        List<RecordInfoEntity> list = DaoManager.getInstance().getRecordInfoDao()
                .query(RecordInfoEntityDao.Properties.TmpId.eq(tmpId));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Shows the given labels and selects all of them, so getSelectedLabels in collectState returns
     * exactly what is displayed. When the controller has no data, the list is hidden and the
     * unchecked label icon is shown.
     */
    private void updateLabelDisplay(List<LabelEntity> selectedLabels) {
        labelViewsController.showCustomLabels(false, selectedLabels);
        labelViewsController.selectAll();
        if (labelViewsController.hasData()) {
            labelRecyclerView.setVisibility(View.VISIBLE);
            labelButton.setImageResource(R.mipmap.ic_nav_label_checked);
        } else {
            labelRecyclerView.setVisibility(View.GONE);
            labelButton.setImageResource(R.mipmap.ic_nav_label_unchecked);
        }
    }

    /**
     * Colors the last four characters with the accent color. A 20-character message, for example,
     * gets the span 16..20. The resource must be at least four characters long, because a shorter
     * one gives a negative span start, which setSpan rejects.
     */
    private void showCantEditText() {
        String msg = getResources().getString(R.string.editor_user_cant_edit);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(msg);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), msg.length() - 4, msg.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cantEditHintText.setText(ssb);
    }

    /**
     * Same accent rule as showCantEditText, applied to the cannot-upload hint.
     */
    private void showCantUploadText() {
        String msg = getResources().getString(R.string.editor_user_cant_upload);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(msg);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), msg.length() - 4, msg.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cantUploadHintText.setText(ssb);
    }

    /**
     * Keeps three things in step: the editor's editability, the mask that turns taps into the VIP
     * dialog, and whether the title can be edited.
     */
    private void setEditable(boolean editable) {
        recordEditorView.setEditable(editable);
        if (editable) {
            cantEditMask.setVisibility(View.GONE);
            ViewUtils.setEditable(titleEditText, true);
        } else {
            cantEditMask.setVisibility(View.VISIBLE);
            ViewUtils.setEditable(titleEditText, false);
        }
    }

    /**
     * Uses MULTIPLY tint mode. When boolForNull is true the tint is removed and the icon keeps its
     * own colors. When it is false the icon's pixels are multiplied by the given color.
     */
    private void tintIcon(ImageView icon, boolean boolForNull, ColorStateList colorStateList) {
        icon.setImageTintMode(PorterDuff.Mode.MULTIPLY);
        if (boolForNull) {
            icon.setImageTintList(null);
        } else {
            icon.setImageTintList(colorStateList);
        }
    }

    /**
     * Same accent rule again, applied to the rules hint. The string must have at least four
     * characters.
     */
    private void showRulesText() {
        String msg = getResources().getString(R.string.editor_rules);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(msg);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), msg.length() - 4, msg.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesText.setText(ssb);
    }

    /**
     * The parameter shadows the skinInfo field, and this method never assigns the field. It
     * applies the skin's colors to the bars, corners, texts, shadows, header icons, hint padding,
     * editor view, tools strip and root background. If the skin is null or its image is missing,
     * the default skin is used instead.
     */
    private void applySkin(EditorSkinInfo skinInfo) {
        boolean noSkin = false;
        if (skinInfo == null) {
            skinInfo = defaultSkinInfo;
            noSkin = true;
        }
        // A skin whose image does not exist falls back to the default as well, so noSkin can be
        // true even after a real skin was chosen.
        if (!EditorSkinReader.getInstance().isImgExist(skinInfo.getSkinId())) {
            skinInfo = defaultSkinInfo;
            noSkin = true;
        }

        // Missing fields are patched in place on the EditorSkinInfo object itself. Each color that
        // Color.parseColor rejects is replaced with the default skin's color, so the parses below
        // succeed for real skins.
        if (!noSkin) {
            // EditorSkinInfo可能缺失了一些字段,这里进行一个兜底的处理
            if (TextUtils.isEmpty(skinInfo.getTitle())) skinInfo.setTitle("未知");
            if (skinInfo.getContent() == null) skinInfo.setContent("");
            try {
                Color.parseColor(skinInfo.getBgColor());
            } catch (Throwable e) {
                skinInfo.setBgColor(defaultSkinInfo.getBgColor());
            }
            try {
                Color.parseColor(skinInfo.getTextColor());
            } catch (Throwable e) {
                skinInfo.setTextColor(defaultSkinInfo.getTextColor());
            }
            try {
                Color.parseColor(skinInfo.getTextShadowColor());
            } catch (Throwable e) {
                skinInfo.setTextShadowColor(defaultSkinInfo.getTextShadowColor());
            }
        }

        // The default skin's colors are parsed without a try block, so defaultSkinInfo must hold
        // valid color strings.
        int currentBgColor = Color.parseColor(skinInfo.getBgColor());
        // The status bar always takes the skin's background color. The navigation bar uses a fixed
        // light color for the default skin and the skin's background otherwise.
        if (noSkin) {
            immersionBar.statusBarDarkFont(true).statusBarColor(skinInfo.getBgColor()).navigationBarColor(R.color.common_nav_bar_color_light)
                    .navigationBarDarkIcon(true).init();
        } else {
            immersionBar.statusBarDarkFont(true).statusBarColor(skinInfo.getBgColor()).navigationBarColor(skinInfo.getBgColor()).navigationBarDarkIcon(true).init();
        }
        skinCorner1.setImageTintList(ColorStateList.valueOf(currentBgColor));
        skinCorner2.setImageTintList(ColorStateList.valueOf(currentBgColor));
        skinCorner3.setImageTintList(ColorStateList.valueOf(currentBgColor));
        skinCorner4.setImageTintList(ColorStateList.valueOf(currentBgColor));

        int parsedTextColor = Color.parseColor(skinInfo.getTextColor());
        titleEditText.setTextColor(parsedTextColor);
        wordCountHintView.setTextColor(parsedTextColor);
        alarmHintDivider.setBackgroundColor(parsedTextColor);
        alarmHintIcon.setImageTintList(ColorStateList.valueOf(parsedTextColor));
        alarmHintText.setTextColor(Color.parseColor(skinInfo.getTextColor()));
        // If the shadow color fails to parse, the shadows are cleared with radius 0. Only the
        // default skin can reach this, because real skins had their shadow color patched above.
        try {
            int parsedTextShadow = Color.parseColor(skinInfo.getTextShadowColor());
            titleEditText.setShadowLayer(3F, 3F, 3F, parsedTextShadow);
            wordCountHintView.setShadowLayer(3F, 3F, 3F, parsedTextShadow);
            alarmHintText.setShadowLayer(3F, 3F, 3F, parsedTextShadow);
        } catch (Throwable e) {
            titleEditText.setShadowLayer(0F, 0F, 0F, 0);
            wordCountHintView.setShadowLayer(0F, 0F, 0F, 0);
            alarmHintText.setShadowLayer(0F, 0F, 0F, 0);
        }

        // For the default skin the tint is removed from the header icons. For a real skin the
        // icons are multiplied by the background color.
        tintIcon(backButton, noSkin, ColorStateList.valueOf(currentBgColor));
        tintIcon(labelButton, noSkin, ColorStateList.valueOf(currentBgColor));
        tintIcon(favoriteButton, noSkin, ColorStateList.valueOf(currentBgColor));
        tintIcon(skinButton, noSkin, ColorStateList.valueOf(currentBgColor));
        tintIcon(templateButton, noSkin, ColorStateList.valueOf(currentBgColor));

        // 皮肤有id时,提示区域顶部留出间距
        if (!TextUtils.isEmpty(skinInfo.getSkinId())) {
            int topBottomPadding = ConvertUtils.dp2px(8.0F);
            // The padding is 8dp (about 24 px at 3x density) at the top only.
            cardViewHintArea.setPadding(0, topBottomPadding, 0, 0);
        } else {
            cardViewHintArea.setPadding(0, 0, 0, 0);
        }

        // The editor view receives the same resolved skin, including the fallback, so its items
        // match the header.
        recordEditorView.setSkin(skinInfo);

        toolsLayout.setBackgroundColor(currentBgColor);

        final ConstraintLayout root = findViewById(R.id.clRoot);
        // A null id, or an id containing "img_system", gets a plain color background. Any other id
        // loads its image, and the callback passes the drawable to applyBackground with the color
        // and root captured here.
        if (skinInfo.getSkinId() == null || skinInfo.getSkinId().contains("img_system")) {
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            shape.getPaint().setColor(currentBgColor);

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shape});
            root.setBackground(layerDrawable);
        } else {
            EditorSkinReader.getInstance().loadImageDrawable(skinInfo.getSkinId(),
                    drawable -> applyBackground(currentBgColor, root, drawable));
        }
    }

    /**
     * Icon only. The favorite field itself is changed by the callers.
     */
    private void updateFavoriteIcon(boolean isFavorite) {
        if (isFavorite) {
            favoriteButton.setImageResource(R.mipmap.ic_nav_favorite_checked);
        } else {
            favoriteButton.setImageResource(R.mipmap.ic_nav_favorite_unchecked);
        }
    }

    /**
     * Icon only. hasSkin is set by the callers.
     */
    private void updateSkinIcon(boolean hasSkin) {
        if (hasSkin) {
            skinButton.setImageResource(R.mipmap.ic_nav_skin_checked);
        } else {
            skinButton.setImageResource(R.mipmap.ic_nav_skin_unchecked);
        }
    }

    /**
     * Null hides the whole title hint row. Otherwise the target start time is compared with
     * TimeProvider's clock: a time at or after now reads as a future reminder and an earlier time
     * as a past one, with equality counting as future.
     */
    private void updateAlarmHint(ScheduleInfoEntity alarmInfo) {
        if (alarmInfo == null) {
            titleHintLayout.setVisibility(View.GONE);
        } else {
            titleHintLayout.setVisibility(View.VISIBLE);

            String alarmContent = null;
            if (alarmInfo != null) {
                String dateString = TimeUtils.date2String(new Date(alarmInfo.getTargetStartDate().longValue()), "yyyy年M月d日 HH:mm");

                if (alarmInfo.getTargetStartDate().longValue() >= TimeProvider.getInstance().getClock().currentTimeMillis()) {
                    alarmContent = "将于" + dateString + "提醒您";
                } else {
                    alarmContent = "已于" + dateString + "提醒您";
                }
            }
            alarmHintText.setText(alarmContent);
        }
    }

    /**
     * Shows the count followed by a character suffix. The limit text formats the count against the
     * literal 12000. The card appears only when isWordCountLimit is true and the note is not in
     * isTypeThree mode.
     */
    private void updateWordCountHint() {
        int wordCount = recordEditorView.getWordCount();
        wordCountHintView.setText(String.format("%d字", wordCount));
        wordCountLimitText.setText(getString(R.string.editor_word_count_limit, wordCount, 12000));
        if (recordEditorView.isWordCountLimit(wordCount) && !openConfig.isTypeThree()) {
            wordCountLimitCard.setVisibility(View.VISIBLE);
        } else {
            wordCountLimitCard.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for images, with the literal 25 as the shown limit and the card hidden in
     * isTypeThree mode.
     */
    private void updateImageCountHint() {
        int imageCount = recordEditorView.getImageCount();
        imageCountLimitText.setText(getString(R.string.editor_image_count_limit, imageCount, 25));
        if (recordEditorView.isImageCountLimit(imageCount) && !openConfig.isTypeThree()) {
            imageCountLimitCard.setVisibility(View.VISIBLE);
        } else {
            imageCountLimitCard.setVisibility(View.GONE);
        }
    }

    /**
     * Null snapshots are ignored. The method applies title, favorite, labels and content, then the
     * scroll position and the cursor. skinInfo and alarmSchedule are left as they are.
     */
    private void restoreState(DraftSnapshot stateModel) {
        if (stateModel != null) {
            titleEditText.setText(stateModel.title);
            favorite = stateModel.favorite;
            updateFavoriteIcon(favorite);

            ArrayList<String> labelList = GsonUtils.fromJson(stateModel.labelJson, new TypeToken<List<String>>() {
            }.getType());
            updateLabelDisplay(labelViewsController.convertLabelList(labelList));

            ArrayList<RecordEditContentItem> editTextItems = GsonUtils.fromJson(stateModel.contentJson,
                    new TypeToken<List<RecordEditContentItem>>() {
                    }.getType());
            recordEditorView.setContentItems(editTextItems);

            recordEditorView.scrollToPositionOnUiThread(stateModel.firstVisiblePosition);

            // The item cursor is restored only for positions above 0. Otherwise the title cursor
            // is restored only when its start is above 0, so a cursor at title index 0 is not
            // restored, and neither are the -1 values collectState stores when there is no item
            // selection.
            if (stateModel.itemPosition > 0) {
                recordEditorView.getInnerAdapter().setEditTextSelection(stateModel.itemPosition, stateModel.itemSelectionStart,
                        stateModel.itemSelectionEnd, false, stateModel.itemKeyboardShown, null);
            } else {
                if (stateModel.titleSelectionStart > 0) {
                    titleEditText.setSelection(stateModel.titleSelectionStart, stateModel.titleSelectionEnd);
                    if (stateModel.titleKeyboardShown) {
                        KeyboardUtils.showSoftInput(titleEditText);
                    }
                }
            }
        }
    }

    /**
     * Builds a snapshot from the fields and views. The id pair comes from openConfig. skinId is
     * empty for the default skin, alarm ids are 0 without an alarm, labels are joined as JSON, and
     * content comes from the editor. Both selection blocks record the cursor and the keyboard
     * state.
     */
    private DraftSnapshot collectState() {
        DraftSnapshot stateModel = new DraftSnapshot(openConfig.getEntryId(), openConfig.getTimestamp());

        stateModel.title = titleEditText.getText().toString();
        stateModel.favorite = favorite;
        stateModel.skinId = (skinInfo != null) ? skinInfo.getSkinId() : "";

        ScheduleInfoEntity alarm = this.alarmSchedule;
        stateModel.alarmRecordId = (alarm != null) ? alarm.getRecordId() : 0L;
        stateModel.alarmTmpId = (alarm != null) ? alarm.getTmpId() : 0L;

        List<LabelEntity> selectedLabels = labelViewsController.getSelectedLabels();
        stateModel.labelJson = joinLabels(selectedLabels);

        stateModel.contentJson = recordEditorView.getContentJson();

        boolean keyboardShown = KeyboardUtils.isSoftInputVisible(getActivity());
        stateModel.titleSelectionStart = titleEditText.getSelectionStart();
        stateModel.titleSelectionEnd = titleEditText.getSelectionEnd();
        // A keyboard flag is set only when a selection exists (start >= 0) and the keyboard is
        // visible at capture time.
        stateModel.titleKeyboardShown = (stateModel.titleSelectionStart >= 0) && keyboardShown;

        RecordEditorAdapter.EditTextSelection selection = recordEditorView.getInnerAdapter().getEditTextSelection();
        if (selection != null) {
            stateModel.itemPosition = selection.multiItemPosition;
            stateModel.itemSelectionStart = selection.selectionStart;
            stateModel.itemSelectionEnd = selection.selectionEnd;
            stateModel.itemKeyboardShown = (stateModel.itemSelectionStart >= 0) && keyboardShown;

            stateModel.firstVisiblePosition = recordEditorView.findFirstVisibleItemPosition();
        } else {
            // With no editor selection, every item field is -1 or false. The first visible
            // position is recorded either way.
            stateModel.itemPosition = -1;
            stateModel.itemSelectionStart = -1;
            stateModel.itemSelectionEnd = -1;
            stateModel.itemKeyboardShown = false;

            stateModel.firstVisiblePosition = recordEditorView.findFirstVisibleItemPosition();
        }

        return stateModel;
    }

    /**
     * Maps each label to its content string and serializes the list with Gson. Labels "work" and
     * "home" give ["work","home"], and a null or empty list gives [].
     */
    public static String joinLabels(List<LabelEntity> labels) {
        List<String> labelContentList = new ArrayList<>();
        if (labels != null) {
            for (LabelEntity label : labels) {
                labelContentList.add(label.getContent());
            }
        }
        return GsonUtils.toJson(labelContentList);
    }

    /**
     * Main-thread EventBus subscriber for LabelEditState. Its body is empty, so these events
     * change nothing on this screen.
     */
    @SuppressWarnings("unused") @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelEditState labelEditState) {
    }

    /**
     * Results from the permission settings screen are consumed with no action. A template result
     * (request 2004 with RESULT_OK) is applied only for type 0 or 1, and data is read without a
     * null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (PermissionHelper.isSettingsResult(requestCode, resultCode, data)) {
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2004) {
            int type = data.getIntExtra("recordTemplate.Intent.extras.type", 0);
            if (type == 0 || type == 1) {
                final NoteEntry template = (NoteEntry) data.getSerializableExtra("recordTemplate.Intent.extras.info");
                // The title is captured before any confirmation dialog, so the task decides
                // between setting the title and prepending it from the value at this moment.
                final String title = titleEditText.getText().toString();
                final Runnable templateTask = new Runnable() {
                    @Override
                    public void run() {
                        String templateTitle = NoteContentParser.replaceDatePlaceholder(template.getTitle());
                        String templateContent = NoteContentParser.resolveDatePlaceholders(template.getContent());
                        // The items are parsed from the raw template content, while the emptiness
                        // check below uses the content with date placeholders resolved.
                        List<RecordEditContentItem> templateItemList = NoteContentParser.parseContent(template.getContent());

                        if (TextUtils.isEmpty(templateContent)) {
                            ToastHelper.showToastText("套用模板失败");
                        } else {
                            BadgeUtils.onBadgeClicked(1007);

                            // An empty title takes the template title. Otherwise the template
                            // title is prepended as text to the template items, which are then
                            // appended to the end of the editor.
                            if (TextUtils.isEmpty(title)) {
                                titleEditText.setText(templateTitle);
                            } else {
                                templateItemList = NoteContentParser.prependText(templateTitle, templateItemList);
                            }

                            recordEditorView.addCustomItems(templateItemList);

                            ToastHelper.showToastText("已套用模板");
                        }
                    }
                };

                // An empty editor gets the template immediately. A non-empty one first asks for
                // confirmation, because the template is appended below the existing content.
                if (recordEditorView.isEmpty()) {
                    templateTask.run();
                } else {
                    DialogHelper.showConfirmCancelDialog(getActivity(), "套用模板", "当前笔记内容不为空，是否将选中模板的内容将添加至当前笔记最下方？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    templateTask.run();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back steps down in order: close the floating tools, then close the keyboard, and leave
        // only when images are not being compressed.
        if (floatingTools.isShowing()) {
            floatingTools.hide();
            return;
        }

        if (inputFunctionArea.getVisibility() == View.VISIBLE) {
            KeyboardUtils.hideSoftInput(this);
            return;
        }

        if (recordEditorView.isImageCompressing()) {
            DialogHelper.showCompressingDialog(getActivity(), null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created in initView to bind the voice button card and the voice function view.
     */
    private VoiceButtonHelper voiceController;
    /**
     * Set in afterInitViews and removed from VoiceRecognitionManager in onDestroy.
     */
    private VoiceRecognitionManager.RecognizeListener recognitionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Media sync ids are generated first. Then the DraftController is finished before its final
     * values are read and queued through RecordManager.enqueueSync, so the getters reflect the
     * finished state. An action type of 1 also notifies schedule listeners, and an
     * EditorFinishEvent is posted.
     */
    @Override
    public void onDestroy() {
        recordEditorView.generateMediaSyncFileIdIfNeeded();

        if (editorPresenter != null) {
            editorPresenter.finish();

            RecordManager.getInstance().enqueueSync(openConfig.getEntryId(), openConfig.getTimestamp(),
                    editorPresenter.getActionType(),
                    editorPresenter.getDraftId(),
                    editorPresenter.getTitle(),
                    editorPresenter.getContentJson(),
                    editorPresenter.isFavorite(),
                    editorPresenter.getLabelJson(),
                    editorPresenter.getSkinId(),
                    editorPresenter.getAlarmRecordId(),
                    editorPresenter.getAlarmTmpId());
            if (editorPresenter.getActionType() == 1) {
                ScheduleNotifier.getInstance().notifyUpdate();
            }

            EventBus.getDefault().post(new EditorFinishEvent());
        }

        // Removal runs even when editorPresenter is null, which happens when afterInitViews
        // finished early because no record was found.
        VoiceRecognitionManager.getInstance().removeRecognizeListener(recognitionListener);

        super.onDestroy();
    }

    /**
     * Forwards every permission result to PermissionHelper after the base handling.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

    /**
     * Runs on every resume, so returning from the purchase screen re-evaluates editability and the
     * hint cards. isTypeThree shows the read-only recycle-bin layout. Other modes show the tools
     * and voice button and apply the account checks.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (openConfig.isTypeThree()) {
            recycleBinHintCard.setVisibility(View.VISIBLE);
            cantEditHintCard.setVisibility(View.GONE);
            cantUploadHintCard.setVisibility(View.GONE);
            rulesCard.setVisibility(View.GONE);
            wordCountLimitCard.setVisibility(View.GONE);
            imageCountLimitCard.setVisibility(View.GONE);
            setEditable(false);

            toolsLayout.setVisibility(View.GONE);
            voiceButtonCard.setVisibility(View.GONE);

            recycleBinFunctionArea.setVisibility(View.VISIBLE);
            previewFunctionArea.setVisibility(View.GONE);
            inputFunctionArea.setVisibility(View.INVISIBLE);
        } else {
            recycleBinHintCard.setVisibility(View.GONE);
            toolsLayout.setVisibility(View.VISIBLE);
            voiceButtonCard.setVisibility(View.VISIBLE);

            recycleBinFunctionArea.setVisibility(View.GONE);
            previewFunctionArea.setVisibility(View.VISIBLE);
            inputFunctionArea.setVisibility(View.INVISIBLE);

            boolean editable = AccountStatus.isFeatureEnabled();
            if (editable) {
                cantEditHintCard.setVisibility(View.GONE);
                // The upload hint appears only for a logged-in account whose VIP is not valid, and
                // only while editing is enabled.
                if (AccountStatus.isLoggedIn() && !AccountStatus.isVipValid()) {
                    cantUploadHintCard.setVisibility(View.VISIBLE);
                } else {
                    cantUploadHintCard.setVisibility(View.GONE);
                }
            } else {
                cantEditHintCard.setVisibility(View.VISIBLE);
            }
            setEditable(editable);
            if (SpUtils.getFlag(0, ONCE_READ_USER_RULES_KEY)) {
                rulesCard.setVisibility(View.GONE);
            } else {
                rulesCard.setVisibility(View.VISIBLE);
            }

            // The limit cards are recomputed here because onResume has just set their visibility
            // for this mode.
            updateWordCountHint();
            updateImageCountHint();
        }
    }

    /**
     * Sets a white status bar and a light navigation bar. applySkin later calls immersionBar again
     * and replaces both with the skin's colors.
     */
    @Override public void setImmersionBarStyle(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).statusBarColor(android.R.color.white).navigationBarColor(R.color.common_nav_bar_color_light).navigationBarDarkIcon(true)
                .init();
    }
}
