/*
 * View that draws a white square with a concave quarter-circle cut out of it, forming an inner
 * rounded corner. onDraw fills the square, then erases a quarter-disc wedge from it with a DST_OUT
 * transfer mode.
 */
package com.beldarel.noteapp.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 绘制一个 内部圆角 的view
 */
public class InnerCornerView extends View{

    public InnerCornerView(Context context) {
        super(context);
        // A software layer gives the view its own bitmap, so DST_OUT removes pixels drawn by this
        // view rather than what lies behind it.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public InnerCornerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public InnerCornerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public InnerCornerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Square spanning ConvertUtils.dp2px(15) to ConvertUtils.dp2px(30) on both axes.
        RectF mRectF = new RectF(ConvertUtils.dp2px(15), ConvertUtils.dp2px(15), ConvertUtils.dp2px(30), ConvertUtils.dp2px(30));// 长方形
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawARGB(0, 0, 0, 0);

        mPaint.setColor(Color.parseColor("#FFFFFF"));

        canvas.drawRect(mRectF, mPaint);

        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); // 不显示交叉的地方（画上叠下的反向区域）
        mPaint.setColor(Color.parseColor("#666666"));

        // Example at density 2: the square spans 30 to 60 px, and the oval spans -1 to 60 with
        // center 29.5 and radius 30.5. The 0 to 90 degree wedge covers the oval's lower-right
        // quarter, so only the part of the square near (60, 60) stays white. DST_OUT uses only the
        // paint's alpha, not its gray color.
        canvas.drawArc(new RectF(-1, -1, ConvertUtils.dp2px(30), ConvertUtils.dp2px(30)), 0.0F, 90, true, mPaint);
    }

}
