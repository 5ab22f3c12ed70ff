/*
 * Clips the image view to an oval outline that is drawn from the view's own bounds. A square view
 * shows a circle and any other size shows an ellipse.
 */
package com.selrivia.frame10.design;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image cut to a circle. */
public class RoundImage extends AppCompatImageView {

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The size is read from the view when the outline is built, so it matches the
                // laid-out bounds rather than a fixed value.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the outline would only shape the shadow; this cuts the drawn image
        // itself to the oval.
        setClipToOutline(true);
    }
}
