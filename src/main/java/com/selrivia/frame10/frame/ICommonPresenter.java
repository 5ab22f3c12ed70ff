/*
 * A presenter starts requests on its model and is itself an ICommonView, so the model can answer
 * it the same way the presenter answers the screen.
 */
package com.selrivia.frame10.frame;

import io.reactivex.disposables.Disposable;

/** Passes a screen's requests to its model and the answers back to the screen. */
public interface ICommonPresenter extends ICommonView {
    void getData(int whichApi, Object... params);

    void getDataWithLoadType(int whichApi, int loadType, Object... params);

    void addObserver(Disposable disposable);
}
