/*
 * Custom View that draws a row of star bitmaps as a rating and lets the user change it by touch.
 * The constructor reads the star images and sizes from XML attributes and can scale all three
 * images to one square size. onMeasure and onDraw then lay the stars out left to right from the
 * empty image's size and the gap. mSelectedNumber and mStatus decide the drawing: stars before the
 * last selected one are full, the last is full or half by mStatus, and the rest are empty. Touches
 * and the setters change that state and call invalidate, and touch changes go to one optional
 * listener.
 */
package com.calmeto.smartclient.feedBack;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmeto.smartclient.R;

/**
 * 评分自定义控件。
 * <p>
 * 用法注意事项：
 * 1、必须设置属性 starNormal 和 starSelected，否则抛异常。
 * 2、以下属性都有默认值或空:
 *   starTotalNumber:评分最大的星的个数,默认的显示5个星，默认只是显示; 默认的是 5
 *   selectedNumber
 */
public class EBRatingBar extends View {

    private int mStartTotalNumber = 5;          // 样式文件中获取的
    /**
     * The current score, which may be fractional when it comes from XML but is always whole after
     * a touch or setSelectedNumber.
     */
    private float mSelectedNumber;               // 样式文件中获取的

    /**
     * The empty, half and full images; mStarHalf falls back to the same image as mStarSelected
     * when no half resource is given.
     */
    private Bitmap mStarNormal,mStarHalf,mStarSelected;
    private Paint mPaint = new Paint();



    /**
     * Gap in pixels between neighbouring stars, added between stars in both measuring and drawing.
     */
    private int mStartDistance;
    /**
     * Only the larger of the width and the height is used, as the side of a square every image is
     * scaled to.
     */
    private float mStarWidth;
    private float mStarHeight;

    private OnStarChangeListener mOnStarChangeListener;

    public EBRatingBar(Context context) {
        this(context, null);
    }

    public EBRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * When true, touches only ever pick whole stars and the half state is never entered.
     */
    private boolean isFull;
    // 状态
    private Status mStatus = Status.FULL;
    private enum Status{FULL, HALF;}

    public EBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The empty and selected resources are required and throw when missing; the half resource
        // is optional.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EBRatingBar);
        int starNormal = typedArray.getResourceId(R.styleable.EBRatingBar_starEmptyRes, 0);
        if (starNormal == 0) throw new IllegalArgumentException("请设置属性 starNormal");

        mStarNormal = BitmapFactory.decodeResource(getResources(), starNormal);
        int starHalfRes = typedArray.getResourceId(R.styleable.EBRatingBar_starHalfRes, 0);
        if (starHalfRes != 0) {
            mStarHalf = BitmapFactory.decodeResource(getResources(), starHalfRes);
        }

        int starSelected = typedArray.getResourceId(R.styleable.EBRatingBar_starSelectedRes, 0);
        if (starSelected == 0) throw new IllegalArgumentException("请设置属性 starSelected");
        mStarSelected = BitmapFactory.decodeResource(getResources(), starSelected);
        // This fallback must run after mStarSelected is decoded, or mStarHalf would stay null and
        // drawing a half star would fail.
        if (starHalfRes == 0) {
            mStarHalf = mStarSelected;
        }

        mStartTotalNumber = typedArray.getInt(R.styleable.EBRatingBar_startTotalNumber, mStartTotalNumber);
        mSelectedNumber = typedArray.getFloat(R.styleable.EBRatingBar_selectedNumber, mSelectedNumber);
        mStartDistance = (int) typedArray.getDimension(R.styleable.EBRatingBar_starDistance, 0);
        mStarWidth = typedArray.getDimension(R.styleable.EBRatingBar_starWidth, 0);
        mStarHeight = typedArray.getDimension(R.styleable.EBRatingBar_starHeight, 0);
        isFull = typedArray.getBoolean(R.styleable.EBRatingBar_starIsFull,true);
        typedArray.recycle();

        // Scaling ignores aspect ratio: a width of 20 and a height of 30 make every image 30 by
        // 30. With both sizes at 0 the images keep their decoded size.
        int starSize = (int) Math.max(mStarWidth, mStarHeight);
        if (starSize > 0) {
            mStarNormal = resetBitmap(mStarNormal, starSize);
            mStarSelected = resetBitmap(mStarSelected, starSize);
            mStarHalf = resetBitmap(mStarHalf, starSize);
        }

        // With half steps allowed, a fractional part above 0 and up to 0.5 starts in HALF state.
        // Example: 2.3 gives HALF, 2.7 and 3 give FULL.
        if (!isFull && mSelectedNumber > (int) mSelectedNumber && mSelectedNumber <= (int) mSelectedNumber + 0.5f) {
            mStatus = Status.HALF;
        }

    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Ignores the incoming measure specs. With 5 stars 40 pixels wide, a gap of 10 and no
        // padding, this measures 5*40+4*10 = 240 by 40; it assumes all three images match the
        // empty image's size.
        int viewHeight = getPaddingTop() + getPaddingBottom() + mStarNormal.getHeight();
        int viewWidth = getPaddingLeft() + getPaddingRight() + mStarNormal.getWidth() * mStartTotalNumber + mStartDistance * (mStartTotalNumber - 1);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a score of 3 with HALF, stars 0 and 1 are full, star 2 is half and stars 3 and 4 are
        // empty; a score of 2.3 with HALF draws the same, because 2 < 2.3 but not 2 < 1.3.
        for (int i = 0; i < mStartTotalNumber; i ++) {
            float x = getPaddingLeft();
            if (i > 0) {
                x = getPaddingLeft() + (mStarNormal.getWidth() + mStartDistance) * i;
            }
            float y = getPaddingTop();
            try {
                if (i < mSelectedNumber) {
                    if (i < mSelectedNumber-1) { // 不是最后一个
                        canvas.drawBitmap(mStarSelected, x, y, mPaint);
                    } else {
                        if (mStatus == Status.FULL) {
                            canvas.drawBitmap(mStarSelected, x, y, mPaint);
                        } else {
                            canvas.drawBitmap(mStarHalf, x, y, mPaint);
                        }
                    }
                } else {
                    canvas.drawBitmap(mStarNormal, x, y, mPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchDeal(event);
                break;
        }
        // Consumes every event so the view keeps receiving the MOVE sequence after DOWN; only DOWN
        // and MOVE change the rating.
        return true;
    }

    private void touchDeal(MotionEvent event){
        float x = event.getX();

        // Integer division over the whole view width, padding and gaps included, so each touch
        // cell is the width divided by the star count: 250 / 5 = 50.
        int singleWidth = getWidth() / mStartTotalNumber;
        // Truncates toward zero: x = 120 gives 2.4 + 1, so star 3, and x = -10 gives 0.8, so 0.
        // The clamp keeps the result between 0 and the star count.
        int number = (int) (x / singleWidth + 1);
        if (number < 0) {
            number = 0;
        } else if (number > mStartTotalNumber) {
            number = mStartTotalNumber;
        }

        // Compares the offset inside the touched cell to half a cell: with 50-pixel cells, x = 120
        // is 20 in, giving HALF, and x = 140 is 40 in, giving FULL.
        Status status = (x - singleWidth * (number - 1)) > singleWidth * 0.5f ? Status.FULL : Status.HALF;

        if (isFull){
            status = Status.FULL;
        }

        // The state changes, the view redraws and the listener fires only when the star or the
        // half state actually changes, so dragging within one half-cell sends nothing.
        if (mSelectedNumber != number || status != mStatus) {
            mSelectedNumber = number;
            mStatus = status;
            invalidate();
            if (mOnStarChangeListener != null) {
                // Star 3 in HALF reports a score of 2.5 at index 2; the index never goes below 0.
                int index = (int) (mSelectedNumber - 1);
                float newScore = status == Status.FULL ? mSelectedNumber : mSelectedNumber - 0.5f;
                mOnStarChangeListener.OnStarChanged(newScore, index < 0 ? 0 : index);
            }
        }
    }

    /**
     * Registers the single listener and replaces any earlier one; passing null stops the
     * notifications.
     */
    public void OnStarChangeListener(OnStarChangeListener listener) {
        mOnStarChangeListener = listener;
    }
    public interface OnStarChangeListener {
        void OnStarChanged(float newScore, int index);
    }

    /**
     * Returns a new square bitmap of the given side with filtering on; the input bitmap is left as
     * it was.
     */
    public Bitmap resetBitmap(Bitmap bitmap, int starSize) {
        return Bitmap.createScaledBitmap(bitmap, starSize, starSize, true);
    }

    /**
     * Accepts only 0 up to the star count and silently ignores other values. mStatus is left
     * unchanged, so after a touch set HALF, setSelectedNumber(4) draws three full stars and a half
     * star.
     */
    public void setSelectedNumber(int selectedNumber) {
        if (selectedNumber >= 0 && selectedNumber <= mStartTotalNumber) {
            mSelectedNumber = selectedNumber;
            invalidate();
        }
    }

    /**
     * Ignores zero or below. Only invalidate is called, so the measured width changes only when a
     * later layout pass runs onMeasure.
     */
    public void setStartTotalNumber(int startTotalNumber) {
        if (startTotalNumber > 0) {
            mStartTotalNumber = startTotalNumber;
            invalidate();
        }
    }
}
