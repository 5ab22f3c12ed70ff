// Replacement for TakePhoto (org.devio.takephoto), which no registry here serves: only the members the app calls.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held back until its permissions are answered. */
public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
