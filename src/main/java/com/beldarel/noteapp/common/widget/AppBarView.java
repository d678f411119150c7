/*
 * Custom top bar built on ConstraintLayout. Every constructor inflates the ViewAppbarBinding
 * layout into this view and aligns the title to the left. The public methods then show or hide the
 * optional right icon and right text button, set the title text and alignment, and attach the
 * back-button handler.
 */
package com.beldarel.noteapp.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarel.noteapp.databinding.ViewAppbarBinding;

/**
 * Toolbar
 */
public class AppBarView extends ConstraintLayout {

    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_CENTER = 2;
    /**
     * Set in initView by every constructor, so it is non-null once construction returns.
     */
    public ViewAppbarBinding binding;
    public AppBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AppBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AppBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Passing this with attach set to true adds the inflated views as children of this layout.
        binding = ViewAppbarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setTitleAlign(ALIGN_LEFT);
    }

    /**
     * set right icon view
     * @param icon icon resource id
     * @param clickListener click event
     */
    public void setRightIcon(int icon, OnClickListener clickListener) {
        // Zero or a negative id hides the icon but leaves the previous image and listener
        // attached. A later positive id replaces both.
        if (icon > 0) {
            binding.btnShare.setVisibility(VISIBLE);
            binding.btnShare.setImageResource(icon);
            binding.btnShare.setOnClickListener(clickListener);
        } else {
            binding.btnShare.setVisibility(GONE);
        }
    }
    
    public void setRightText(String text, OnClickListener clickListener) {
        // A null or empty text hides the button. The listener is replaced only when text is shown.
        if (!TextUtils.isEmpty(text)) {
            binding.tvTextButton.setVisibility(VISIBLE);
            binding.tvTextButton.setText(text);
            binding.tvTextButton.setOnClickListener(clickListener);
        } else {
            binding.tvTextButton.setVisibility(GONE);
        }
    }

    public TextView getTitleView() {
        return binding.tvAppBarTitle;
    }

    public void setOnBackClickListener(OnClickListener clickListener) {
        binding.btnBack.setOnClickListener(clickListener);
    }

    public void setTitle(String title) {
        binding.tvAppBarTitle.setText(title);
    }

    /**
     * 设置标题文字的对齐方式
     * @param align ALIGN_LEFT ALIGN_CENTER
     */
    public void setTitleAlign(int align) {
        // Any value other than ALIGN_CENTER, unknown values included, falls back to left
        // alignment.
        if (align == ALIGN_CENTER) {//center
            binding.tvAppBarTitle.setGravity(Gravity.CENTER);
        } else {//left
            // START and CENTER_VERTICAL share no bits, so adding them gives the same flags as
            // combining them with |.
            binding.tvAppBarTitle.setGravity(Gravity.START + Gravity.CENTER_VERTICAL);
        }
    }

}
