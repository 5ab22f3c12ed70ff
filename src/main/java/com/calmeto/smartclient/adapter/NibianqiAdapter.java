/*
 * Turns a list of device beans into list rows that show identifiers, power and energy readings, a
 * status dot, a device-type icon and, when rated power is present, a ring chart of current against
 * rated power. getView reuses a Viewholder stored in the row's tag, so every field a device type
 * may hide or relabel is first reset. Then the environment-monitor, supply-meter or default layout
 * is applied. The two private helpers build the chart: getPieData turns the two slice values into
 * chart data, and initPieChart1 styles the chart, attaches that data and starts its animation.
 */
package com.calmeto.smartclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.utils.Utils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the list passed to the constructor directly, so changes to that list show only after the
 * owner calls notifyDataSetChanged.
 */
public class NibianqiAdapter extends BaseAdapter {
    private Context context;
    private List<NibainqiBean> data;

    public NibianqiAdapter(List<NibainqiBean> data, Context context) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated and its views are looked up once, then kept in the tag, so recycled
     * rows skip findViewById.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder holder = null;
        if (view == null) {
            holder = new Viewholder();
            view = LayoutInflater.from(context).inflate(R.layout.nibainqilv_item,null);

            holder.nametv = (TextView) view.findViewById(R.id.nametv);
            holder.piechart = (PieChart) view.findViewById(R.id.pieChart1);
            holder.sntv = (TextView) view.findViewById(R.id.sntv);
            holder.pntv = (TextView) view.findViewById(R.id.pntv);
            holder.simplepowertv = (TextView) view.findViewById(R.id.simplepowertv);
            holder.todayfdtv = (TextView) view.findViewById(R.id.dayfdltv);
            holder.totalfdltv = (TextView) view.findViewById(R.id.totalfdltv);
            holder.status = (ImageView) view.findViewById(R.id.status);
            holder.addartv = (TextView) view.findViewById(R.id.addar);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.tv1 = (TextView) view.findViewById(R.id.tv1);
            holder.tv2 = (TextView) view.findViewById(R.id.tv2);
            holder.tv3 = (TextView) view.findViewById(R.id.tv3);
            holder.dataParam = (TextView) view.findViewById(R.id.data_param);
            holder.devType = (ImageView) view.findViewById(R.id.dev_type_iv);

            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        view.setBackgroundResource(R.drawable.adapter_selector_default);

        // Falls back to the serial number when the name is null or empty, so the title line is
        // never left blank.
        if(data.get(i).getName() != null && !data.get(i).getName().equals("")){
            holder.nametv.setText(data.get(i).getName());
        }else{
            holder.nametv.setText(data.get(i).getSn());
        }
        NibainqiBean bean = data.get(i);
        if(null != bean){
            holder.pntv.setText(bean.getPn());
            holder.sntv.setText(bean.getSn());

            holder.simplepowertv.setText(Utils.unitConversionToStr(bean.getSimperpower(), 0));
            // Joins the first two elements of the converted array to build the day-energy text.
            String[] store = Utils.unitConversionToday(bean.getDayfdl(), 1);
            holder.todayfdtv.setText(store[0] + store[1]);
            holder.totalfdltv.setText(Utils.unitConversionToStr(bean.getTotalfdl(), 1));

            holder.addartv.setText(bean.getDeviceaddar() + "");

            // A recycled row may come from a supply meter, which hides these views, so they are
            // made visible again before any branch runs.
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv2.setVisibility(View.VISIBLE);
            holder.todayfdtv.setVisibility(View.VISIBLE);
            holder.totalfdltv.setVisibility(View.VISIBLE);

            // Environment monitors reuse the power and energy slots for other readings, so the
            // labels are swapped and the raw strings replace the converted values set above.
            if (Utils.isEnvMonitor(bean.getDecvicecode())) {
                holder.tv.setText(context.getResources().getString(R.string.fengsu));
                holder.tv1.setText(context.getResources().getString(R.string.rizhao));
                holder.tv2.setText(context.getResources().getString(R.string.huanjingwendu));
                holder.tv3.setText(context.getResources().getString(R.string.beibanwendu));

                holder.tv3.setVisibility(View.VISIBLE);
                holder.dataParam.setVisibility(View.VISIBLE);

                holder.dataParam.setText(bean.getDataParam());
                holder.simplepowertv.setText(bean.getSimperpower());
                holder.todayfdtv.setText(bean.getDayfdl());
                holder.totalfdltv.setText(bean.getTotalfdl());

                holder.devType.setImageResource(R.drawable.huanjing_imv);
            } else if (Utils.isSupplyMeter(bean.getDecvicecode())) {
                holder.tv1.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.dataParam.setVisibility(View.GONE);
                holder.tv.setText(context.getResources().getString(R.string.a_v) + ":");
                holder.todayfdtv.setVisibility(View.GONE);
                holder.totalfdltv.setVisibility(View.GONE);
                holder.simplepowertv.setText(Utils.unitConversionToStr(bean.getSimperpower(), 0));

                holder.devType.setImageResource(R.drawable.dianbiao_imv);
            } else {
                holder.tv3.setVisibility(View.GONE);
                holder.dataParam.setVisibility(View.GONE);
            }
            // Checked after the branches above, so the charger icon wins over any icon they set.
            if (Utils.isCharger(bean.getDecvicecode())) {
                holder.devType.setImageResource(R.drawable.dev_charger);
            }

            // Status values 0 to 4 each pick a coloured dot drawable; other values set nothing
            // here.
            if(bean.getStatus() == 0){
                holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.greenyuandian));
            }else if(bean.getStatus() == 1){
                holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.huiseyuandian));
            }else if(bean.getStatus() == 2){
                holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.redyuandian));
            }else if(bean.getStatus() == 3){
                holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.point_blue));
            }else if(bean.getStatus() == 4){
                holder.status.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellowyuandian));
            }
            // The chart is hidden when rated power is null or empty, and shown again when a chart
            // is drawn for a later row.
            if(null != bean.getEdpower()){

                if(!bean.getEdpower().equals("")){
                    // Both strings must parse as floats; a parse failure is printed and the chart
                    // is left as it was.
                    try{
                        /**总功率**/
                        float totalpower = Float.parseFloat(bean.getEdpower());
                        /**实时功率**/
                        float ourpower = Float.parseFloat(bean.getSimperpower());

                        // Slice 0 is the unused part of rated power and slice 1 is current power,
                        // both cut to whole numbers; with 10 and 3.456 the slices are 6 and 3.
                        int[] arr = new int[2];
                        arr [0] = (int) ( totalpower - ourpower);
                        arr [1] = (int) ourpower;

                        // The percentage keeps only its integer part and the decimal point: 3.456
                        // of 10 gives 34.56, and the substring keeps "34.".
                        float vvv = ourpower/totalpower*100;
                        String str = vvv+"";
                        str = str.substring(0,str.indexOf(".") + 1);

                        PieData pieData = getPieData(arr);
                        holder.piechart.setVisibility(View.VISIBLE);
                        initPieChart1(holder.piechart, pieData, str + "%");

                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else{
                    holder.piechart.setVisibility(View.GONE);
                }
            }else{
                holder.piechart.setVisibility(View.GONE);
            }
        }

        return view;
    }
    /**
     * Holds the child views of one row so they are looked up only when the row is first inflated.
     */
    class Viewholder {
        TextView sntv ;
        TextView pntv ;
        TextView simplepowertv;
        TextView todayfdtv;
        TextView totalfdltv;
        ImageView status;
        TextView addartv;
        TextView nametv;
        TextView tv ;
        TextView tv1 ;
        TextView tv2;
        TextView tv3;
        ImageView devType;
        TextView dataParam;
        PieChart piechart;
    }

    /**
     * The first colour goes to the first entry (the unused part) and green to the second (current
     * power), since colours follow entry order.
     */
    private PieData getPieData(int[] xValues) {

        ArrayList<String> xValuess = new ArrayList<>();

        for (int i = 0; i < xValues.length; i++) {
            xValuess.add("");
        }

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (int i = 0; i < xValues.length; i++) {

            pieEntries.add(new PieEntry(xValues[i], i));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        pieDataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(context.getResources().getColor(R.color.text_color));
        colors.add(context.getResources().getColor(R.color.green));

        pieDataSet.setColors(colors);
        // Converts 5 dp to pixels from the screen density; at 480 dpi this is 480 / 160 × 5 = 15
        // px.
        pieDataSet.setSelectionShift(
                context.getResources().getDisplayMetrics().densityDpi / 160f * 5f);

        PieData pieData = new PieData(pieDataSet);

        //设置数值文字大小
        pieData.setValueTextSize(12f);

        //数值文字透明，不显示具体的值
        pieData.setValueTextColor(Color.TRANSPARENT);
        return pieData;
    }

    /**
     * Expects data from getPieData; the centre label carries the percentage, since slice text and
     * value text are not drawn.
     */
    private void initPieChart1(PieChart pieChart, PieData pieData, String yv) {
        //设置中间空心圆半径
        pieChart.setHoleRadius(70f);
        //设置上面扇形的边缘空心区域到圆心的距离
        pieChart.setTransparentCircleRadius(74f);

        //不显示值
        pieChart.setDrawSliceText(false);
        //显示中心文字
        pieChart.setDrawCenterText(true);
        //显示底层圆
        pieChart.setDrawHoleEnabled(true);
        //设置第一个扇形起始角度，旋转度数
        pieChart.setRotationAngle(90f);

        pieChart.setRotationEnabled(true);

        pieChart.setUsePercentValues(false);
        //设置中央文字
        pieChart.setCenterText(yv);
        pieChart.setCenterTextColor(context.getResources().getColor(R.color.text_color));

        pieChart.setData(pieData);

        Legend legend = pieChart.getLegend();
        // The legend is turned off because both slice labels are empty strings.
        legend.setEnabled(false);
        //绘制
        pieChart.animateXY(1000, 1000);
    }
}
