/*
 * Broadcast receiver that reapplies the skin to the activity it was built with: every broadcast,
 * whatever its intent, constructs a new SkinManage for that activity. It passes true as a second
 * argument when isChild was set and uses the one-argument form otherwise.
 */
package com.calmeto.smartclient.broadcastreceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calmeto.smartclient.utils.SkinManage;

public class SkinChangeReceiver extends BroadcastReceiver {

    private boolean isChild = false;
    private Activity activity;

    public SkinChangeReceiver(Activity activity){
        this.activity = activity;
    }
    public SkinChangeReceiver(Activity activity,boolean isChild){
        this.activity = activity;
        this.isChild = isChild;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isChild) {
            new SkinManage(activity,true);
        }
        else {
            new SkinManage(activity);
        }
    }
}
