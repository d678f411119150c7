/*
 * Full-area placeholder page that shows one of five states: welcome, empty, loading, no permission
 * or network error. Each state has an image, an optional title, a message, a progress bar and an
 * action button. Each Mode maps to a mutable StateConfig held in stateConfigs. setMode records the
 * mode, notifies the ModeListener and copies that mode's config into the child views. Configs can
 * be edited with updateModeText, updateConfig or putConfig, but the screen changes only on the
 * next setMode. The action button hands the current mode to a TryAgainListener, first switching a
 * network error to loading.
 */
package com.beldarel.noteapp.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.blankj.utilcode.util.StringUtils;
import com.beldarel.noteapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * app通用的错误展示页面View
 */
public class DefaultPageView extends ConstraintLayout {

    public static final String EMPTY_TEXT = "暂无数据哦";
    public static final String LOADING_TEXT = "加载中...";
    public static final String NO_PERMISSION_TEXT = "您还没有允许XX权限，无法加载数据，请先获取权限后再试";
    public static final String NETWORK_ERROR_TEXT = "哎呀，你的网络好像有点问题，稍后试试吧";

    public ImageView logoView;
    public TextView messageView;
    public TextView titleView;
    public ContentLoadingProgressBar loadingView;
    public Button tryAgainButton;

    /**
     * initViews fills this for all five modes. setMode, updateConfig and updateModeText read the
     * entry without a null check, so every mode passed to them needs one.
     */
    public Map<Mode, StateConfig> stateConfigs;
    public TryAgainListener tryAgainListener;
    public ModeListener modeListener;
    /**
     * Null until initViews ends with setMode(Mode.EMPTY), which is the starting state of every new
     * instance.
     */
    public Mode mode;

    public enum Mode {
        /**
         * 欢迎页面
         */
        WELCOME,
        /**
         * 搜索到空值
         */
        EMPTY,
        /**
         * 正在加载
         */
        LOADING,
        /**
         *  权限不足
         */
        NO_PERMISSION,
        /**
         * 网络连接错误
         */
        NETWORK_ERROR;

        /**
         * Builds a new array on each call, holding the constants in declaration order, the same
         * order values() gives.
         */
        public static Mode[] getAll() {
            return new Mode[] {
                    WELCOME,
                    EMPTY,
                    LOADING,
                    NO_PERMISSION,
                    NETWORK_ERROR,
            };
        }
    }
    /**
     * Non-static inner class, so code outside this view must create one through an instance, as in
     * view.new StateConfig(...). Its fields are public and mutable, and updateConfig changes the
     * stored object in place.
     */
    public class StateConfig {
        /**
         * Drawable resource for the logo. A value of 0, as in the WELCOME config, leaves the
         * ImageView with no image.
         */
        public int iconRes;
        public String title;
        public String message;
        /**
         * Button label. The button is shown only when showButton is true, whatever this holds.
         */
        public String buttonText;
        public int buttonBackground;
        public boolean showLogo;
        public boolean showProgress;
        public boolean showButton;

        public StateConfig(int iconRes, String title, String message, String buttonText,
            int buttonBackground, boolean showLogo, boolean showProgress, boolean showButton) {
            this.iconRes = iconRes;
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.buttonBackground = buttonBackground;
            this.showLogo = showLogo;
            this.showProgress = showProgress;
            this.showButton = showButton;
        }
    }

    public DefaultPageView(Context context) {
        super(context);
        initViews();
    }

    public DefaultPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefaultPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The configs are stored before the layout is inflated and before the final setMode, which
     * reads both the map and the child views.
     */
    private void initViews() {
        stateConfigs = new HashMap<>();
        // welcome
        stateConfigs.put(Mode.WELCOME, new StateConfig(0, null, null, null,
            R.drawable.common_button_accent,true, false, false));

        // empty
        stateConfigs.put(Mode.EMPTY, new StateConfig(R.mipmap.img_default_view_search_empty,
            null, EMPTY_TEXT, null, R.drawable.common_button_accent,
            true, false, false));

        // loading
        stateConfigs.put(Mode.LOADING, new StateConfig(R.mipmap.img_default_view_search_empty,
            null, LOADING_TEXT, null, R.drawable.common_button_accent,
            true, true, false));

        // no permission
        stateConfigs.put(Mode.NO_PERMISSION, new StateConfig(R.mipmap.img_default_view_search_empty,
            null, NO_PERMISSION_TEXT, "获取权限", R.drawable.common_button_accent,
            true, false, true));

        // network error
        stateConfigs.put(Mode.NETWORK_ERROR, new StateConfig(R.mipmap.img_default_view_networkerr,
            null, getResources().getString(R.string.net_work_Error), "再试一次", R.drawable.common_button_accent,
            true, false, true));

        // 自身消费点击事件
        setClickable(true);

        // The two-argument inflate attaches the layout's views directly to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_default_page, this);
        logoView = (ImageView) findViewById(R.id.ivLogo);
        messageView = (TextView) findViewById(R.id.tvMessage);
        loadingView = (ContentLoadingProgressBar) findViewById(R.id.pbLoading);
        tryAgainButton = (Button) findViewById(R.id.btnTryAgain);
        titleView = (TextView) findViewById(R.id.tvTitle);
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: in NETWORK_ERROR, a click first switches to LOADING, which fires
                // onModeChanged(LOADING), and the TryAgainListener then receives LOADING. In
                // NO_PERMISSION the mode is kept and the listener receives NO_PERMISSION.
                if (getModeOf(DefaultPageView.this) == Mode.NETWORK_ERROR) {
                    setMode(Mode.LOADING);
                }
                if (getTryAgainListenerOf(DefaultPageView.this) != null) {
                    getTryAgainListenerOf(DefaultPageView.this).onClickTryAgain(getModeOf(DefaultPageView.this));
                }
            }
        });

        setMode(Mode.EMPTY);
    }

    public StateConfig getConfig(Mode mode) {
        return stateConfigs.get(mode);
    }

    public Mode getMode() {
        return mode;
    }

    public void updateModeText(Mode mode, String message, int icon, String buttonText) {
        // Keeps the mode's current showLogo, showProgress and showButton flags. Only the message,
        // icon and button text may change.
        updateConfig(mode, message, icon, buttonText,
                stateConfigs.get(mode).showLogo,
                stateConfigs.get(mode).showProgress, stateConfigs.get(mode).showButton);
    }

    /**
     * message and buttonText are replaced only when StringUtils.isEmpty returns false for them. An
     * icon of 0 or less keeps the old one. Changes show only on the next setMode; the view on
     * screen is not refreshed here.
     */
    public void updateConfig(Mode mode, String message, int icon, String buttonText, boolean showLogo, boolean showProgress, boolean showButton) {
        StateConfig config = stateConfigs.get(mode);
        if (!StringUtils.isEmpty(message)) {
            config.message = message;
        }
        if (icon > 0) {
            config.iconRes = icon;
        }
        if (!StringUtils.isEmpty(buttonText)) {
            config.buttonText = buttonText;
        }
        config.showLogo = showLogo;
        config.showProgress = showProgress;
        config.showButton = showButton;
    }

    public void putConfig(Mode mode, StateConfig config) {
        // Replaces the whole entry. The new config is applied only when setMode is next called
        // with this mode.
        stateConfigs.put(mode, config);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // The listener runs before the views are updated, so at that point they still show the
        // previous state. It also fires when the same mode is set again.
        if (modeListener != null) {
            modeListener.onModeChanged(mode);
        }
        StateConfig config = stateConfigs.get(mode);
        logoView.setImageResource(config.iconRes);

        messageView.setText(config.message);
        tryAgainButton.setText(config.buttonText);


        if (config.showProgress) {
            loadingView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the progress bar's space in the layout, so the other views do not
            // shift between modes. The same holds for the button below.
            loadingView.setVisibility(INVISIBLE);
        }
        if (config.showButton) {
            tryAgainButton.setVisibility(VISIBLE);
        } else {
            tryAgainButton.setVisibility(INVISIBLE);
        }
        // The title is hidden when StringUtils.isEmpty(config.title) is true. Every built-in config has
        // a null title. The message color is the same in both branches.
        if (StringUtils.isEmpty(config.title)) {
            titleView.setText(config.title);
            titleView.setVisibility(GONE);
            messageView.setText(config.message);
            messageView.setTextColor(getResources().getColor(R.color.common_hint_gray));
        } else {
            titleView.setText(config.title);
            titleView.setVisibility(VISIBLE);
            messageView.setText(config.message);
            messageView.setTextColor(getResources().getColor(R.color.common_hint_gray));
        }

        // The text color is fixed to white and the background comes from the config, so
        // buttonBackground is the only per-mode styling for the button.
        tryAgainButton.setText(config.buttonText);
        tryAgainButton.setTextColor(getResources().getColor(android.R.color.white));
        tryAgainButton.setBackgroundResource(config.buttonBackground);
    }

    public void setOnModeChangedListener(ModeListener listener) {
        this.modeListener = listener;
    }

    public void setOnTryAgainButtonClickListener(TryAgainListener listener) {
        this.tryAgainListener = listener;
    }

    public interface TryAgainListener {
        void onClickTryAgain(Mode mode);
    }

    public interface ModeListener {
        void onModeChanged(Mode newMode);
    }

    /**
     * These static accessors read the fields directly. The retry click handler uses them to get
     * the current mode and listener.
     */
    public static Mode getModeOf(DefaultPageView ins) {
        return ins.mode;
    }

    public static TryAgainListener getTryAgainListenerOf(DefaultPageView ins) {
        return ins.tryAgainListener;
    }
}
