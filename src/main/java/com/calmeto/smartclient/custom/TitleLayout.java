/*
 * Builds a title bar that inflates custom_title_layout into itself, with a back icon, a title and
 * an optional right-hand text button. Constructors that receive attributes first read the title
 * text from EbTitleLayoutStyle and then build the views, because initView applies that text. The
 * back icon runs an optional extra listener and then finishes the hosting Activity, and the
 * right-hand text forwards taps to an OnTitleRightClickListener.
 */
package com.calmeto.smartclient.custom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;

public class TitleLayout extends LinearLayout {
    private TextView titleTv,titleRightTv;
    private OnTitleRightClickListener titleRightOnClickListener;
    private OnClickListener backOnClickListener;
    private String titleStr;

    /**
     * No attributes are read here, so titleStr stays null and the layout keeps its own title text.
     */
    public TitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttrs(context, attrs);  // 初始化属性信息
        initView(context);      // 初始化视图，用于加载布局文件
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);  // 初始化属性信息
        initView(context);      // 初始化视图，用于加载布局文件
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);  // 初始化属性信息
        initView(context);      // 初始化视图，用于加载布局文件
    }

    private void initAttrs(Context context, AttributeSet attrs)
    {
        //初始化自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EbTitleLayoutStyle);
        // Null when the attribute is absent, in which case initView leaves the title untouched.
        titleStr = ta.getString(R.styleable.EbTitleLayoutStyle_text);

        //获得之后要回收掉
        ta.recycle();
    }

    public void initView(Context context){
        LayoutInflater.from(getContext()).inflate(R.layout.custom_title_layout, this);
        ImageView backIv = findViewById(R.id.title_back_iv);
        titleTv = findViewById(R.id.title_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        // The Activity finishes even when a back listener is set, so the listener can only act
        // before the screen closes; the context must be an Activity or the cast throws.
        backIv.setOnClickListener(view -> {
            if(backOnClickListener != null){
                backOnClickListener.onClick(view);
            }
            ((Activity)context).finish();
        });

        titleRightTv.setOnClickListener(view -> {
            if(titleRightOnClickListener != null){
                titleRightOnClickListener.onClick(view);
            }
        });

        if(titleStr != null){
            titleTv.setText(titleStr);
        }

    }

    /**
     * A null argument is ignored, so a back listener, once set, cannot be cleared through this
     * method.
     */
    public void setBackClickListener(View.OnClickListener onClickListener){
        if(onClickListener != null){
            backOnClickListener = onClickListener;
        }
    }

    public void setTitle(int resId){
        titleTv.setText(resId);
    }

    public void setTitle(String title){
        titleTv.setText(title);
    }

    /**
     * Only toggles clickability; visibility does not change.
     */
    public void setRightTv(boolean isClick){
        titleRightTv.setClickable(isClick);
    }

    /**
     * Does not change visibility, and a null listener keeps any earlier one.
     */
    public void setTitleRightOnClickListener(int resId, OnTitleRightClickListener onTitleRightClickListener) {
        if(onTitleRightClickListener != null){
            titleRightOnClickListener = onTitleRightClickListener;
        }
        titleRightTv.setText(resId);
    }

    public void setTitleRightOnClickListener(String text ,OnTitleRightClickListener onTitleRightClickListener) {
        // Show the right-hand text view when text is given
        if(!TextUtils.isEmpty(text)) {
            titleRightTv.setVisibility(VISIBLE);
        }
        if(onTitleRightClickListener != null){
            titleRightOnClickListener = onTitleRightClickListener;
        }
        // Empty text never hides a view that is already visible; it only clears the text.
        titleRightTv.setText(text);
    }

    public interface OnTitleRightClickListener{
        void onClick(View view);
    }
}
