/*
 * Gauge view that draws an XCL-Charts dial showing a percentage. The constructors set the pointer
 * style, onSizeChanged sizes the chart to the view, and render draws it, logging any exception
 * instead of throwing. setCurrentStatus clears the chart and then sets the pointer. It rebuilds
 * the tick axes and colored ring, and adds the percentage as a text label at the bottom.
 * addAttrInfo truncates the stored fraction to three decimals and caps it at 1 before formatting
 * that label.
 */
package com.calmeto.smartclient.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.DialChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.RoundAxis;
import org.xclcharts.renderer.plot.PlotAttrInfo;
import org.xclcharts.view.GraphicalView;

public class DialChart05View extends GraphicalView{
	private String TAG = "DialChart05View";
	private DialChart chart = new DialChart();
	private Context context;
	/**
	 * Fraction of the dial, where 1 means full scale; setCurrentStatus overwrites it, and
	 * addAttrInfo truncates and caps it in place.
	 */
	private float mPercentage = 1f;
	float mP1 = 0;
	float mP2 = 0;
	public DialChart05View(Context context) {
        super(context);  
        this.context = context;
        initView();
    }

    public DialChart05View(Context context, AttributeSet attrs){         
        super(context, attrs);
        this.context = context;
        initView();
    }
    
    public DialChart05View(Context context, AttributeSet attrs, int defStyle) { 
    	super(context, attrs, defStyle);    
    	this.context = context;
        initView();
    }
    
    private void initView()
    {
    	chartRender();    	
    }
    
    
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {


	   	// The chart only knows its drawing area through setChartRange, so it must follow every
	   	// size change.
	   	super.onSizeChanged(w, h, oldw, oldh);
		//图所占范围大小
		chart.setChartRange(w,h);

    }   

    /**
     * Any exception thrown while drawing is logged rather than propagated, so a bad chart state
     * draws nothing instead of ending the draw pass with an error.
     */
    @Override
	public void render(Canvas canvas) {
		try{
			chart.render(canvas);		
		}catch(Exception e){
			Log.e(TAG, e.toString());
		}
	}
    
    /**
     * 设置仪表盘背景和指针的属性
     */
    public void chartRender()
    {
        try {        	
        	chart.setApplyBackgroundColor(true);  
        	chart.setBackgroundColor(0x00000000);//设置透明色
        	chart.getPointer().setPercentage(mPercentage);
        	chart.getPointer().setLength(0.8f);
        	addPointer();
        	chart.getPointer().setPointerStyle(XEnum.PointerStyle.TRIANGLE);
        	// This second call overrides the first, so the initial pointer sits at 0.4 of
        	// mPercentage, that is 0.4 with the default value of 1.
        	chart.getPointer().setPercentage(mPercentage *0.4f);
            chart.getPointer().getPointerPaint().setColor(getResources().getColor(R.color.pinter_bg));
        } catch (Exception e) {
        	Log.e(TAG, e.toString());
        }
    }
    
    public void addAxis(float radepower,Context context, boolean isRedCurrentPowerColor)
    {
        List<String> rlabels = new ArrayList<String>();
        // 51 empty labels give 50 unlabeled tick intervals on the outer ring.
        for(int i = 0; i <= 50; ++i)
        {
        	rlabels.add("");
        }
        chart.addOuterTicksAxis(0.92f, rlabels);
        
        
        //区间百分比，注意总和为1
        List<Float> ringPercentage = new ArrayList<Float>();
        // The four shares add up to 1, and each is paired with the color at the same position in
        // rcolor, so the list sizes must stay equal.
        ringPercentage.add(0.33f);
        ringPercentage.add(0.22f);
        ringPercentage.add(0.22f);
        ringPercentage.add(0.22999996f);
        
        List<Integer> rcolor = new ArrayList<Integer>();
        rcolor.add(getResources().getColor(R.color.color4));
        rcolor.add(getResources().getColor(R.color.color3));
       
        rcolor.add(getResources().getColor(R.color.color2));
        rcolor.add(getResources().getColor(R.color.color1));
       
     
        chart.addStrokeRingAxis(1.0f, 0.92f,ringPercentage, rcolor);
        
        
        List<String> rlabels2 = new ArrayList<String>();
        float x = 12.0f;
        Log.e("dwb","x:"+x+"radepower:"+radepower);
        // Produces eleven labels, 0, 10, and so on up to 100, for the inner scale.
        for(int i = 0; i <= 100; i+= 10)
        {
        	rlabels2.add(String.valueOf(i));
        }
        
        chart.addInnerTicksAxis(0.85f, rlabels2);
        chart.addInnerTicksAxis(0.92f, rlabels);
	    // Index 1 is the second axis added above, the stroke ring; the flag chooses its fill
	    // color.
	    if (isRedCurrentPowerColor) {
            chart.getPlotAxis().get(1)
                    .getFillAxisPaint().setColor(getResources().getColor(R.color.biaopan_bg));
            } else {
	    	chart.getPlotAxis().get(1)
            .getFillAxisPaint().setColor(getResources().getColor(R.color.biaopan_bgs));
            }

        // Indexes 2 and 3 are the two inner tick axes, added at 0.85 and 0.92; only the 0.85 axis
        // gets the smaller label size.
        chart.getPlotAxis().get(3).hideAxisLine();
        chart.getPlotAxis().get(2).hideAxisLine();             
        	chart.getPlotAxis().get(3)
        		.getTickMarksPaint().setColor(Color.YELLOW);        	
        	chart.getPlotAxis().get(3)
        		.getTickLabelPaint().setColor(Color.WHITE);  
        	chart.getPlotAxis().get(2)
        		.getTickMarksPaint().setColor(Color.YELLOW);        	
        	chart.getPlotAxis().get(2)
        		.getTickLabelPaint().setColor(Color.WHITE);            	
        	chart.getPlotAxis().get(2)
        		.getTickLabelPaint().setTextSize(Utils.dp2px(10,context));
    }
    

    
    /**
     * 动态增加、设置图表的属性
     */
    private void addAttrInfo()
    {
		PlotAttrInfo plotAttrInfo = chart.getPlotAttrInfo();

    	BigDecimal bdl = new BigDecimal(mPercentage);
		String asa= bdl.toString();
		Log.e("dwb",">>>>current:"+mPercentage);
    	// BigDecimal shows the float's exact binary value, so when there are at least three
    	// decimals the fraction is cut, not rounded, to three. For example 0.1f prints as
    	// 0.1000000014… and becomes 0.100, while 0.375 is kept as is.
    	if(asa.lastIndexOf(".") + 4 <= asa.length()){
    	String str1 = asa.substring(0, asa.indexOf(".") + 4);
		mPercentage = Float.parseFloat(str1);}
    	// Capping happens only here, after the pointer was already set, so an input of 1.5 leaves
    	// the pointer at 1.5 but shows the label "100.0%".
    	if (mPercentage >= 1){
    		mPercentage = 1.0f;
		}
		String str =mPercentage*100+"";
		// For strings of four or more characters, keeps one digit after the point; for example
		// 0.375 gives "37.5" and a capped 1.0 gives "100.0". Shorter strings such as "5.0" are
		// left unchanged.
		if(str.length() >= 4) {
             str = str.substring(0, str.indexOf(".") + 2);
        }
		Paint paintsTb = new Paint();
	    paintsTb.setColor(Color.WHITE);
	    paintsTb.setTextAlign(Paint.Align.CENTER);
	    paintsTb.setTextSize(Utils.dp2px(15,context));
	    plotAttrInfo
		.addAttributeInfo(XEnum.Location.BOTTOM, str+"%", 0.8f, paintsTb);
    }
   
   
    public void addPointer()
    {    
    }
    
    /**
     * 设置当前仪表盘的百分比位置
     */    
    public void setCurrentStatus(float percentage,float radepower, Context context, boolean isRedCurrentPowerColor){
    	chart.clearAll();
    	mPercentage = percentage;
    	// A division by zero upstream can yield NaN or infinity; both are shown as 0.
    	if (Float.isInfinite(mPercentage) || Float.isNaN(mPercentage)){
    		mPercentage = 0;
		}

    	// percentage goes to the pointer before addAttrInfo rounds it, so the pointer can sit past full
    	// while the label is capped at 100%.
    	chart.getPointer().setPercentage(mPercentage);    	
    	// The axes are added again on every call after clearAll, so the index-based lookups in
    	// addAxis see the same order each time.
    	addAxis(radepower,context, isRedCurrentPowerColor);
    	addPointer();
    	addAttrInfo(); 
    }
    
}
