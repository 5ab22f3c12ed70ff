/*
 * Binds the web view, the network outage view and two buttons of UserSecurityH5Activity to its
 * fields by resource id, and nulls them again in unbind(), which throws if called twice. No click
 * listeners are set here, so these views need their own handlers elsewhere.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class UserSecurityH5Activity_ViewBinding implements Unbinder {
  private UserSecurityH5Activity target;

  public UserSecurityH5Activity_ViewBinding(UserSecurityH5Activity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserSecurityH5Activity_ViewBinding(UserSecurityH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Stored as a plain View with no type check, so any view type in the layout is accepted for
    // h5_network_outage.
    target.networkOutageView = Utils.findRequiredView(source, R.id.h5_network_outage, "field 'networkOutageView'");
    target.finishIb = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'finishIb'", ImageButton.class);
    target.networkoutageBtn = Utils.findRequiredViewAsType(source, R.id.network_outage_btn, "field 'networkoutageBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserSecurityH5Activity target = this.target;
    // Clearing target first makes any later unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.networkOutageView = null;
    target.finishIb = null;
    target.networkoutageBtn = null;
  }
}
