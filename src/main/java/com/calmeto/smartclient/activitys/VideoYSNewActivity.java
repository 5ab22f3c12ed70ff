/*
 * Bare Activity with an empty private sound method and no content view.
 */
package com.calmeto.smartclient.activitys;

import android.app.Activity;

public class VideoYSNewActivity extends Activity {

    private void setRealPlaySound(){
    }
}
