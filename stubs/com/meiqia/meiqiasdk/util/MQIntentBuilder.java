/*
 * Stand-in for the meiqia customer-chat SDK (com.meiqia): builds the intent that opens the chat
 * with customer service. The chat screen is the service's own; here the intent shows its address
 * (a "mqchat" link with the customer's id), and building it marks the customer's messages read.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meiqia.core.MQManager;

public class MQIntentBuilder {
    private final Context context;
    private String customizedId;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent build() {
        MQManager.getInstance(context).markRead(customizedId);
        return new Intent(Intent.ACTION_VIEW, Uri.parse("mqchat://chat?customizedId=" + Uri.encode(String.valueOf(customizedId))));
    }
}
