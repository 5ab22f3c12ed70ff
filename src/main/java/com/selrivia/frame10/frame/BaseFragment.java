/*
 * Base fragment offering a toast that is skipped when the fragment has no context, a debug log
 * line tagged with the subclass name, and a field for a pull-to-refresh layout.
 */
package com.selrivia.frame10.frame;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** A fragment with a toast and a log line at hand, and the refresh layout of its list when it has one. */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Null until a subclass assigns it; nothing here sets or reads it.
     */
    protected SmartRefreshLayout mRefreshLayout;

    public void showToast(String content) {
        // A fragment that is not attached has no context, so the toast is skipped rather than
        // failing.
        if (getContext() != null) {
            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLog(String content) {
        Log.d(getClass().getSimpleName(), content);
    }
}
