package com.api.m51c.base;

public final class R {
    private R() {}
}
