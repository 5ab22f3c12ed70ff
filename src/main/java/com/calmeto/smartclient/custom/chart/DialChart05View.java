/*
 * Shows a dial gauge with a pointer and a percentage label, built on the XCL-Charts DialChart held
 * in the chart field. The constructors only configure the pointer; onSizeChanged hands the view
 * size to the chart, and render draws it. Each setCurrentStatus call clears the chart, stores the
 * value, rebuilds four round axes with a skin-dependent ring colour, and then adds the bottom
 * percentage text. setBackgroundColor and addAxis reach the axes by their position in getPlotAxis,
 * so they assume addAxis has already built them.
 */
package com.calmeto.smartclient.custom.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xclcharts.chart.DialChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;


/**
 * @ClassName DialChart05View
 */
public class DialChart05View extends GraphicalView {

    private String TAG = "DialChart05View";
    private DialChart chart = new DialChart();

    //角度_当前值
    private float mPercentage = 1.0f;
    float mP1 = 0.0f;//起始的角度
    float mP2 = 0.0f;//结束的角度
    private Context context;
    /**
     * Skin colours; the skin index read from preferences in addAxis must be 0 to 3, or the array
     * lookup throws.
     */
    private int[] radioColor = {R.color.skin_title_lay_light_lightblue,R.color.tab_text_color_orangered,
            R.color.tab_text_color_green,R.color.tab_text_color_tibetanblue};
    public DialChart05View(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public DialChart05View(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
        initView();
    }

    public DialChart05View(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        this.context=context;
        initView();
    }

    private void initView(){
        chartRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //位置设置
        chart.setChartRange(w, h);
    }

    /**
     * Configures the pointer once; its percentage is set to mPercentage and then overwritten with
     * mPercentage * 0.4, so with the default 1.0 the pointer ends at 0.4. Any exception is only
     * logged.
     */
    public void chartRender() {
        try {
            chart.setApplyBackgroundColor(true);
            chart.setBackgroundColor(Color.TRANSPARENT);
            //指针
            chart.getPointer().setPercentage(mPercentage);
            chart.getPointer().setLength(0.8f);
            addPointer();
            chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
            chart.getPointer().setPercentage(mPercentage * 0.4f);
            chart.getPointer().getPointerPaint().setColor(getResources().getColor(R.color.pinter_bg));
        }catch (Exception e){
            Log.e(TAG,e.toString());
        }
    }


    /**
     * Adds the axes in this order: blank outer ticks, coloured stroke ring, labelled inner ticks,
     * blank inner ticks. The styling at the end uses positions 1 to 3 of getPlotAxis for the last
     * three of them. x is used only in the log line.
     */
    public void addAxis(float x,Context context, boolean quarter) {
        //环外刻度
        List<String> blankLabels = new ArrayList<>();
        // 51 empty labels (0 through 50 inclusive) give tick marks with no text; the list is
        // reused for the blank inner axis.
        for (int i = 0; i <= 50; i++) {
            blankLabels.add("");
        }
        chart.addOuterTicksAxis(0.920f, blankLabels);

        //环背景
        List<Float> maxArr2 = new ArrayList<>();
        // Segment fractions of the ring, paired in order with color4 to color1: 0.33 + 0.22 + 0.22
        // + about 0.23 add up to roughly the whole ring.
        maxArr2.add(33f / 100);
        maxArr2.add(22f / 100);
        maxArr2.add(22f / 100);
        maxArr2.add(0.22999996f);

        List<Integer> arrColor = new ArrayList<Integer>();
        arrColor.add(getResources().getColor(R.color.color4));
        arrColor.add(getResources().getColor(R.color.color3));
        arrColor.add(getResources().getColor(R.color.color2));

        arrColor.add(getResources().getColor(R.color.color1));

        chart.addStrokeRingAxis(1f, 0.920f, maxArr2, arrColor);

        //环外文字
        List<String> percentLabels = new ArrayList<>();
        Log.e("dwb","x:"+"12.0"+"radepower:"+x);
        // Eleven labels, "0", "10", ... "100".
        for (int i = 0; i <= 100; i += 10) {
            percentLabels.add(i + "");
        }
        chart.addInnerTicksAxis(0.85f, percentLabels);

        //环内刻度
        chart.addInnerTicksAxis(0.92f, blankLabels);

        // A value of -1 means no skin is stored. The older skin wins when set: newType 1 gives
        // radioColor[1] whatever newVersionType is; newType -1 with newVersionType 2 gives
        // radioColor[2]; both -1 give radioColor[0].
        int newType= SharedPreferencesUtils.getsum(context,"skinData");
        int newVersionType= SharedPreferencesUtils.getsum(context,"venderSkinData");
        int colorId=radioColor[0];//默认的颜色
        if (newType !=-1 || newVersionType !=-1){
            if (newType==-1){
                //显示新版本皮肤
                colorId=radioColor[newVersionType];
            }else{
                //显示旧版本皮肤
                colorId=radioColor[newType];
            }
        }else{
            //显示默认的颜色
            colorId=radioColor[0];
        }

        List<RoundAxis> roundAxisList = chart.getPlotAxis();
        // Both branches apply the same skin colour, so quarter does not change the result.
        if (quarter){
            //背景填充颜色
            roundAxisList.get(1).getFillAxisPaint().setColor(getResources().getColor(colorId));
        }else{
            roundAxisList.get(1).getFillAxisPaint().setColor(getResources().getColor(colorId));
        }

        //隐藏轴线，设置刻度及标签颜色
        roundAxisList.get(3).hideAxisLine();
        // Positions 2 and 3 are the two inner tick axes; only position 2 carries numeric labels,
        // so only it gets a text size.
        roundAxisList.get(2).hideAxisLine();
        roundAxisList.get(3).getTickMarksPaint().setColor(Color.YELLOW);
        roundAxisList.get(3).getTickLabelPaint().setColor(Color.WHITE);

        roundAxisList.get(2).getTickMarksPaint().setColor(Color.YELLOW);
        roundAxisList.get(2).getTickLabelPaint().setColor(Color.WHITE);

        roundAxisList.get(2).getTickLabelPaint().setTextSize(Utils.dp2px(10,context));
    }
    /**
     * Recolours the ring fill (position 1) instead of the view background. It only works after
     * addAxis has run, because getPlotAxis must hold at least two axes.
     */
    @Override
    public void setBackgroundColor(int color) {
        List<RoundAxis> roundAxisList = chart.getPlotAxis();
        roundAxisList.get(1).getFillAxisPaint().setColor(color);
    }

    /**
     * Builds the bottom label from mPercentage as a fraction. For 0.5: the text is "0.5", m = 0.5,
     * total = 50.0, the string "50.0" has length 4 so it is formatted to one decimal, and "50.0%"
     * is shown. Any value of 1.0 or more gives "100.0%".
     */
    private void addAttrInfo() {
        PlotAttrInfo plotAttrInfo = chart.getPlotAttrInfo();
        //底部显示百分比数值
        BigDecimal db = new BigDecimal(mPercentage);
        String percentageText = db.toString();//把BigDecimal装换成纯数字形式

        // This checks the position just past the point against the text length, so short decimal
        // text such as "0.5" also passes and is shown as its percentage.
        int indexm2 = percentageText.lastIndexOf(".") + 1;
        int sizem2 = percentageText.length();
        float m = 0.0f;
        if (indexm2 <= sizem2) {
            Float mFloat = Float.parseFloat(percentageText);
            if (mFloat >= 1.0f) {
                m = 0.01f;
            } else {
                m = mFloat;
            }
        }
        float total = 1.0f;
        if (mPercentage >= 1.0f) {
            total = 100 * total;
        } else {
            total = 100 * m;
        }

        String chartView=total+"";
        // Strings shorter than four characters, such as "5.0", are shown as they are; longer ones
        // are rounded to one decimal, for example "33.333336" becomes "33.3".
        if (chartView.length()>=4){
            chartView = decimalDeal(chartView, "%.1f");//保留一位小数点
        }
        L.e("原始数据："+percentageText+"-----"+"chartView:"+chartView);
        Paint porP = new Paint();
        porP.setColor(Color.WHITE);
        porP.setTextAlign(Paint.Align.CENTER);
        porP.setTextSize(Utils.dp2px(15,context));
        plotAttrInfo.addAttributeInfo(XEnum.Location.BOTTOM, chartView + "%", 0.8f, porP);
    }



    /**
     * Returns "0.0" for null, blank or non-numeric input, and also when parsing or formatting
     * throws. Locale.US keeps the decimal separator a dot whatever the device language is.
     */
    public static String decimalDeal(String decimalStr,String decimalPlatform){
        //check the necessary params
        String result = "0.0";
        if (decimalStr == null || decimalStr.trim().equals("")){
            return result;
        }
        if (!isNumeric(decimalStr)) {
            return result;
        }
        try {
            float input = Float.parseFloat(decimalStr);
            result = String.format(Locale.US, decimalPlatform, input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }




    /**
     * check the input params is numeric.
     * @param decimalStr
     * @return
     */
    public static boolean isNumeric(String decimalStr) {
        if (decimalStr == null || decimalStr.trim().equals("")){
            return false;
        }
        // Accepts only unsigned digits with an optional fraction, so "-5.0" or "1.0E-4" fail, and
        // decimalDeal then returns "0.0".
        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^[0-9]+(.[0-9]+)?$");
        return pattern.matcher(decimalStr).matches();
    }


    /**
     * clearAll comes first so repeated calls don't pile up axes and labels. NaN or infinity is
     * turned into 0 before it reaches the pointer and the label text. addAxis must run before
     * anything else that indexes getPlotAxis.
     */
    public void setCurrentStatus(float percentage, float x, Context context, boolean quarter){
        chart.clearAll();
        this.mPercentage = percentage;
        if (Float.isInfinite(mPercentage) || Float.isNaN(mPercentage)){
            mPercentage = 0f;
        }
        chart.getPointer().setPercentage(mPercentage);

        addAxis(x,context,quarter);
        addPointer();
        addAttrInfo();

    }



    public void addPointer() {
    }

      @Override
      public void render(Canvas canvas) {
        // Rendering errors are logged and swallowed, so a bad chart state does not crash the
        // drawing pass.
        try{
          chart.render(canvas);
        }catch(Exception e){
            Log.e(TAG,e.toString());
        }
      }

}
