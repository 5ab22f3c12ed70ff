/*
 * A ViewModel whose LiveData carries name and value pairs between pages that share it. Observers
 * get the latest pair, and an earlier one is overwritten if it has not yet been delivered.
 */
package com.calmeto.wificonfig.Link.util;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Events the link pages of one activity send each other: a name and a value.
 */
public class SharedEventViewModel extends ViewModel {

    public final MutableLiveData<Pair<String, String>> event = new MutableLiveData<>();

    public void sendEvent(String name, String value) {
        // setValue must run on the main thread; a background sender would need postValue.
        event.setValue(new Pair<>(name, value));
    }
}
