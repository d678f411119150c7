/*
 * A bottom-sheet confirmation dialog built on the XPopup library and configured entirely by a
 * DialogParams object passed to the constructor. onCreate binds the views of the
 * dialog_common_alert layout and uses the params to decide which of title, message, input box, the
 * single-button row and the two-button row are visible. onCreate also routes every button through
 * two shared click handlers that call the caller's listener and then the dismissListener.
 * beforeShow runs after the views are bound and applies the optional countdown that keeps the
 * confirm buttons disabled for a set number of seconds. Both lifecycle methods read and write the
 * shared config and the button fields.
 */
package com.beldarel.noteapp.common.widget.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.StringUtils;
import com.beldarel.noteapp.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * desc: 公共的弹窗提醒View，可带输入框
 */
public class CommonAlertDialogView extends BottomPopupView {

    /**
     * Plain settings bag read by onCreate and beforeShow; the caller fills it before constructing
     * the view, and onCreate may overwrite confirmText with a default.
     */
    public static class DialogParams {
        /**
         * 标题，可选，不写即不显示标题
         */
        public @NonNull String title = "";
        /**
         * 消息内容
         */
        public @NonNull String message = "";
        /**
         * 富文本消息内容
         */
        public SpannableStringBuilder richMessage = null;
        /**
         * 确认按钮内容
         */
        public @NonNull String confirmText = "";
        /**
         * 确认监听器，如果confirmListener和cancelListener都为空，
         * 则只显示一个确认按钮，如果confirmListener或cancelListener其中一个不为空，
         * 则显示对应按钮
         */
        public android.view.View.OnClickListener confirmListener = null;
        /**
         * 取消按钮内容
         */
        public @NonNull String cancelText = "";
        /**
         * 取消按钮监听器
         */
        public View.OnClickListener cancelListener = null;
        /**
         * 是否启用动画
         */
        public boolean animated = true;
        /**
         * 是否可以通过返回键或点击空白处消失
         */
        public boolean cancelableOnBack = true;
        /**
         * Copied into the popup's isDismissOnTouchOutside by DialogHelper.showAlertDialog, as
         * cancelableOnBack is copied into isDismissOnBackPressed.
         */
        public boolean cancelableOnTouchOutside = true;
        /**
         * 是否显示关闭按钮；this layout has no close button, so nothing reads it.
         */
        public boolean showClose;
        /**
         * 如果大于 0，则确认按钮将倒计时该秒数后才可点击，确认按钮文字作为前缀显示
         */
        public int countdownSeconds = 0;
        /**
         * 是否显示输入框
         */
        public boolean showEditText;
        /**
         * 输入框的提示文字
         */
        public String editHint;
    }

    /**
     * Held in a field so a later beforeShow can cancel the previous timer before starting a new
     * one.
     */
    public CountDownTimer countDownTimer;
    /**
     * Seconds still shown in the confirm label; decremented by each onTick of countDownTimer.
     */
    public int countdown = 0;
    /**
     * The params given to the constructor; the same object is read again on every show, so later
     * changes to it affect the next beforeShow.
     */
    public DialogParams config;
    public CommonAlertDialogView(@NonNull Context context, DialogParams params) {
        super(context);
        config = params;
    }

    /**
     * Bound in onCreate; null until then, so beforeShow and the click handlers depend on onCreate
     * having run first.
     */
    public TextView titleView;
    public TextView messageView;
    public CardView editCard;
    public EditText editText;
    /**
     * Only one of the single buttons or the two-button row is visible at a time; the choice is
     * made in onCreate from which listeners are non-null.
     */
    public Button singleConfirmButton, singleCancelButton;
    public LinearLayout multiButtonArea;
    public Button cancelButton, confirmButton;

    /**
     * Re-applies the confirm-button state on each show, using the button fields bound in onCreate.
     */
    @Override
    public void beforeShow() {
        super.beforeShow();
        if (config.countdownSeconds > 0) {
            // Starts one above countdownSeconds so the first onTick decrement lands on the full
            // count, e.g. countdownSeconds 10 sets countdown to 11, the label reads "确定 (11)", and
            // the first tick turns it into "确定 (10)".
            countdown = config.countdownSeconds + 1;
            // Both confirm buttons are updated because only one of them is visible, and which one
            // depends on the listener combination chosen in onCreate.
            confirmButton.setEnabled(false);
            singleConfirmButton.setEnabled(false);
            String text = config.confirmText + " (" + countdown + ")";
            confirmButton.setText(text);
            singleConfirmButton.setText(text);
            // Cancelling an earlier timer keeps two timers from decrementing the shared countdown
            // field when the same view is shown again.
            if(countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer  = null;
            }
            // Total duration is countdownSeconds in milliseconds with a one-second tick, so 10
            // gives 10000 ms; the long multiplier keeps the product in long arithmetic.
            countDownTimer = new CountDownTimer(config.countdownSeconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdown--;
                    String text = config.confirmText + " (" + countdown + ")";
                    confirmButton.setText(text);
                    singleConfirmButton.setText(text);
                }

                @Override
                public void onFinish() {
                    // When the timer ends, both buttons are re-enabled and the plain confirmText
                    // replaces the numbered label.
                    confirmButton.setEnabled(true);
                    singleConfirmButton.setEnabled(true);
                    confirmButton.setText(config.confirmText);
                    singleConfirmButton.setText(config.confirmText);
                }
            };
            countDownTimer.start();
        } else {
            // Without a countdown, the buttons are explicitly re-enabled and relabelled so that
            // state left by an earlier countdown on this view does not carry over.
            confirmButton.setEnabled(true);
            singleConfirmButton.setEnabled(true);
            confirmButton.setText(config.confirmText);
            singleConfirmButton.setText(config.confirmText);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common_alert;
    }

    /**
     * Marker type for the confirm listener: when showEditText is on and confirmListener is an
     * instance of this class, the confirm handler calls onInputConfirm instead of onClick.
     */
    public static abstract class InputConfirmListener implements View.OnClickListener {

        /**
         * Receives the popup and the input box; the dialog's dismiss listener is not called on
         * this path, so the implementation decides whether to dismiss the popup.
         */
        public abstract void onInputConfirm(BasePopupView popup, EditText editText);

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Binds the views, then applies the params in this order: text, input box, button layout,
     * button labels, click handlers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(com.beldarel.noteapp.R.id.tvTitle);
        messageView = findViewById(com.beldarel.noteapp.R.id.tvMessage);
        editCard = findViewById(com.beldarel.noteapp.R.id.cardEdt);
        editText = findViewById(com.beldarel.noteapp.R.id.edt);

        singleConfirmButton = findViewById(com.beldarel.noteapp.R.id.btnSingleConfirm);
        singleCancelButton = findViewById(com.beldarel.noteapp.R.id.btnSingleCancel);
        multiButtonArea = findViewById(com.beldarel.noteapp.R.id.llMutiButtonArea);
        cancelButton = findViewById(com.beldarel.noteapp.R.id.btnCancel);
        confirmButton = findViewById(com.beldarel.noteapp.R.id.btnConfirm);
        // 设置标题，消息
        if (StringUtils.isEmpty(config.title)) {
            // An empty title hides the title row entirely rather than leaving an empty line.
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(config.title);
        }

        // richMessage takes priority over message; the LinkMovementMethod set in this branch lets
        // clickable spans in the SpannableStringBuilder respond to taps.
        if(config.richMessage == null) {
            if (StringUtils.isEmpty(config.message)) {
                messageView.setVisibility(GONE);
            } else {
                messageView.setVisibility(VISIBLE);
                messageView.setText(config.message);
            }
        } else {
            messageView.setVisibility(VISIBLE);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(config.richMessage);
        }
        // The input card is only ever made visible here; its default visibility comes from the
        // layout. The hint is applied whether or not the card is shown.
        if (config.showEditText) {
            editCard.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(config.editHint)) {
            editText.setHint(config.editHint);
        }
        // 设置按钮
        if (config.confirmListener != null && config.cancelListener != null) {
            // Button layout by listener combination: both set shows the two-button row; only
            // confirmListener shows the single confirm; only cancelListener shows the single
            // cancel; neither shows the single confirm with a default label. For example,
            // showConfirmCancelDialog sets both listeners, so the row appears.
            multiButtonArea.setVisibility(VISIBLE);
            singleConfirmButton.setVisibility(GONE);
            singleCancelButton.setVisibility(GONE);
        } else {
            multiButtonArea.setVisibility(GONE);
            if (config.confirmListener != null) {
                singleConfirmButton.setVisibility(VISIBLE);
                singleCancelButton.setVisibility(GONE);
            } else if (config.cancelListener != null) {
                singleConfirmButton.setVisibility(GONE);
                singleCancelButton.setVisibility(VISIBLE);
            } else {
                singleConfirmButton.setVisibility(VISIBLE);
                singleCancelButton.setVisibility(GONE);
                // Applies only when neither listener is set and confirmText is empty, so a bare
                // informational dialog still has a labelled button.
                if (StringUtils.isEmpty(config.confirmText)) {
                    config.confirmText = "我知道了";
                }
            }
        }
        // 设置按钮的文字
        confirmButton.setText(config.confirmText);
        // Labels are written to both the row and the single buttons, so whichever button is
        // visible shows the same text.
        singleConfirmButton.setText(config.confirmText);
        cancelButton.setText(config.cancelText);
        singleCancelButton.setText(config.cancelText);
        // 按钮点击的监听器设置
        // 确认按钮：显示输入框且确认监听器为InputConfirmListener时回调输入框，
        // 否则调用confirmListener并关闭弹窗
        android.view.View.OnClickListener confirmClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path does not call dismissListener, so the dialog stays open until
                // onInputConfirm dismisses it.
                if (config.showEditText && config.confirmListener != null && config.confirmListener instanceof InputConfirmListener) {
                    InputConfirmListener inputConfirmListener = (InputConfirmListener) config.confirmListener;
                    inputConfirmListener.onInputConfirm(CommonAlertDialogView.this, editText);
                } else {
                    // The caller's listener runs before the dismiss listener, so the callback
                    // executes while the popup is still showing.
                    if (config.confirmListener != null) {
                        config.confirmListener.onClick(v);
                    }
                    if (dismissListener != null) {
                        dismissListener.onClick(v);
                    }
                }
            }
        };
        // 取消按钮：调用cancelListener并关闭弹窗
        android.view.View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always calls dismissListener after the optional callback; there is no
                // path that keeps the dialog open.
                if (config.cancelListener != null) {
                    config.cancelListener.onClick(v);
                }
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            }
        };
        // The confirm buttons share one handler and the cancel buttons share another, so the row
        // and the single buttons behave identically.
        confirmButton.setOnClickListener(confirmClickListener);
        singleConfirmButton.setOnClickListener(confirmClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        singleCancelButton.setOnClickListener(cancelClickListener);
    }

    /**
     * DialogHelper.showAlertDialog sets this to a listener that dismisses the popup; the button
     * handlers skip it when it is null, and in that case the buttons do not close the dialog.
     */
    public void setDismissListener(android.view.View.OnClickListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of the screen height, e.g. 2000 becomes 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    public View.OnClickListener dismissListener;
}
