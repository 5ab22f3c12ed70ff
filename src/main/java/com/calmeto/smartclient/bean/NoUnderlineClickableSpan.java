/*
 * A clickable text span that runs the given Runnable when tapped and draws in the paint's link
 * color without an underline.
 */
package com.calmeto.smartclient.bean;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoUnderlineClickableSpan extends ClickableSpan {

    private final Runnable onClick;

    public NoUnderlineClickableSpan(Runnable onClick) {
        this.onClick = onClick;
    }

    @Override
    public void onClick(View widget) {
        // The clicked view is ignored. A null Runnable would fail here, not at construction.
        onClick.run();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, and the next two lines then
        // override its color and underline.
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);    //去掉下划线
    }
}
