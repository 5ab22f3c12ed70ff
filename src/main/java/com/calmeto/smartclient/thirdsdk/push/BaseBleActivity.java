/*
 * After the set-up of BaseActivity, onCreate sets the layout and calls setUpView, then setUpData,
 * so views exist before data fills them.
 */
package com.calmeto.smartclient.thirdsdk.push;

import android.os.Bundle;
import android.widget.Toast;

/**
 * A BaseActivity for the Bluetooth screens: layout from setLayout, then setUpView and setUpData.
 */
public abstract class BaseBleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout must return a real layout id; unlike the other bases, there is no 0 check
        // here.
        setContentView(setLayout());
        setUpView();
        setUpData();
    }

    public abstract int setLayout();

    public abstract void setUpView();

    public abstract void setUpData();

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
