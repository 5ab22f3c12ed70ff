/*
 * Sits between one screen and its model. A request goes from the screen into getData, which passes
 * it to the model with this presenter as the one to report back to. The model's answers come back
 * into onSuccess or onFailed and are sent on to the screen unchanged. The Disposable of each
 * running request is collected here, so that finishConnected can cancel them all at once.
 */
package com.selrivia.frame10.frame;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * One instance belongs to one screen and one model for that screen's whole life.
 */
public class CommonPresenter implements ICommonPresenter {

    private final ICommonView view;
    private final ICommonModel model;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CommonPresenter(ICommonView view, ICommonModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(int whichApi, Object... params) {
        // The presenter passes itself, not the screen, so the model's answers and Disposables come
        // back through this object.
        model.getData(whichApi, this, params);
    }

    @Override
    public void getDataWithLoadType(int whichApi, int loadType, Object... params) {
        model.getDataWithLoadType(whichApi, loadType, this, params);
    }

    @Override
    public void addObserver(Disposable disposable) {
        // Every running request is kept until finishConnected clears it, so the screen can cancel
        // it.
        disposables.add(disposable);
    }

    @Override
    public void onSuccess(int whichApi, Object[] object) {
        // Answers go to the screen as they are; the presenter neither filters nor transforms them.
        view.onSuccess(whichApi, object);
    }

    @Override
    public void onSuccessWithLoadType(int whichApi, int loadType, Object[] object) {
        view.onSuccessWithLoadType(whichApi, loadType, object);
    }

    @Override
    public void onFailed(int whichApi, Throwable e) {
        view.onFailed(whichApi, e);
    }

    /** Drops the requests still running, so no answer reaches a screen that is gone. */
    public void finishConnected() {
        // clear, unlike dispose, leaves the container open, so a request started after this is
        // still tracked.
        disposables.clear();
    }
}
