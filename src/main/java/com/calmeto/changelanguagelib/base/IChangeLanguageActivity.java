/*
 * An activity base that passes its base context through ChangeLanguageUtils.attachBaseContext
 * before the framework attaches it.
 */
package com.calmeto.changelanguagelib.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.calmeto.changelanguagelib.ChangeLanguageUtils;

public class IChangeLanguageActivity extends AppCompatActivity{
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ChangeLanguageUtils.attachBaseContext(newBase));
    }
}
