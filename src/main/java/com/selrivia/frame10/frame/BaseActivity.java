/*
 * Base screen that asks its subclass for a view binding in onCreate and makes that binding's root
 * the content. It registers with AppManager on create and leaves it on destroy. Once the binding
 * exists, a later setContentView by layout id is ignored, so the binding's views stay the ones on
 * screen.
 */
package com.selrivia.frame10.frame;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen built on its view binding: the binding is made first and its root is the content, also when
 * the screen sets its layout by id.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected B binding;

    /**
     * Called exactly once, in onCreate after the superclass has run; it must return a binding
     * whose root is not yet attached anywhere.
     */
    protected abstract B getBindingClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        binding = getBindingClass();
        // This calls the superclass directly, past the override below, which would drop the call
        // once binding is set.
        super.setContentView(binding.getRoot());
    }

    /** The binding's root is already the content: the layout it was made from. */
    @Override
    public void setContentView(int layoutResID) {
        // Before onCreate has made the binding, a layout id still passes through as usual.
        if (binding == null) {
            super.setContentView(layoutResID);
        }
    }

    /** The text of the view, without surrounding spaces. */
    public String getContent(TextView view) {
        return view.getText().toString().trim();
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showLog(String content) {
        Log.d(getClass().getSimpleName(), content);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeFromStack(this);
        super.onDestroy();
    }
}
