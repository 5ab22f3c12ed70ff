/*
 * Binds a WebView, a network outage view, a title_finish ImageButton and a network_outage_btn
 * Button into the activity and nulls all four on unbind, without attaching any listeners.
 */
package com.calmeto.smartclient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.smartclient.R;

public class PlantAlarmH5Activity_ViewBinding implements Unbinder {
    private PlantAlarmH5Activity target;

    public PlantAlarmH5Activity_ViewBinding(PlantAlarmH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlantAlarmH5Activity_ViewBinding(PlantAlarmH5Activity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // findRequiredView is called without a type, so networkOutageView stays a plain View and
        // any view kind under that id is accepted.
        target.networkOutageView = Utils.findRequiredView(source, R.id.h5_network_outage, "field 'networkOutageView'");
        // title_finish must be an ImageButton here, while other screens read the same id only as
        // an ImageView; an ImageView there would fail this cast.
        target.finishIb = Utils.findRequiredViewAsType(source, R.id.title_finish, "field 'finishIb'", ImageButton.class);
        target.networkoutageBtn = Utils.findRequiredViewAsType(source, R.id.network_outage_btn, "field 'networkoutageBtn'", Button.class);
    }

    @Override
    public void unbind() {
        PlantAlarmH5Activity target = this.target;
        // Throws on a second unbind, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.networkOutageView = null;
        target.finishIb = null;
        target.networkoutageBtn = null;
    }
}
