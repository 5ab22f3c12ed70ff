/*
 * Generic reply envelope whose data type T is set by the caller's Gson type.
 */
package com.selrivia.datalibrary;

/** The protocol library server's reply: code 0 when ok, a message, and the data. */
public class BaseInfo<T> {
    public int code;
    public String message;
    public T data;
}
