/*
 * Binds the video screen of a VideoPlayActivity. The VideoView becomes a field, and clicks on
 * video_close_iv reach the activity's OnClickListener method through a DebouncingOnClickListener.
 * unbind nulls the field, detaches that listener and throws on a second call.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;
    private View view7f090acb;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity videoPlayActivity) {
        this(videoPlayActivity, videoPlayActivity.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity videoPlayActivity, View view) {
        this.target = videoPlayActivity;
        videoPlayActivity.videoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'videoView'", VideoView.class);
        // The close view is click-only. The method it calls is named OnClickListener with a
        // capital O, so renaming that method means changing this line too.
        View findRequiredView = Utils.findRequiredView(view, R.id.video_close_iv, "method 'OnClickListener'");
        this.view7f090acb = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                videoPlayActivity.OnClickListener(view2);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity videoPlayActivity = this.target;
        // A null target means unbind already ran, and the throw below is reached.
        if (videoPlayActivity != null) {
            this.target = null;
            videoPlayActivity.videoView = null;
            this.view7f090acb.setOnClickListener(null);
            this.view7f090acb = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
