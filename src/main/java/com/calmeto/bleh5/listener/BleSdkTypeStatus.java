/*
 * Source-only annotation, discarded at compile time, holding four int constants numbered one to
 * four.
 */
package com.calmeto.bleh5.listener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BleSdkTypeStatus {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
}
