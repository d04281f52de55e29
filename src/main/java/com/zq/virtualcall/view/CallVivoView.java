/*
 * A vertical swipe control for an incoming call. The constructor loads three drawables and
 * converts the dp sizes to pixels, and onMeasure fixes the view size from them. onDraw paints a
 * top icon, a centre handle, a bottom icon and, while idle, two columns of hint dots. onTouchEvent
 * drags the handle and, on release, calls the callback's hangUp near the top or through near the
 * bottom. startAnimator pulses the dots through the shared alpha and radius fields and calls
 * hangUp when it ends, so setCallBack must be called before either can fire.
 */
package com.zq.virtualcall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zq.virtualcall.R;
import com.zq.virtualcall.view.CallMiView.CallBack;

public class CallVivoView extends View {
    /**
     * Divides tbIconSize to get the top icon's height as a float, so the top icon is drawn flatter
     * than it is wide.
     */
    private float topIconRatio = 2.5f;
    /**
     * An int, so the bottom icon's half height uses integer division and the icon stays square.
     */
    private int botIconRatio = 1;
    private int tbIconSize = 40;
    private int iconWidth = 60;
    /**
     * Fraction of iconWidth added on each side when the handle grows while dragged.
     */
    private float amplification = .1f;
    private int pointHeight = 16;
    private float callBackHeight = 0.6f;
    /**
     * Vertical offset of the dragged handle from its resting centre, in pixels.
     */
    private int touchY = 0;
    private boolean touch = false;
    /**
     * Finger Y at press time; topY and botY are the finger limits that keep the handle inside the
     * view.
     */
    int y;
    int topY;
    int botY;
    private CallBack callBack;
    private int viewHeight;
    private int viewWidth;
    private int viewHeightHalf;
    private int viewWidthHalf;
    private int distance;
    private int bigIconSize;
    private int bigIconSizeHalf;
    private Drawable topSrc;
    private Drawable botSrc;
    private Drawable centreSrc;
    private Paint mPaint;
    private Paint pointPaint1;
    private Paint pointPaint2;
    private Paint pointPaint3;
    /**
     * The staggered starting values make the three dots fade in turn once startAnimator advances
     * them.
     */
    int alpha1 = 220;
    int alpha2 = 150;
    int alpha3 = 80;
    float radius1 = 10;
    float radius2 = 9;
    float radius3 = 8;


    public CallVivoView(Context context) {
        this(context, null);
    }

    public CallVivoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dp conversions overwrite the default field values in place, so they hold pixels from
     * here on.
     */
    public CallVivoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallVivoView);
        if (typedArray != null) {
            topSrc = typedArray.getDrawable(R.styleable.CallVivoView_topSrc);
            botSrc = typedArray.getDrawable(R.styleable.CallVivoView_botSrc);
            centreSrc = typedArray.getDrawable(R.styleable.CallVivoView_centreSrc);
            typedArray.recycle();
        }
        mPaint = new Paint();
        pointPaint1 = new Paint();
        pointPaint2 = new Paint();
        pointPaint3 = new Paint();
        pointPaint1.setColor(Color.WHITE);
        pointPaint2.setColor(Color.WHITE);
        pointPaint3.setColor(Color.WHITE);
        iconWidth = SizeUtils.dp2px(iconWidth);
        tbIconSize = SizeUtils.dp2px(tbIconSize);
        pointHeight = SizeUtils.dp2px(pointHeight);
        // Example at 3 px per dp: iconWidth is 180, distance is round(18.0) = 18, bigIconSize is
        // 216 and bigIconSizeHalf is 108.
        distance = Math.round(iconWidth * amplification);
        bigIconSize = iconWidth + distance + distance;
        bigIconSizeHalf = bigIconSize / 2;

    }

    /**
     * 绘制
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With the example sizes, the top icon is 120 wide and 120 / 2.5 = 48 tall, centred at y =
        // 108, so it spans 84 to 132.
        super.onDraw(canvas);
        if (canvas != null) {
            //绘制上部分
            canvas.drawBitmap(ConvertUtils.drawable2Bitmap(topSrc),
                    null,
                    new Rect(viewWidthHalf - tbIconSize / 2,
                            Math.round(bigIconSizeHalf - tbIconSize / topIconRatio / 2),
                            viewWidthHalf + tbIconSize / 2,
                            Math.round(bigIconSizeHalf + tbIconSize / topIconRatio / 2)),
                    mPaint);
            // While dragged, the handle fills the full bigIconSize band shifted by touchY. At rest
            // it is inset by distance on every side, which leaves an iconWidth square.
            if (touch) {
                //绘制中间部分
                canvas.drawBitmap(ConvertUtils.drawable2Bitmap(centreSrc),
                        null,
                        new Rect(0,
                                viewHeightHalf - bigIconSizeHalf + touchY,
                                viewWidth,
                                viewHeightHalf + bigIconSizeHalf + touchY),
                        mPaint);
            } else {
                canvas.drawBitmap(ConvertUtils.drawable2Bitmap(centreSrc),
                        null,
                        new Rect(distance,
                                viewHeightHalf - bigIconSizeHalf + distance,
                                viewWidth - distance,
                                viewHeightHalf + bigIconSizeHalf - distance),
                        mPaint);
            }

            //绘制底部
            canvas.drawBitmap(ConvertUtils.drawable2Bitmap(botSrc),
                    null,
                    new Rect(viewWidthHalf - tbIconSize / 2,
                            viewHeight - bigIconSizeHalf - tbIconSize / botIconRatio / 2,
                            viewWidthHalf + tbIconSize / 2,
                            viewHeight - bigIconSizeHalf + tbIconSize / botIconRatio / 2),
                    mPaint);

            // Three dots sit at each side of the handle, pointHeight apart, with radius and alpha
            // taken from the fields that startAnimator changes.
            if (!touch) {
                //不滑动时绘制提示点
                pointPaint1.setAlpha(alpha1);
                pointPaint2.setAlpha(alpha2);
                pointPaint3.setAlpha(alpha3);
                for (int i = 1; i < 4; i++) {
                    canvas.drawCircle(viewWidthHalf,
                            viewHeightHalf + bigIconSizeHalf + pointHeight * i,
                            i == 1 ? radius1 : i == 2 ? radius2 : radius3,
                            i == 1 ? pointPaint1 : i == 2 ? pointPaint2 : pointPaint3);
                    canvas.drawCircle(viewWidthHalf,
                            viewHeightHalf - bigIconSizeHalf - pointHeight * i,
                            i == 1 ? radius1 : i == 2 ? radius2 : radius3,
                            i == 1 ? pointPaint1 : i == 2 ? pointPaint2 : pointPaint3);
                }
            }


        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only inside the handle's band: with viewHeightHalf 486 and
                // bigIconSizeHalf 108, that is strictly between 378 and 594.
                if (event.getY() > (viewHeightHalf - bigIconSizeHalf) &&
                        event.getY() < (viewHeightHalf + bigIconSizeHalf)) {
                    touch = true;
                    y = Math.round(event.getY());
                    // These limits keep the handle within the view. Pressing at 500 gives topY 122
                    // and botY 878, so touchY ranges from -378 (handle top at 0) to 378 (handle
                    // bottom at 972).
                    topY = y - viewHeightHalf + bigIconSizeHalf;
                    botY = viewHeight - bigIconSize + topY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touch) {
                    // A move outside the limits leaves touchY at its last value, so the handle
                    // stops at the edge instead of following the finger.
                    if (event.getY() > topY && event.getY() < botY) {
                        touchY = Math.round(event.getY()) - y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                y = 0;
                topY = 0;
                botY = 0;
                touchY = 0;
                // Only the lift position decides the outcome: below 0.33 × 972 ≈ 320.8 calls
                // hangUp, above 641.5 calls through, and a release in between does neither and
                // snaps the handle back.
                if (event.getY() < viewHeight * 0.33) {
                    callBack.hangUp();
                } else if (event.getY() > viewHeight * 0.66) {
                    callBack.through();
                }
                touch = false;
                break;
            default:
                break;
        }
        // Every event redraws the view. Returning true keeps the move and up events coming after
        // the down.
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //算一半的值
        viewWidth = bigIconSize;
        // The parent's measure spec is ignored, so the view is always bigIconSize wide and 4.5
        // times that tall: 216 by 972 in the example.
        viewHeight = Math.round(viewWidth * 4.5f);
        viewWidthHalf = viewWidth / 2;
        viewHeightHalf = viewHeight / 2;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The animated 0 to 100 value is never read; each frame only drives the update listener.
     */
    public ValueAnimator startAnimator(int duration, int repeat) {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        try {
            animator.setDuration(duration);
            animator.setRepeatCount(repeat);
            animator.addUpdateListener(animation -> {
                // Each frame adds 8 to every alpha and 0.05 to every radius, and a dot wraps to
                // alpha 50 and radius 8 once past 255. For example, alpha1 goes from 220 to 260 on
                // the fifth frame and resets.
                alpha1 += 8;
                alpha2 += 8;
                alpha3 += 8;
                radius1 += 0.05f;
                radius2 += 0.05f;
                radius3 += 0.05f;
                if (alpha1 > 255) {
                    alpha1 = 50;
                    radius1 = 8;
                }
                if (alpha2 > 255) {
                    alpha2 = 50;
                    radius2 = 8;
                }
                if (alpha3 > 255) {
                    alpha3 = 50;
                    radius3 = 8;
                }
                invalidate();

            });
            // The animation ends after the initial run plus the given number of repeats.
            animator.start();
        } catch (Exception e) {
            Log.e("TAG", "animator: " + e.toString());
        }
        // The end callback also fires on cancel, which is no timeout, so a cancelled animator does
        // not hang up. callBack must be set before the animation ends.
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) callBack.hangUp();
            }
        });
        // The animator is returned so the caller can cancel it, which keeps the end listener from
        // calling hangUp.
        return animator;
    }
}
