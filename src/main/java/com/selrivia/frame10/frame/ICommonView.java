/*
 * Callbacks a screen receives when a request answers, keyed by the same number the request was
 * started with.
 */
package com.selrivia.frame10.frame;

/** What a screen is told when a request it made answers. */
public interface ICommonView {
    void onSuccess(int whichApi, Object[] object);

    void onSuccessWithLoadType(int whichApi, int loadType, Object[] object);

    void onFailed(int whichApi, Throwable e);
}
