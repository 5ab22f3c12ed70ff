/*
 * Builds a modal dialog with a title, a body and up to three buttons (OK, cancel and a custom
 * one). The setters only store labels, content and click behaviour, and onCreate applies them, so
 * every setter must be called before the dialog is first shown. The constructor fixes the window
 * height. onCreate inflates the layout, hides any button whose label is null, puts either the
 * custom view or the message TextView into the content area, and wires the buttons to the
 * registered OnDialogClickListener. A delayed task then caps the content height so that title,
 * content and buttons fit in that window height.
 */
package com.calmeto.smartclient.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.Utils;

public class DialogView extends Dialog {
    /**
     * Default label; passing null to setOk hides the OK button and view_line1 in onCreate.
     */
    private String okStr = "确定";

    private String cancelStr = "取消";

    /**
     * Null leaves the layout's own title text in place.
     */
    private String titleStr;
    /**
     * Null by default, so the custom button stays hidden unless setCustomStr supplies a label.
     */
    private String customStr = null;

    private TextView tv_title,tv_content;
    private View viewcontent,view_line1,view_line2;
    private RelativeLayout rl_title,rl_content;
    private Button btn_cancel,btn_ok,btn_custom;
    private LinearLayout ll_btn;
    private Context context;
    private Handler handler =null;
    /**
     * Height given to the window in the constructor; the content-height cap in onCreate is
     * computed against it.
     */
    private int windowHeight = 0;
    /**
     * -1 keeps the layout's background for the content area; any other value is applied as a
     * resource id in onCreate.
     */
    private int backgoundResId=-1;
    /**
     * When false, the matching button leaves the dialog open and only notifies the listener; both
     * default to dismissing.
     */
    private boolean IsdismissCustom=true;
    private boolean IsdismissOK=true;

    /**
     * Decides whether tapping OK also dismisses; the cancel button always dismisses regardless.
     */
    public void dismissdialog(boolean dismissOK) {
        this.IsdismissOK = dismissOK;
    }

    public void dismissdialogCustom(boolean dismissOK) {
        IsdismissCustom = dismissOK;
    }
    private OnDialogClickListener mOnDialogClickListener = null;

    public DialogView(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        handler =new Handler();

        // FLAG_DIM_BEHIND darkens what lies behind the dialog, and the animation style controls
        // how the window enters and leaves.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.mystyle);

        Display disp = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is made shorter than the display by the value Utils.dip2px returns for 60,
        // and the same figure is kept in windowHeight for the cap applied in onCreate.
        windowHeight = lp.height = disp.getHeight()- Utils.dip2px(getContext(),60);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogview);

        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        if(backgoundResId!=-1)
            rl_content.setBackgroundResource(backgoundResId);

        view_line1= findViewById(R.id.view_line1);
        view_line2= findViewById(R.id.view_line2);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_custom = (Button) findViewById(R.id.btn_custom);
        ll_btn= (LinearLayout) findViewById(R.id.ll_btn);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissal comes before the callback; with dismissdialog(false) the dialog stays
                // open and the listener has to close it.
                if(IsdismissOK)
                    DialogView.this.dismiss();
                if(mOnDialogClickListener!=null)
                    mOnDialogClickListener.OnOKClickListener(v);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogView.this.dismiss();
                if(mOnDialogClickListener!=null)
                    mOnDialogClickListener.OnCancelClickListener(v);
            }
        });

        btn_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(IsdismissCustom)
                    DialogView.this.dismiss();
                if(mOnDialogClickListener!=null)
                    mOnDialogClickListener.OnCustomClickListener(v);
            }
        });


        // Applies the values stored by the setters at this point only; setter calls made after the
        // dialog was created do not update the views.
        if(titleStr!=null)
            tv_title.setText(titleStr);
        if(okStr!=null)
            btn_ok.setText(okStr);
        else {
            view_line1.setVisibility(View.GONE);
            btn_ok.setVisibility(View.GONE);
        }
        if(cancelStr!=null)
            btn_cancel.setText(cancelStr);
        else {
            view_line2.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }
        // A label makes the custom button and view_line1 visible; null hides both.
        if(customStr!=null){
            btn_custom.setText(customStr);
            view_line1.setVisibility(View.VISIBLE);
            btn_custom.setVisibility(View.VISIBLE);
        }
        else{
            view_line1.setVisibility(View.GONE);
            btn_custom.setVisibility(View.GONE);
        }

        // The whole button bar is hidden only when all three labels are null, and a hidden bar
        // counts as 0 in the height cap below.
        if(okStr==null&&cancelStr==null&&customStr==null)
            ll_btn.setVisibility(View.GONE);
        else
            ll_btn.setVisibility(View.VISIBLE);

        // A view given to setcontent takes precedence; the message TextView is added only when no
        // custom view was set.
        if(viewcontent!=null){
            // Width fills the content area and height wraps the view.
            ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(
                    new ViewGroup.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
            rl_content.addView(viewcontent,rlp);
        }else if(tv_content!=null){
            rl_content.addView(tv_content);
        }

        // limit the content height so title, content and buttons fit in the window
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                // Runs 10 ms after onCreate returns, so it reads measured heights rather than the
                // zero that views report before layout. Example: windowHeight 1000, button bar 120
                // and title 80 give a limit of 800; content measured at 950 is set to 800, while
                // content of 600 is left alone.
                ViewGroup.LayoutParams rlp = rl_content.getLayoutParams();
                int h;
                if(ll_btn.getVisibility()==View.VISIBLE)
                    h=ll_btn.getHeight();
                else
                    h=0;
                if(rl_content.getHeight()>windowHeight-h-rl_title.getHeight()){
                    rlp.height=windowHeight-h-rl_title.getHeight();
                    rl_content.setLayoutParams(rlp);
                }
            }
        }, 10);
    }

    public void setTitle(String title){
        this.titleStr=title;
    }

    public void setBackgroundResource(int backgoundResId){
        this.backgoundResId=backgoundResId;
    }

    public void setOk(String str){
        this.okStr=str;
    }

    public void setCancel(String str){
        this.cancelStr=str;
    }

    public void setCustomStr(String str){
        this.customStr=str;
    }

    /**
     * Null is ignored, so an earlier view stays in place.
     */
    public void setcontent(View view){
        if(view!=null){
            this.viewcontent = view;
        }
    }
    public void setMessage(String msg){
        // Each call replaces the previous TextView; it is shown only if no view was passed to
        // setcontent.
        tv_content = new TextView(context);
        tv_content.setText(msg);
        tv_content.setTextColor(Color.BLACK);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);

    }

    /**
     * 设置点击监听的方法接口
     **/
    public void AddDialogClickListener(OnDialogClickListener mOnDialogClickListener)
    {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnDialogClickListener = mOnDialogClickListener;
    }

}
