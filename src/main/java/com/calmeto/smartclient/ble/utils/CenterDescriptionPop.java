/*
 * Shows a centered popup whose message counts down from 5 once per second and finishes the host
 * Activity when it reaches 0. The content string is used as a format pattern that receives the
 * remaining seconds. The timer starts in onCreate and is disposed when the popup leaves the
 * window.
 */
package com.calmeto.smartclient.ble.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CenterDescriptionPop extends CenterPopupView {
    private String title, content;
    /**
     * Stored so that the countdown can finish this Activity.
     */
    private Activity context;
    /**
     * Disposing this subscription in onDetachedFromWindow stops both the text updates and the
     * finish call if the popup closes early.
     */
    private Disposable timerDisposable;
    public CenterDescriptionPop(Activity context, String title, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_hint_layout;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        if (EmptyUtil.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvContent.setText(content);

        setTimer(tvContent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    private void setTimer(TextView textView) {
        //倒计时
        long timer = 5;
        // Ticks start at 0 immediately and then every second. The subscription ends after the tick
        // that shows 0 and is disposed when the popup leaves the window.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(timer + 1)
                .subscribeOn(Schedulers.newThread()) //事件在分线程执行
                .observeOn(AndroidSchedulers.mainThread()) //执行在主线程
                .subscribe(aLong -> {
                    // content must hold a format specifier that accepts a long; for example, "%d
                    // s" shows 5 s, 4 s, down to 0 s.
                    textView.setText(String.format(content,timer - aLong));
                    // timer + 1 - aLong <= 1 holds only when aLong is 5, the last tick, so the
                    // Activity finishes just as 0 is shown.
                    if (timer + 1 - aLong <= 1) {
                        context.finish();
                    }

                });
    }
}
