/*
 * Shows the help page: a header with only the title and back arrow, and a third tip whose middle
 * part is a link that opens the system Wi-Fi settings. initData builds that tip from three string
 * resources and places a click span over the middle one.
 */
package com.calmeto.smartclient.link.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.wificonfig.Link.ui.AnimateBaseActivity;

public class LinkHelpActivity extends AnimateBaseActivity implements View.OnClickListener {
    private View mBackView;
    private TextView mTip3Tv;
    private TextView mTitleTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_link_help);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTip3Tv = (TextView) findViewById(R.id.tv_tip_3);
        mBackView = findViewById(R.id.iv_back);

        mTitleTv = (TextView) findViewById(R.id.tv_main_title);
    }

    @Override
    protected void initData() {

        findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        findViewById(R.id.tv_sub_title_v).setVisibility(View.GONE);


        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.help_page_title));

        mBackView.setVisibility(View.VISIBLE);

        // A fixed colour and underline make the middle part look like a link. Tapping it opens the
        // system Wi-Fi settings screen.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#448ACA"));
                ds.setUnderlineText(true);//下划线
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.help_page_tip_3_1));
        // The span range is measured on the built text, not on the resource. If the first part is
        // 10 characters and the HTML part renders to 6, the span covers 10 to 16, so markup in the
        // resource does not count towards the range.
        int start = builder.length();
        Spanned s = Html.fromHtml(getString(R.string.help_page_tip_3_2));
        int end = start+s.length();
        builder.append(s);
        builder.append(getString(R.string.help_page_tip_3_3));
        // The span is exclusive at both ends, so text inserted right at either edge is not pulled
        // into the link.
        builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTip3Tv.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        mTip3Tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListeners() {
        mBackView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;

            default:
                break;
        }
    }
}
