/*
 * Shows a hang-up icon in the lower left corner and an answer icon in the lower right, with an
 * arrow above the right one, and turns an upward drag of either icon into a callback. An idle
 * animation bounces the icons and lifts and fades the arrow until the user acts; if it runs out,
 * it reports a hang-up. Touching an icon sets touchLeft or touchRight, which enlarges that icon
 * and hides the other. Moving sets the drag offset, and a release past a share of the view height
 * calls the CallBack. touchAnimator then slides the icon back and clears both flags, while onDraw
 * reads all this shared state on every frame.
 */
package com.zq.virtualcall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zq.virtualcall.R;

/**3、小米语音适配界面*/
public class CallMiView extends View {
    /**左右两个图 - 放大比例，可调节*/
    private float amplification = 0.1f;
    /**左右两个图的大小，默认70dp,可调节*/
    private int iconWidth = 70;
    /**拖动超过view高度的该比例时触发回调【0,1】，默认0.6，可调节*/
    private float callBackHeight = 0.6f;
    /**右图往上跳的高度，默认150,可调节*/
    private float bounce = 150f;
    /**箭头距离右图的距离，默认50dp,可调节*/
    private int arrowBottom = 50;
    /**箭头高度，默认36dp,可调节*/
    private int arrowSize = 36;

    /**监听器*/
    private CallBack callBack;

    /**左右图的距离*/
    private int distance;
    /**放大后图的宽度*/
    private int bigIconSize;
    private int arrowY = 0;//箭头的位置
    private int arrowAlpha = 0;//箭头的透明度0-255
    /**
     * These are upward drag offsets in pixels while a side is held. onDraw lifts the enlarged icon
     * by them, and onTouchEvent keeps them below viewHeight - bigIconSize.
     */
    private int touchLeftY = 0;
    private int touchRightY = 0;
    /**
     * These are the lifts of the resting icons, set by the idle animation.
     */
    private int animLeftY = 0;
    private int animRightY = 0;
    /**
     * onTouchEvent sets at most one of these. The enlarged layout and the drag handling follow
     * whichever one is set.
     */
    private boolean touchLeft = false;
    private boolean touchRight = false;

    private Paint mPaint;
    private Paint arrowPaint;


    private Drawable leftImg; // 挂断原图
    private Drawable rightImg; // 原图
    private Drawable topArrowRes; // 原图
    private int viewWidth;/*view的宽度*/
    private int viewHeight;/*view的高度*/
    int y = 0;//down时的触点的y坐标，用于做判断

    public CallMiView(Context context) {
        this(context, null);
    }

    public CallMiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallMiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallMiView);
        if (typedArray != null) {
            leftImg = typedArray.getDrawable(R.styleable.CallMiView_leftSrc);
            rightImg = typedArray.getDrawable(R.styleable.CallMiView_rightSrc);
            topArrowRes = typedArray.getDrawable(R.styleable.CallMiView_arrowSrc);
            typedArray.recycle();
        }

        mPaint = new Paint();
        arrowPaint = new Paint();
        iconWidth = SizeUtils.dp2px(iconWidth);
        arrowBottom = SizeUtils.dp2px(arrowBottom);
        arrowSize = SizeUtils.dp2px(arrowSize);
        // Resting icons sit inset by distance inside a bigIconSize square, so the enlarged icon
        // fills that square and grows by distance on every side. Where 1dp is 2px, iconWidth is
        // 140, distance is 14 and bigIconSize is 168.
        distance = Math.round(iconWidth * amplification);
        bigIconSize = iconWidth + distance + distance;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onTouchEvent hit-tests against these sizes, so they stay 0 until the first draw.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        if (canvas != null) {
            //画图片
            if (!touchRight & leftImg != null) {
                if (touchLeft) {
                    mPaint.setAlpha(255 - touchLeftY / 6);
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(leftImg), null,//放大的左图
                            new Rect(0,
                                    viewHeight - bigIconSize - touchLeftY,
                                    bigIconSize,
                                    viewHeight - touchLeftY),
                            mPaint);
                } else {
                    mPaint.setAlpha(255);
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(leftImg), null,//左图
                            new Rect(distance,
                                    viewHeight - bigIconSize + distance - animLeftY,
                                    iconWidth + distance,
                                    viewHeight - distance - animLeftY), mPaint);
                }
            }
            if (!touchLeft & rightImg != null) {
                if (touchRight) {
                    mPaint.setAlpha(255 - touchRightY / 6);
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(rightImg), null,//放大的右图
                            new Rect(viewWidth - bigIconSize,
                                    viewHeight - bigIconSize - touchRightY,
                                    viewWidth,
                                    viewHeight - touchRightY),
                            mPaint);
                } else {
                    mPaint.setAlpha(255);
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(rightImg), null,//右图
                            new Rect(viewWidth - bigIconSize + distance,
                                    viewHeight - bigIconSize + distance - animRightY,
                                    viewWidth - distance,
                                    viewHeight - distance - animRightY), mPaint);
                }
            }
            //画中间箭头
            int halfEnd = bigIconSize / 2;
            int arrowEnd = arrowSize / 2;
            // The arrow is centred above the right square, arrowBottom above its top, and it hides
            // once the right drag passes half the view width. While the right icon is held, the
            // arrow rises with the drag and keeps whatever alpha the arrow animation last set.
            if (touchRightY < viewWidth / 2 & topArrowRes != null) {
                if (touchRight) {
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(topArrowRes), null,//中间图
                            new Rect(
                                    viewWidth - halfEnd - arrowEnd,
                                    viewHeight - touchRightY - arrowBottom - bigIconSize - arrowSize,
                                    viewWidth - halfEnd + arrowEnd,
                                    viewHeight - touchRightY - arrowBottom - bigIconSize),
                            arrowPaint);
                } else {
                    arrowPaint.setAlpha(arrowAlpha);
                    canvas.drawBitmap(ConvertUtils.drawable2Bitmap(topArrowRes), null,//动画
                            new Rect(
                                    viewWidth - halfEnd - arrowEnd,
                                    viewHeight - arrowY - arrowBottom - bigIconSize - arrowSize,
                                    viewWidth - halfEnd + arrowEnd,
                                    viewHeight - arrowY - arrowBottom - bigIconSize),
                            arrowPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float screenWidth = ScreenUtils.getAppScreenWidth();//屏幕宽
        float screenHeight = ScreenUtils.getAppScreenHeight();
        // The measure specs are ignored: the view takes 65% of the screen width and 40% of its
        // height, for example 702 by 800 on a 1080 by 2000 screen.
        setMeasuredDimension(Math.round(screenWidth * 0.65f), Math.round(screenHeight * 0.4f));//自定义控件宽高
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**设置默认动画，循环播放*/
    public ValueAnimator startAnimator(int duration, int repeatCount) {
        // There are eight keyframes over seven equal steps. The first and last sevenths hold at 0,
        // and the middle seventh holds at bounce. The left icon rises a quarter of the right one's
        // height above 50, for example 25px when the right one is at 150. The division is done on
        // ints before rounding.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0, 50, bounce, bounce, 50, 0, 0);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        try {
            valueAnimator.setDuration(duration);
            valueAnimator.setRepeatCount(repeatCount);
            valueAnimator.addUpdateListener(animation -> {
                animRightY = Math.round((float) animation.getAnimatedValue());//0-50-bounce-50-0
                if (animRightY > 50)
                    animLeftY = Math.round((animRightY - 50) / 4);
                else
                    animLeftY = 0;
                invalidate();
            });
            valueAnimator.start();
        } catch (Exception e) {
            Log.e("TAG", "animator: " + e.toString());
        }
        // This fires once after all repeats end. It also fires on cancel(), which is no timeout, so
        // a cancelled animator does not hang up. callBack is not null-checked and must be set first.
        valueAnimator.addListener(new AnimatorListenerAdapter() {//总的执行完毕，监听，有重复次数也算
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
        // The arrow animation is started here but not returned, so cancelling the returned
        // animator leaves it running. Its 61 plays of 1.8s last about 110s.
        startArrowAnimator(1800, 60);
        return valueAnimator;
    }

    /**中间箭头动画，和默认图标动画同时执行*/
    public ValueAnimator startArrowAnimator(int duration, int repeatCount) {
        // There are four keyframes over three steps. The arrow rests for the first two thirds,
        // then rises 50px while its alpha drops, for example to 255 - 25*5 = 130 halfway up.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0, 0, 50);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        try {
            valueAnimator.setDuration(duration);
            valueAnimator.setRepeatCount(repeatCount);
            valueAnimator.addUpdateListener(animation -> {
                arrowY = Math.round((float) animation.getAnimatedValue());//0-0-0-50
                arrowAlpha = Math.abs(255 - arrowY * 5);//255-5
                invalidate();
            });
            valueAnimator.start();
        } catch (Exception e) {
            Log.e("TAG", "animator: " + e.toString());
        }
        return valueAnimator;
    }

    /**拖动动画，最终未归位0or归位0*/
    private void touchAnimator(float start, float end) {
        try {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
            // With an end of 0, the duration in milliseconds equals the start offset, for example
            // 300ms to return from 300px.
            valueAnimator.setDuration(Math.round(start - end / 15));//时间可计算
            valueAnimator.addUpdateListener(animation -> {
                // Only the held side's offset moves. Once the rounded value reaches end, both
                // flags clear and onDraw returns to the resting layout. If neither flag is set,
                // the updates change nothing.
                if (touchLeft) {
                    touchLeftY = Math.round((float) animation.getAnimatedValue());
                    if (touchLeftY == end) {
                        touchLeft = false;
                        touchRight = false;
                    }
                } else if (touchRight) {
                    touchRightY = Math.round((float) animation.getAnimatedValue());
                    if (touchRightY == end) {
                        touchLeft = false;
                        touchRight = false;
                    }
                }
                invalidate();
            });
            valueAnimator.start();
        } catch (Exception e) {
            Log.e("TAG", "animator: " + e.toString());
        }
    }

    //触摸监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //大于distance（左图的位置）且小于distance+iconWidth（放大的左图的右边）,y坐标在正常范围内
                if (!touchRight & event.getX() - distance < iconWidth & event.getY() < viewHeight - distance & event.getY() > viewHeight - iconWidth - distance) {
                    touchLeft = true;
                    touchLeftY = 0;
                    y = Math.round(event.getY());//down时的触点的y坐标，用于做判断
                }
                //大于viewWidth -distance -iconWidth 小于viewWidth -distance
                if (!touchLeft & event.getX() > viewWidth - distance - iconWidth & event.getX() < viewWidth - distance & event.getY() < viewHeight - distance & event.getY() > viewHeight - iconWidth - distance) {
                    touchRight = true;
                    touchRightY = 0;
                    y = Math.round(event.getY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchLeft) {
                    // Only upward movement counts, and only while the enlarged icon stays inside
                    // the view, meaning an offset below viewHeight - bigIconSize. Outside that
                    // range the last offset stays.
                    if (Math.round(event.getY()) <= y && event.getY() > y - viewHeight + bigIconSize)
                        touchLeftY = Math.abs(y - Math.round(event.getY()));//触点的y坐标在一个范围内//0-height-bigIcon size
                } else if (touchRight) {
                    if (Math.round(event.getY()) <= y && event.getY() > y - viewHeight + bigIconSize)
                        touchRightY = Math.abs(y - Math.round(event.getY()));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The threshold is callBackHeight times the view height, for example 0.6 * 800 =
                // 480px. A left drag past it hangs up and a right drag past it answers. Either
                // way, the held icon then animates back to 0.
                if (touchLeftY > viewHeight * callBackHeight) {
                    if (touchLeft) {
                        callBack.hangUp();
                    }
                } else if (touchRightY > viewHeight * callBackHeight & touchRight) {
                    callBack.through();
                }
                if (touchLeft)
                    touchAnimator(touchLeftY, 0);//回归到0
                else
                    touchAnimator(touchRightY, 0);
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving MOVE and UP for the whole gesture.
        return true;
    }

    /**
     * hangUp comes from a left drag or from the idle animation ending without being cancelled.
     * through comes from a right drag.
     */
    public interface CallBack {
        void hangUp();

        void through();
    }
}
