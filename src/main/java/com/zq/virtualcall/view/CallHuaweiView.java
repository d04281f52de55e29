/*
 * Draws a round icon centred in a square view with translucent rings around it, and can animate
 * the rings and icon together. onMeasure sets the square's side from iconSize, gradientWidth and
 * gradientNum and stores its half in ViewSizeHalf, which onDraw uses as the centre. startAnimator
 * updates animIconSize and animGradientSize, which onDraw reads on each frame. Both sizes start at
 * their resting pixel values, so the view draws correctly before any animation runs.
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

/**2、华为语音 - 单线向外扩散*/
public class CallHuaweiView extends View {
    /**圈数，可调节*/
    private int gradientNum = 2;
    /**语音图标的大小，默认60dp,可调节*/
    private int iconSize = 60;
    /**渐变的宽度，默认12dp,可调节*/
    private int gradientWidth = 12;

    //动画的峰值
    private int gradient = 16;
    /**动画态，不用管过程*/
    private int animIconSize = 0;
    private int animGradientSize = 0;


    private Drawable src; // 原图
    private Paint mPaint;
    private Paint gradientPaint;//渐变画笔

    private int gradientColor;//渐变色
    private int ViewSizeHalf;//view宽、高的一半

    public CallHuaweiView(Context context) {
        this(context, null);
    }

    public CallHuaweiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallHuaweiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallHuaweiView);
        if (typedArray != null) {
            src = typedArray.getDrawable(R.styleable.CallHuaweiView_callIconSrc);//语音图标
            gradientColor = typedArray.getColor(R.styleable.CallHuaweiView_callGradientColor, Color.WHITE);//渐变色
            typedArray.recycle();
        }

        //初始化笔
        mPaint = new Paint();
        gradientPaint = new Paint();
        if (gradientColor != 0)
            gradientPaint.setColor(gradientColor);
        // setAlpha must follow setColor, because setColor replaces the alpha with the color's own.
        // The fills of the circles overlap, so the area nearer the icon looks denser.
        gradientPaint.setAlpha(15);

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
            int drawSize = animIconSize / 2;
            // Ring i has a radius of half the icon plus i ring widths. The icon is drawn
            // afterwards, so it sits on top of the rings.
            for (int i = 1; i < gradientNum + 1; i++) {
                //动画态动态画不变色
                canvas.drawCircle(ViewSizeHalf, ViewSizeHalf, drawSize + animGradientSize * i, gradientPaint);
            }
            canvas.drawBitmap(ConvertUtils.drawable2Bitmap(src), null, new Rect(ViewSizeHalf - drawSize, ViewSizeHalf - drawSize, ViewSizeHalf + drawSize, ViewSizeHalf + drawSize), mPaint);// 画出中间的图标
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden: the side fits the icon plus gradientNum rings on each
        // side. Where 1dp is 2px, 120 + 24*2*2 = 216, so ViewSizeHalf is 108.
        int size = iconSize + gradientWidth * gradientNum * 2;
        ViewSizeHalf = size / 2;
        setMeasuredDimension(size, size);//view的大小
    }

    public ValueAnimator startAnimator(int duration, int repeatCount) {
        // Within each cycle the value rises from 0 to the peak of 16 and falls back. Where
        // gradientWidth is 24px, at the peak the icon shrinks by round(16*0.7) = 11px and the ring
        // width reaches 24. At 0 the icon is full size and the ring width is 24 - 16 = 8.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, gradient, 0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        try {
            valueAnimator.setDuration(duration);
            valueAnimator.setRepeatCount(repeatCount);
            valueAnimator.addUpdateListener(animation -> {
                animIconSize = iconSize - Math.round(((float) animation.getAnimatedValue() * 0.7f));//画笔半径从原大小到最小
                animGradientSize = (int) (gradientWidth - Math.abs(gradient - (float) animation.getAnimatedValue()));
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
