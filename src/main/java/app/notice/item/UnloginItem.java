/*
 * Binds the login prompt row. Its button starts one-key login from the host activity and is rocked
 * by a repeating rotation animation. shake runs a one-second rotation and calls itself again three
 * seconds after the animation ends. It keeps the running animator in the AccountStatus cache, so
 * each new call, whether from a rebind or a restart, stops the previous animator first.
 */
package app.notice.item;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.beldarel.noteapp.R;

import app.account.AccountStatus;
import app.list.RecordListItem;
import app.login.OneKeyLoginManager;
import app.util2.DelayHelper;

/**
 * 物品视图的提供器
 */
public class UnloginItem extends ItemProvider {

    public UnloginItem(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_note_system_unlogin;
    }

    @Override
    public int getItemType() {
        return 100;
    }

    @Override
    public void convert(BaseViewHolder holder, RecordListItem recordListItem) {

        Button btnLogin = holder.itemView.findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
            }
        });

        shake(btnLogin);
    }

    public ValueAnimator shakeAnimator = null;

    public final void shake(final Button btnLogin) {

        // A fixed cache key, so one animator is tracked across all rows of this type.
        String CACHE_ANIM_KEY = "NOTE_UNLOGIN_BTN_SHAKE";

        Object obj = AccountStatus.getCache(CACHE_ANIM_KEY);
        if (obj != null) {
            ValueAnimator cachedAnimator = (ValueAnimator) obj;
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise schedule a second restart loop.
            cachedAnimator.removeAllListeners();
            cachedAnimator.cancel();
        }

        // Rotation in degrees goes 0 to 5 to -5 to 5 to -5 and back to 0 over 1000 ms, so the
        // button ends upright.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 5, -5, 5, -5, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                btnLogin.setRotation(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This gives a 4-second cycle: 1000 ms of shaking, a 3000 ms pause, then shake
                // runs again.
                btnLogin.postDelayed(() -> restartShake(btnLogin), 3000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1000);
        animator.start();
        // The animator is saved so that the next shake call can find and cancel it.
        AccountStatus.putCache(CACHE_ANIM_KEY, animator, 600000L);
    }

    private void restartShake(Button btnLogin) {
        shake(btnLogin);
    }

}
