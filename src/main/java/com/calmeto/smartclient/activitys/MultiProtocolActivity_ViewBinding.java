/*
 * Binds the multi-protocol screen's RecyclerView, title TextView and title_finish ImageView into
 * the activity's fields and nulls them on unbind; no listeners are attached.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class MultiProtocolActivity_ViewBinding implements Unbinder {
    private MultiProtocolActivity target;

    /**
     * The decor view is the search root, so the content view must be set before this runs or the
     * required lookups throw.
     */
    public MultiProtocolActivity_ViewBinding(MultiProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiProtocolActivity_ViewBinding(MultiProtocolActivity target, View source) {
        this.target = target;

        target.multiRecycler = Utils.findRequiredViewAsType(source, R.id.rv_multi, "field 'multiRecycler'", RecyclerView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleFinishIv = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'titleFinishIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MultiProtocolActivity target = this.target;
        // Guards against a second unbind: target is nulled on the first call, so a repeat throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiRecycler = null;
        target.titleText = null;
        target.titleFinishIv = null;
    }
}
