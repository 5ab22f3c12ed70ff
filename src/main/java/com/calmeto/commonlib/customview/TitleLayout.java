/*
 * Builds a title bar by inflating custom_title_layout into this LinearLayout and wiring its back
 * icon and right-hand text. Every constructor runs initView, so the child views and click handlers
 * exist before any setter is called. Callers can add a back listener that runs before the hosting
 * Activity is finished, set the title text, and set the right-hand label with an optional click
 * callback.
 */
package com.calmeto.commonlib.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.commonlib.R;

public class TitleLayout extends LinearLayout {

    private TextView titleTv;
    private TextView titleRightTv;
    private OnClickListener backOnClickListener;
    private OnTitleRightClickListener titleRightOnClickListener;

    public TitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
    }

    /**
     * Inflates with this as the root, so the layout's views become children of this bar and the
     * findViewById calls below can find them. The context passed in must be an Activity, because
     * the back handler casts it and calls finish.
     */
    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_title_layout, this);
        ImageView backIv = findViewById(R.id.title_back_iv);
        titleTv = findViewById(R.id.title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        // The extra listener runs first and the Activity is finished in every case, so a listener
        // cannot cancel the back action.
        backIv.setOnClickListener(v -> {
            if (backOnClickListener != null) {
                backOnClickListener.onClick(v);
            }
            ((Activity) context).finish();
        });
        titleRightTv.setOnClickListener(v -> {
            if (titleRightOnClickListener != null) {
                titleRightOnClickListener.onClick(v);
            }
        });

    }

    /**
     * A null argument is ignored rather than clearing the earlier listener, so once a back
     * listener is set it stays.
     */
    public void setBackClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.backOnClickListener = onClickListener;
        }
    }

    public void setTitle(int titleRes) {
        titleTv.setText(titleRes);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }


    /**
     * A null listener keeps the previous one, while the label text is still replaced.
     */
    public void setTitleRightOnClickListener(int textRes, final OnTitleRightClickListener onTitleRightClickListener) {
        if (onTitleRightClickListener != null) {
            this.titleRightOnClickListener = onTitleRightClickListener;
        }
        titleRightTv.setText(textRes);
    }

    public void setTitleRightOnClickListener(String text, final OnTitleRightClickListener onTitleRightClickListener) {
        if (onTitleRightClickListener != null) {
            this.titleRightOnClickListener = onTitleRightClickListener;
        }
        titleRightTv.setText(text);
    }

    public interface OnTitleRightClickListener {
        void onClick(View v);
    }

}
