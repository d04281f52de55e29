/*
 * Draws a round icon centred in a square view with a fixed faint ring around it. When animated, it
 * also draws a second ring that grows out from the icon edge while fading. onMeasure sizes the
 * square to the icon plus gradientNum ring widths on each side and stores the centre in
 * ViewSizeHalf for onDraw. startAnimator updates animGradientSize and the alpha of gradientPaint,
 * which onDraw reads on each frame. The icon itself always keeps its full size.
 */
package com.zq.virtualcall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zq.virtualcall.R;

/**1、摄像机语音 - 内固定向外扩散*/
public class CallSxView extends View {
    /**圈数，可调节*/
    private int gradientNum = 1;
    /**语音图标的大小，默认60dp,可调节*/
    private int iconSize = 60;
    /**渐变的宽度，默认12dp,可调节*/
    private int gradientWidth = 12;

    private int animIconSize = 0;
    private int animGradientSize = 0;


    private Drawable src; // 原图
    private Paint mPaint;
    private Paint gradientPaint;//渐变画笔
    private Paint gradientFixedPaint;//固定渐变画笔//如：摄像头

    private int gradientColor;//渐变色
    private int ViewSizeHalf;//view宽、高的一半

    public CallSxView(Context context) {
        this(context, null);
    }

    public CallSxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallSxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallSxView);
        if (typedArray != null) {
            src = typedArray.getDrawable(R.styleable.CallSxView_callIconSrc);//语音图标
            gradientColor = typedArray.getColor(R.styleable.CallSxView_callGradientColor, Color.WHITE);//渐变色
            typedArray.recycle();
        }

        //初始化笔
        mPaint = new Paint();
        gradientPaint = new Paint();
        gradientFixedPaint = new Paint();
        // setAlpha follows setColor because setColor replaces the alpha. gradientPaint gets no
        // alpha here, so until startAnimator sets one on each frame it draws at the color's own
        // alpha. For the default white that is opaque, with its ring at the full gradientWidth.
        if (gradientColor != 0) {
            gradientPaint.setColor(gradientColor);
            gradientFixedPaint.setColor(gradientColor);
        }
        gradientFixedPaint.setAlpha(20);

        //默认大小使用dp,需要转换成px
        iconSize = SizeUtils.dp2px(iconSize);
        gradientWidth = SizeUtils.dp2px(gradientWidth);

        //动画值一开始等于原始大小
        animIconSize = iconSize;
        animGradientSize = gradientWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            //画渐变
            int drawSize = iconSize / 2;
            for (int i = 1; i < gradientNum + 1; i++) {
                //动画态动态画不变色
                canvas.drawCircle(ViewSizeHalf, ViewSizeHalf, drawSize + animGradientSize * i, gradientPaint);
            }
            // The fixed ring is drawn over the animated one, at the animated ring's largest
            // radius. Where 1dp is 2px, both end at 60 + 24 = 84, which equals ViewSizeHalf, 168 /
            // 2.
            canvas.drawCircle(ViewSizeHalf, ViewSizeHalf, drawSize + gradientWidth , gradientFixedPaint);

            if (src != null) canvas.drawBitmap(ConvertUtils.drawable2Bitmap(src), null, new Rect(ViewSizeHalf - drawSize, ViewSizeHalf - drawSize, ViewSizeHalf + drawSize, ViewSizeHalf + drawSize), mPaint);// 画出中间的图标
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = iconSize + gradientWidth * gradientNum * 2;
        ViewSizeHalf = size / 2;
        setMeasuredDimension(size, size);//view的大小
    }

    public ValueAnimator startAnimator(int duration, int repeatCount) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, gradientWidth);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        try {
            valueAnimator.setDuration(duration);
            valueAnimator.setRepeatCount(repeatCount);
            valueAnimator.addUpdateListener(animation -> {
                // Multiplying by 180 before dividing keeps the integer alpha from being truncated.
                // With a gradientWidth of 24 and an offset of 12, 180 - 2160/24 = 90.
                animGradientSize = Math.round((float) animation.getAnimatedValue());//渐变宽度从0增大到gradientWidth
                // Alpha fades from 180 at the icon edge to 0 at the full gradientWidth.
                gradientPaint.setAlpha(Math.abs((180 - 180*animGradientSize/gradientWidth)));
                invalidate();
            });
            valueAnimator.start();
        } catch (Exception e) {
            Log.e("TAG", "animator: " + e.toString());
        }
        // The animator is returned even if setup threw, so the caller can still cancel it.
        return valueAnimator;
    }

}
