/*
 * Base screen for request and answer flow: onCreate builds the binding, then the model, then a
 * CommonPresenter tying this screen to that model, and only then calls setUpView and setUpData.
 * Answers come back through onSuccess as request numbers with their result objects, which go on to
 * onDataBack. Requests still running are dropped in onDestroy.
 */
package com.selrivia.frame10.frame;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

/** A screen whose data comes from a model through a presenter, by request number. */
public abstract class BaseMvpActivity<B extends ViewBinding, M extends ICommonModel> extends BaseActivity<B>
        implements ICommonView {

    public CommonPresenter mPresenter;
    private M mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first, so that the binding and content exist before setUpView
        // touches views.
        super.onCreate(savedInstanceState);
        mModel = setModel();
        // The presenter needs the model, so setModel must return a usable model and must not rely
        // on mPresenter.
        mPresenter = new CommonPresenter(this, mModel);
        setUpView();
        // This runs last, so setUpData can already start requests through mPresenter.
        setUpData();
    }

    public abstract int setLayout();

    public abstract M setModel();

    public abstract void setUpView();

    public abstract void setUpData();

    /**
     * object is the answer array passed on as received; for a request made through NetManager it
     * holds one element, the parsed response.
     */
    public abstract void onDataBack(int whichApi, Object... object);

    /**
     * Empty by default, so screens that never make load-type requests need not override it.
     */
    public void onDataBackWithLoadType(int whichApi, int loadType, Object... object) {
    }

    @Override
    public void onSuccess(int whichApi, Object[] object) {
        showLog("netWork finish , whichApi:" + whichApi);
        onDataBack(whichApi, object);
    }

    @Override
    public void onSuccessWithLoadType(int whichApi, int loadType, Object[] object) {
        onDataBackWithLoadType(whichApi, loadType, object);
    }

    @Override
    public void onFailed(int whichApi, Throwable e) {
        // Failures are only logged here; a screen that must react has to override this. A null
        // error or one with an empty message logs "unKnow type".
        showLog("netWork error , error content : " + (e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "unKnow type"));
    }

    @Override
    protected void onDestroy() {
        // Runs before the superclass destroy, so that no answer arrives for a screen being torn
        // down.
        mPresenter.finishConnected();
        super.onDestroy();
    }
}
