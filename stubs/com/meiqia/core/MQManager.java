/*
 * Stand-in for the meiqia customer-chat SDK (com.meiqia), a chat service that can't be had here:
 * it holds the messages the service sent to each customer that are not read yet (none arrive here,
 * as no chat service is reached) and answers the app's unread-message query from them.
 */
package com.meiqia.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnGetMessageListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MQManager {
    private static MQManager instance;
    private final Map<String, List<MQMessage>> unread = new HashMap<>();

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    /** Marks a customer's messages read, as opening the chat does. */
    public synchronized void markRead(String customizedId) {
        unread.remove(customizedId);
    }

    public void getUnreadMessages(String customizedId, OnGetMessageListCallback callback) {
        List<MQMessage> list;
        synchronized (this) {
            list = new ArrayList<>(unread.getOrDefault(customizedId, new ArrayList<>()));
        }
        // Only onSuccess is ever called here, one main-looper post later; the meiqia SDK reports a
        // failed query through onFailure.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(list));
    }
}
