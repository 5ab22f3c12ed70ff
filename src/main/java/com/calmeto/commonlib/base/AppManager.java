package com.calmeto.commonlib.base;

/**
 * The activity stack of the common library: the app's one stack, kept by frame10's AppManager.
 */
public class AppManager {
    public static com.selrivia.frame10.frame.AppManager getInstance() {
        return com.selrivia.frame10.frame.AppManager.getInstance();
    }
}
