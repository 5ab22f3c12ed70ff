/*
 * Shows a service image loaded from the URL stored under DETAILSURL in shared preferences, with
 * the bg_serve drawable also passed to the image loader. The title bar's back control returns to
 * LogoMainActivity when the screen was opened with the class extra WelcomeNewActivity; otherwise
 * it just finishes.
 */
package com.calmeto.smartclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.custom.TitleLayout;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.yiyatech.utils.newAdd.GlideUtil;

public class ServeActivity extends BaseActivity {

    private TitleLayout title;
    private ImageView ivBg;
    private String aClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve);
        initView();
    }

    private void initView() {
        title = findViewById(R.id.title);
        ivBg = findViewById(R.id.iv_serve);

        // aClass stays null when the Intent has no extras; calling equals on the literal tolerates
        // that null.
        aClass = null;
        if (getIntent().getExtras() != null)
            aClass = getIntent().getExtras().getString("class");

        title.setRightTv(false);

        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("WelcomeNewActivity".equals(aClass)) {
                    Intent intent = new Intent(ServeActivity.this, LogoMainActivity.class);
                    // Passes the same class marker on to LogoMainActivity before this screen
                    // finishes.
                    intent.putExtra("class", "WelcomeNewActivity");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        String url = SharedPreferencesUtils.get(this, "DETAILSURL");
        GlideUtil.loadAdsImage(ivBg, url, false, getResources().getDrawable(R.drawable.bg_serve));
    }
}
