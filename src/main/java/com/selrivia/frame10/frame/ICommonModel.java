/*
 * A model makes the request chosen by its number and reports the result, or the failure, to the
 * given presenter.
 */
package com.selrivia.frame10.frame;

/** Makes the requests a screen asks for, by number, and reports to the presenter. */
public interface ICommonModel {
    void getData(int whichApi, ICommonPresenter presenter, Object... params);

    void getDataWithLoadType(int whichApi, int loadType, ICommonPresenter presenter, Object... params);
}
