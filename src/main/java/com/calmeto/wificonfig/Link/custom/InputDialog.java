/*
 * Modal dialog that edits one parameter value. It shows a name, a hint holding the current value,
 * and an EditText whose keyboard depends on an input-type code. When OK or the keyboard's Done
 * action is used, the typed text is stored in mParamNewValue, and the InputDialogListener receives
 * the dialog itself and reads the result through getParamNewValue. Cancel clears the value,
 * notifies the listener and dismisses. setAttribute sizes the window to 70% of the screen width,
 * which requires the context passed in to be an Activity.
 */
package com.calmeto.wificonfig.Link.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.wificonfig.R;

public class InputDialog extends Dialog
{
    /**
     * Kept for setAttribute, which casts it to Activity to read the screen metrics.
     */
    private Context context;
    private String mparamName;
    private String mParamValue;
    private int mParamInputType;
    private EditText mEditTextParamValue;
    private String mParamId;
    private int mParamIndex;
    /**
     * Null until OK or Done is used and reset to null by Cancel; listeners read it through
     * getParamNewValue.
     */
    private String mParamNewValue;
    private String mParamDescription;
    private InputDialogListener mListener;

    public interface InputDialogListener
    {
        public void onDialogPositiveClick(InputDialog dialog);

        public void onDialogNegativeClick(InputDialog dialog);
    }

    /**
     * Only stores the arguments; the views are created later, in onCreate.
     */
    public InputDialog(Context context, String paramName, String paramValue, int inputType, InputDialogListener listener)
    {
        super(context,R.style.CommonDialog);
        this.mparamName = paramName;
        mParamValue = paramValue;
        mParamInputType = inputType;
        mListener = listener;
        this.context=context;
    }

    public String getParamId()
    {
        return mParamId;
    }

    public int getParamIndex()
    {
        return mParamIndex;
    }

    public String getParamNewValue()
    {
        return mParamNewValue;
    }

    //设置参数值
    public void setParamValue(String descContent){
        // If this runs before onCreate, setHint throws because mEditTextParamValue is still null.
        // The catch swallows that, and onCreate later uses the stored mParamValue as the hint.
        try {
            mParamValue=descContent;
            mEditTextParamValue.setHint(descContent);
            Log.e("tester", ">>>>>>>>>>>>>>>>>>"+descContent );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.link_fragment_dialog_input_local);
        setAttribute();
        TextView textViewParamName = (TextView) this.findViewById(R.id.fragment_dialog_input_textview_paramname);
        final Button buttonOK = (Button) this.findViewById(R.id.fragment_dialog_input_button_ok);
        Button buttonCancel = (Button) this.findViewById(R.id.fragment_dialog_input_button_cancel);
        mEditTextParamValue = (EditText) this.findViewById(R.id.fragment_dialog_input_edittext_paramvalue);
        TextView textViewParamDescription = (TextView) this.findViewById(R.id.fragment_dialog_input_textview_paramdescription);
        textViewParamName.setText(mparamName);
        // An empty value or "-" keeps the layout's own hint. Otherwise the current value becomes
        // the hint, not prefilled text, so tapping OK on an untouched field yields an empty
        // string.
        if (!TextUtils.isEmpty(mParamValue) && !mParamValue.equals("-"))
        {
            mEditTextParamValue.setHint(mParamValue);
        }
        // Example: type 5 gives a numeric keypad with masked characters, and types 2 and 4 give
        // text input with an ASCII-forcing keyboard. Type 1 keeps the layout's input type and only
        // sets Done, and any other code gives plain text.
        switch (mParamInputType) {
            case 1:
                mEditTextParamValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case 2:
            case 4:
                //实数
                mEditTextParamValue.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditTextParamValue.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII | EditorInfo.IME_ACTION_DONE);
                break;
            case 3:
                //字符
                mEditTextParamValue.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditTextParamValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            case 5:
                //密码
                mEditTextParamValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditTextParamValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEditTextParamValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                mEditTextParamValue.setInputType(InputType.TYPE_CLASS_TEXT);
                mEditTextParamValue.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
        }

        // The Done action stores the value and notifies the listener just as OK does, but does not
        // log. Neither path dismisses the dialog, so closing it is left to the listener.
        mEditTextParamValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other IME actions return false, so the default handling still runs for them.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mParamNewValue = mEditTextParamValue.getText().toString();
                    mListener.onDialogPositiveClick(InputDialog.this);
                    handled=true;
                }
                return handled;
            }
        });
        textViewParamDescription.setText(mParamDescription);
        buttonOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mParamNewValue = mEditTextParamValue.getText().toString();
                // For type 5, asterisks are logged instead of the entered value.
                Log.e("InputDialog中输入的值为", mParamInputType == 5 ? "******" : mParamNewValue);
                /**
                 * 必须是InputDialog.this,不能是(InputDialog)mListener;
                 */
                mListener.onDialogPositiveClick(InputDialog.this);
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Cleared so that a listener reading getParamNewValue after Cancel gets null, not
                // a value from an earlier OK.
                mParamNewValue = null;
                /**
                 * 必须是InputDialog.this,不能是(InputDialog)mListener;
                 */
                mListener.onDialogNegativeClick(InputDialog.this);
                InputDialog.this.dismiss();
            }
        });
    }
    /**
     * 设置弹出窗的属性
     */
    private void setAttribute() {
        // If the dialog has no window, its size and dimming are left unchanged.
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度设置为屏幕的0.7倍
        layoutParams.width = (int) (dm.widthPixels * 0.7);
        dialogWindow.setAttributes(layoutParams);
        // Dims whatever lies behind the dialog.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
