/*
 * Draws the view's image as a filled circle instead of a rectangle. onLayout and onDraw both copy
 * the bitmap out of the current drawable into the shared bitmap field when it is a BitmapDrawable,
 * and drawCircle paints that bitmap through a BitmapShader scaled to the full view size. The
 * circle is centred in the view, with a radius of half the shorter side. The field is only
 * overwritten, never cleared, so plain ImageView drawing happens only while no BitmapDrawable has
 * ever been seen.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    /**
     * One Paint is created in init and reused on every draw; drawCircle replaces its shader on
     * each call.
     */
    private Paint mPaint;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化画笔信息
        init();

    }

    /**
     * Runs from every constructor before the first onDraw, so drawCircle can rely on mPaint being
     * non-null; anti-aliasing smooths the circle's edge.
     */
    private void init() {
        //创建画笔
        mPaint = new Paint();
        //设置抗锯齿
        mPaint.setAntiAlias(true);
        //设置画笔颜色
        mPaint.setColor(Color.WHITE);
        //设置画笔样式
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is refreshed from the drawable before drawing, so when no BitmapDrawable
        // has been set, the normal ImageView drawing is used.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable){
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (bitmap != null){
            drawCircle(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 画圆
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        // BitmapShader着色器对象
        BitmapShader shader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //计算缩放比例
        float scaleX = getWidth() * 1.0f / bitmap.getWidth();
        // Width and height are scaled separately, so the aspect ratio is not kept: a 200x100
        // bitmap in a 100x100 view gets scaleX 0.5 and scaleY 1.0 and is squeezed. The 1.0f factor
        // makes the division floating-point.
        float scaleY = getHeight() * 1.0f / bitmap.getHeight();
        //创建矩阵
        Matrix matrix = new Matrix();
        //给矩阵设置缩放
        matrix.setScale(scaleX,scaleY);
        //给着色器设置矩阵，对bitmap进行缩放
        shader.setLocalMatrix(matrix);
        //设置着色器
        mPaint.setShader(shader);
        //找出控件的最短宽度 或者高度
        int radius = Math.min(getWidth()/2,getHeight()/2);
        // The radius uses integer division, while the centre uses float division: in a 101x200
        // view the radius is min(50, 100) = 50, centred at (50.5, 100).
        canvas.drawCircle(getWidth()/2f,getHeight()/2f,radius,mPaint);
    }

    /**
     * Like the other constructors, this one must call init, or onDraw would fail on a null mPaint.
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 布局时调用
     * 获取imageView设置的图片，若是BitmapDrawable类型
     * 调用getBitmap() 取出bitmap
     * @param changed
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable){
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();

        }

    }

}
