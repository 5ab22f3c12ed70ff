/*
 * Builds one dialog class that serves as either a text notice or an image advert, chosen by the
 * type code each constructor fixes: 0 is a plain notice, 1 a version update, and 2, 3 or 21 image
 * modes. onCreate reads that code to size the window and decide which views show. Image modes wait
 * for Picasso to load the picture before calling show(), and dismiss themselves when there is no
 * picture or loading fails. The fluent setters store title, cancelability and click listeners, and
 * must be called before the dialog is first shown, because onCreate reads them only once.
 */
package com.calmeto.smartclient.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.DownloadActivity;
import com.calmeto.smartclient.constant.ConstantData;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class GuideDialog extends Dialog {

    /**
     * Selects the layout branch in onCreate: 0 and 1 use the text panel and every other value
     * takes the image branch; only 1 launches the download screen from the sure button.
     */
    private int type=0;//0连网提醒，1版本更新
    private String title;
    private String version;
    private String content;
    private String linkUrl;
    private String imageUrl;
    private String btnValue;
    private RelativeLayout adBtnLayout;
    private LinearLayout layout_2;
    private TextView versionTv, contentTv, sureTv,adBtnEnter, contentTitle;
    private ImageView closeIv;
    private ImageView adTv,imgBack;
    private RelativeLayout adTypeLayout,colseLayout;
    private Context context;
    private View.OnClickListener sureClickListener, cancelClickListener;
    /**
     * isDismiss feeds setCancelable in onCreate, so the dialog starts non-cancelable unless
     * setEnable(true) is called beforehand.
     */
    private boolean isBtnShow=false,isOpenWeChart=false,isDismiss=false;
    private int showTime;

    public GuideDialog(Context context, String imageUrl, String linkUrl) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 2;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public GuideDialog(Context context, String imageUrl, String linkUrl, boolean isShow,String btnValue) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 2;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.isBtnShow=isShow;
        this.btnValue=btnValue;
    }

    public GuideDialog(Context context, String imageUrl, String linkUrl, boolean isShow,String btnValue,int showTime) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 3;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.isBtnShow=isShow;
        this.btnValue=btnValue;
        // A showTime of -1 is stored as 0; other values are kept unchanged.
        this.showTime=showTime==-1?0:showTime;
    }

    public GuideDialog(Context context,String imageUrl, String btnValue, boolean isShow,boolean isOpenWeChart) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 21;
        this.imageUrl = imageUrl;
        this.isBtnShow=isShow;
        this.isOpenWeChart=isOpenWeChart;
        this.btnValue=btnValue;
    }

    public GuideDialog(Context context,String content) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 0;
        this.content=content;
    }

    public GuideDialog(Context context,String version,String content,String linkUrl,String btnValue) {
        super(context, R.style.guideDialog);
        this.context = context;
        this.type = 1;
        this.version=version;
        this.content=content;
        this.linkUrl=linkUrl;
        // Only non-empty button text is kept; otherwise btnValue stays null.
        if(btnValue!=null&&btnValue.length()>0){
            this.btnValue=btnValue;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_view_layout);
        colseLayout = (RelativeLayout) findViewById(R.id.close_layout);
        closeIv = (ImageView) findViewById(R.id.btn_close_iv);
        versionTv = (TextView) findViewById(R.id.ad_version);
        contentTv = (TextView) findViewById(R.id.ad_content);
        sureTv = (TextView) findViewById(R.id.ad_sure_btn);
        layout_2 = (LinearLayout) findViewById(R.id.ad_notification_layout);
        adTv = (ImageView) findViewById(R.id.ad_show_tv);
        adTypeLayout=(RelativeLayout)findViewById(R.id.ad_type_layout);
        adBtnLayout=(RelativeLayout)findViewById(R.id.ad_btn_layout);
        adBtnEnter=(TextView)findViewById(R.id.btn_enter);
        contentTitle = (TextView) findViewById(R.id.content_title);

        Window mWindow = this.getWindow();
        // The Context must be an Activity, since its WindowManager supplies the display size; any
        // other Context fails this cast with a ClassCastException.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = mWindow.getAttributes();

        // Cancelability is read from setEnable here, once, so calling setEnable after the first
        // show has no effect on it.
        this.setCancelable(isDismiss);
        GuideDialog.this.hide();

        if(type==0||type==1){
            // Text modes take 70% of each screen dimension, e.g. 1080x1920 gives a 756x1344
            // window.
            params.width = (int) (display.getWidth()*0.7);
            params.height = (int) (display.getHeight()*0.7);
            mWindow.setAttributes(params);
            adTv.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
            colseLayout.setVisibility(View.VISIBLE);
            sureTv.setVisibility(type==0?View.GONE:View.VISIBLE);
            versionTv.setVisibility(type==0?View.GONE:View.VISIBLE);
            contentTv.setText(content);
            if(type==1) {
                // For an update the resource title replaces anything given to setTitle; a plain
                // notice shows the setTitle value or an empty string.
                title = context.getResources().getString(R.string.app_update_title);
                versionTv.getPaint().setFakeBoldText(true);
                versionTv.setText(version);
            }
            contentTitle.setText(title==null?"":title);
        }else{
            params.width = (int) (display.getWidth()*0.7);
            // Image modes derive both sides from the width so the window keeps a 1:1.7 shape: a
            // 1080-pixel-wide screen gives 756 wide by 1285 tall after the int cast.
            params.height = (int) (display.getWidth()*0.7*1.7);
            mWindow.setAttributes(params);
            layout_2.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(btnValue)) adBtnEnter.setText(btnValue);
            if (!TextUtils.isEmpty(imageUrl)) {
                // fit() scales the picture to adTv's measured size; the outcome callbacks decide
                // whether the dialog is ever revealed.
                Picasso.with(context).load(imageUrl).fit().into(adTv, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The dialog is revealed only here, after the picture is in place,
                        // together with the button row and the close control.
                        GuideDialog.this.show();
                        adBtnLayout.setVisibility(View.VISIBLE);
                        colseLayout.setVisibility(View.VISIBLE);

                        // With the button shown, taps go to the enter button and the picture
                        // itself stops reacting; without it, the enter button is made
                        // non-clickable.
                        if (isBtnShow){
                            adTv.setClickable(false);
                            adBtnEnter.setVisibility(View.VISIBLE);
                        }else {
                            adBtnEnter.setClickable(false);
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            // Clearing the dim keeps the screen from darkening while the failed
                            // dialog closes; any exception from closing is printed and swallowed.
                            getWindow().setDimAmount(0);
                            GuideDialog.this.dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                L.e("图片地址为空>>>>>>>>");
                getWindow().setDimAmount(0);
                // Inside the first show() a dismiss does nothing, so it waits until the window is up.
                adTv.post(GuideDialog.this::dismiss);
            }
            adTv.setVisibility(View.VISIBLE);

            // The enter button closes the dialog before notifying the listener.
            adBtnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GuideDialog.this.dismiss();
                    if (sureClickListener != null) {
                        sureClickListener.onClick(v);
                    }
                }
            });
        }

        // The sure button dismisses, notifies the listener, then, only for type 1 with a non-empty
        // linkUrl, opens DownloadActivity carrying the URL under ConstantData.UPDATE_URL.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideDialog.this.dismiss();
                if (sureClickListener != null) {
                    sureClickListener.onClick(v);
                }
                if (!TextUtils.isEmpty(linkUrl)) {
                    if(type==1) {
                        Intent intent = new Intent(context, DownloadActivity.class);
                        intent.putExtra(ConstantData.UPDATE_URL, linkUrl);
                        context.startActivity(intent);
                    }
                }
            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               GuideDialog.this.dismiss();
                // Closing records IS_AD_OPEN as true in shared preferences before the cancel
                // listener runs.
                SharedPreferencesUtils.setSplash(context,"IS_AD_OPEN",true);

                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
                }
        });
    }

    public GuideDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public GuideDialog setEnable(boolean isDismiss){
        this.isDismiss=isDismiss;
        return this;
    }

    public GuideDialog setCancleClickListener(View.OnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public GuideDialog setSureOnClickListener(View.OnClickListener listener) {
        this.sureClickListener = listener;
        return this;
    }

    /**
     * Writes the same field as setSureOnClickListener, so whichever of the two is called last
     * supplies the listener for both the sure and enter buttons.
     */
    public GuideDialog setBtnOnClickListener(View.OnClickListener listener) {
        this.sureClickListener = listener;
        return this;
    }
}
