/*
 * Cuts the centered square out of the picture, then paints it through a shader onto a new ARGB
 * bitmap as a circle, so pixels outside the circle stay transparent.
 */
package com.calmeto.smartclient.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops a picture (a user's photo) to a circle.
 */
public class CircleTransform implements Transformation {

    public CircleTransform(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Centered crop: a 300x200 picture gives size 200 and an offset of (50, 0).
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap can hand back source itself when nothing is cut; then it is recycled later,
        // as square.
        if (square != source) {
            source.recycle();
        }
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        square.recycle();
        return out;
    }

    @Override
    public String key() {
        return "circle";
    }
}
