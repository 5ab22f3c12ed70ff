/*
 * Binds the seekbar_layout tree: a RelativeLayout root holding a SeekBar along with two
 * ImageViews, four TextViews and a LinearLayout. inflate creates the tree from
 * R.layout.seekbar_layout and passes its root to bind. bind looks up the eight required views one
 * after another and builds the binding only when every one is present. The first absent id ends
 * the search and is named in a NullPointerException; no partial binding is returned.
 */
package com.calmeto.smartclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmeto.smartclient.R;

public final class SeekbarLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final TextView leftTextTv;

    @NonNull
    public final TextView localTimeTv;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final TextView rightTextTv;

    @NonNull
    public final TextView scDateTv;

    /**
     * This is an inner LinearLayout found by the seekbar_layout id, not the RelativeLayout root
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout seekbarLayout;

    @NonNull
    public final SeekBar smallSeekbar;

    /**
     * Takes the views in the same order bind finds them. Only bind calls it, so none of them is
     * null.
     */
    private SeekbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv,
            @NonNull TextView leftTextTv, @NonNull TextView localTimeTv, @NonNull ImageView rightIv,
            @NonNull TextView rightTextTv, @NonNull TextView scDateTv, @NonNull LinearLayout seekbarLayout,
            @NonNull SeekBar smallSeekbar) {
        this.rootView = rootView;
        this.leftIv = leftIv;
        this.leftTextTv = leftTextTv;
        this.localTimeTv = localTimeTv;
        this.rightIv = rightIv;
        this.rightTextTv = rightTextTv;
        this.scDateTv = scDateTv;
        this.seekbarLayout = seekbarLayout;
        this.smallSeekbar = smallSeekbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the RelativeLayout root rather than parent,
        // which bind requires for its cast.
        View root = inflater.inflate(R.layout.seekbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekbarLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.left_iv;
            ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.left_text_tv;
            TextView leftTextTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTextTv == null) {
                break missingId;
            }

            id = R.id.local_time_tv;
            TextView localTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (localTimeTv == null) {
                break missingId;
            }

            id = R.id.right_iv;
            ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
            if (rightIv == null) {
                break missingId;
            }

            id = R.id.right_text_tv;
            TextView rightTextTv = ViewBindings.findChildViewById(rootView, id);
            if (rightTextTv == null) {
                break missingId;
            }

            id = R.id.sc_date_tv;
            TextView scDateTv = ViewBindings.findChildViewById(rootView, id);
            if (scDateTv == null) {
                break missingId;
            }

            // The id shares its name with the layout but must be on a descendant LinearLayout. The
            // search looks among rootView's descendants, so the root itself carrying this id does
            // not satisfy it.
            id = R.id.seekbar_layout;
            LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLayout == null) {
                break missingId;
            }

            id = R.id.small_seekbar;
            // If small_seekbar refers to a view that is not a SeekBar, this assignment throws
            // ClassCastException rather than reaching the null check.
            SeekBar smallSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (smallSeekbar == null) {
                break missingId;
            }

            return new SeekbarLayoutBinding((RelativeLayout) rootView, leftIv, leftTextTv, localTimeTv, rightIv,
                    rightTextTv, scDateTv, seekbarLayout, smallSeekbar);
        }
        // id holds whichever lookup failed first. For example, if left_text_tv and sc_date_tv are
        // both missing, only left_text_tv is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
