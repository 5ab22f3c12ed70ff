/*
 * Binds ForgetPasswordH5Activity's WebView, a network outage view, a finish ImageButton and the
 * Button under network_outage_btn from the given root. No listeners are attached, so unbind only
 * clears those four fields and rejects a second call.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class ForgetPasswordH5Activity_ViewBinding implements Unbinder {
    private ForgetPasswordH5Activity target;

    public ForgetPasswordH5Activity_ViewBinding(ForgetPasswordH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordH5Activity_ViewBinding(ForgetPasswordH5Activity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // networkOutageView is a plain View with no cast, so any widget type under
        // h5_network_outage binds.
        target.networkOutageView = Utils.findRequiredView(source, R.id.h5_network_outage, "field 'networkOutageView'");
        target.finishIb = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'finishIb'", ImageButton.class);
        target.networkoutageBtn = Utils.findRequiredViewAsType(source, R.id.network_outage_btn, "field 'networkoutageBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordH5Activity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws rather than nulling
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.networkOutageView = null;
        target.finishIb = null;
        target.networkoutageBtn = null;
    }
}
