/*
 * After the set-up of BaseActivity, the binding returned by getBindingClass is stored and its root
 * becomes the content.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/**
 * A BaseActivity whose content is a view binding, inflated in onCreate.
 */
public abstract class BaseNewActivity<B extends ViewBinding> extends BaseActivity {
    protected B binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBindingClass();
        setContentView(binding.getRoot());
    }

    protected abstract B getBindingClass();
}
