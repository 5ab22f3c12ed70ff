// Stand-in for the PLDroid video player (pili), which no registry here serves: plain types with the members
// this app calls; it plays nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The player's view: an empty frame. */
public class PLVideoView extends FrameLayout {
    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
