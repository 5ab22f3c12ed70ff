/*
 * Shows one plant's devices in a single XListView and switches among six device lists (style 0 to
 * 5) through three popup menus for type, sort order and status. initView resets the state and
 * sends the plantDeviceStatus request. handler2 splits the reply into per-category lists using the
 * Utils predicates, mirrors them into Utils static lists, then fetches energy and rated power for
 * each inverter one at a time, indexed by x. Collector rows come through collectorHandler, while
 * meter, fanggudao and monitor details come through handler and handler3. Every handler recognises
 * a reply by comparing msg.what with the hashCode of a URL string held in a field, so each chained
 * request is sent only after the previous reply has been handled. Search, status filter and sort
 * rebuild the displayed list from the Utils copies.
 */
package com.calmeto.smartclient.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.smartclient.CaijiqiinfoAct;
import com.calmeto.smartclient.DeviceBoxesActivity;
import com.calmeto.smartclient.DianbiaoAct;
import com.calmeto.smartclient.FanggudaoAct;
import com.calmeto.smartclient.JianceyiAct;
import com.calmeto.smartclient.NibainqiinfoAct;
import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.CaijiqiAdapter;
import com.calmeto.smartclient.adapter.DeviceAdapter;
import com.calmeto.smartclient.adapter.JiaceyiAdapter;
import com.calmeto.smartclient.adapter.NibianqiAdapter;
import com.calmeto.smartclient.bean.CaijiqiBean;
import com.calmeto.smartclient.bean.Databean;
import com.calmeto.smartclient.bean.DeviceBean;
import com.calmeto.smartclient.bean.Jianceyibean;
import com.calmeto.smartclient.bean.NibainqiBean;
import com.calmeto.smartclient.bean.Nibainqiinfo;
import com.calmeto.smartclient.bean.Popbean;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.xlistview.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the XListView listener: onRefresh reloads the plant's device list and onLoadMore does
 * nothing, because pull-to-load is switched off wherever it is set.
 */
@SuppressLint("DefaultLocale")
public class Plantdeviceview extends RelativeLayout implements XListView.IXListViewListener{
	/**
	 * Plant id, written by initView and read by every request builder here; being static, it is
	 * shared by all instances of this view.
	 */
	public static String id = "";

	/**
	 * 排序相关Tag
	 */
	private static int DEVICE_SORT_TAG_A_Z = 0x00; // A->Z 排序
	private static int DEVICE_SORT_TAG_Z_A = 0x01; // Z->A 排序
	private static int DEVICE_SORT_TAG_L_H = 0x02; // L->H 功率排序
    private static int DEVICE_SORT_TAG_H_L = 0x03; // H->L 功率排序

    private ImageView addcijiqi, back, deviceselect, sousuo;
	private Context context;
    private EditText queryplant_ed;
	private LinearLayout lay2;
	/**
	 * Scratch rows of title and value, cleared and refilled by each meter or fanggudao detail
	 * reply before a value is picked out of them.
	 */
	private List<Databean>shujumx = new ArrayList<Databean>();
	private List<NibainqiBean>nibainqidata = new ArrayList<NibainqiBean>();
	/**
	 * Inverters in server order. The x chain reads pn, devcode and sn from here, and its size
	 * decides when the chain ends.
	 */
	private List<Nibainqiinfo>allnibainqi = new ArrayList<Nibainqiinfo>();
	/**
	 * Every device of every category, each tagged with its collector pn; copied to Utils.alldevice
	 * and counted per collector in getdevicesums.
	 */
	private List<Nibainqiinfo>alldevice = new ArrayList<Nibainqiinfo>();
	private List<CaijiqiBean>caijiqi = new ArrayList<CaijiqiBean>();
	/**
	 * Unfiltered copy of caijiqi that collector search filters from, so a narrowed caijiqi can be
	 * widened again.
	 */
	private List<CaijiqiBean>allcaijiqi = new ArrayList<CaijiqiBean>();
	private List<DeviceBean> dianbiao = new ArrayList<DeviceBean>();
	private List<DeviceBean>huiliuxiang = new ArrayList<DeviceBean>();
	private List<DeviceBean>fanggudao = new ArrayList<DeviceBean>();
	/**
	 * Items for the type, sort and status popups, built once in initData from the parallel id
	 * arrays below.
	 */
	private List<Popbean>typle = new ArrayList<Popbean>();
	private List<Popbean>paixu = new ArrayList<Popbean>();
	private List<Popbean>satatus = new ArrayList<Popbean>();
	private NibianqiAdapter niBianAdapter;
    private CaijiqiAdapter caiJiQiAdapter;
	private DeviceAdapter dianBiaoAdapter;
    private DeviceAdapter huiLiuXiangAdaper;
    private DeviceAdapter fangGuDaoAdapter;
	private SpinnerPopwindow mSpinerPopWindow;
    /**
     * Current list category, 0 to 5, equal to the chosen position in the type popup; it picks the
     * adapter, the search branch and the detail activity.
     */
    private int style = 0;
	private RelativeLayout titleLay;
	private TextView saixuantv;
	private TextView paixutv;
	CustomProgressDialog dialog;
	private TextView top_plantname;
	private Calendar calendar = null;
	private List<Jianceyibean>jianceyidata = new ArrayList<Jianceyibean>();
	private JiaceyiAdapter jianceyiadapter;
	private boolean isQueryPlantShow = false;

	/**
	 * Parallel to queryText. Entry i is type-popup position i and must match the style numbers
	 * used in selectByDeviceType and the item-click handler.
	 */
	private int []queryImage = {R.drawable.nibainqi, R.drawable.caijiqi_abc, R.drawable.huanjing_imv, R.drawable.dianbiao_imv,
                                R.drawable.huiliuxiang_imv, R.drawable.fanggudao_imv};
	private int []queryText = {R.string.nibianqi, R.string.shucaiqi, R.string.jianceyi, R.string.dianbiao, R.string.huiliuxiang,
                               R.string.fanggudao};
    /**
     * Five status entries, parallel to deviceStatusText; position p in selectByDeviceStatus maps
     * to a server status code, not to p itself.
     */
    private int []deviceStatusImage = {R.drawable.all, R.drawable.greenyuandian, R.drawable.redyuandian,
                                       R.drawable.point_blue, R.drawable.huiseyuandian};
    private int []deviceStatusText = {R.string.alltyple, R.string.zc, R.string.jg, R.string.status_standy,
                                      R.string.lx};
    /**
     * Four sort entries, parallel to sortTypeText, matching positions 0 to 3 in selectBySort.
     */
    private int []sortTypeImage = {R.drawable.shouzimuz, R.drawable.shouzimuz, R.drawable.shouzimuz, R.drawable.shouzimuz};
    private int []sortTypeText = {R.string.sort_device_name, R.string.sort_device_name_reverse, R.string.gonglvdg,
                                  R.string.gonglvgd};
    /**
     * References to the Utils static lists, indexed by style; the type popup's position 0 restores
     * the displayed inverter list from entry 0.
     */
    private List[] dataList = {Utils.nibainqidata, Utils.caijiqi, Utils.jianceyi, Utils.dianbiao, Utils.huiliuxiang, Utils.fanggudao};
    /**
     * The lists the adapters display, indexed by style; queryDeviceByName writes search results
     * straight into the entry for the current style. It relies on the fields above being
     * initialised first.
     */
    private List[] beanResult = {nibainqidata, caijiqi, jianceyidata, dianbiao, huiliuxiang, fanggudao};

	/**
	 * Index of the inverter whose data is being fetched; the energy and rated-power replies both
	 * read it, and the rated-power reply advances it.
	 */
	private int x = 0;
    PinyinComparator comparator;
    /**
     * Last URL of each request kind; the handlers match a reply by this string's hashCode, so each
     * field must be set before its request is sent.
     */
    private String gaikuangurl = "";
    String queryplant_url = "";
    String radepowerurl = "";
    private String getcaijiqiurl = "";
	/**
	 * Handles three replies in sequence: the plant device list, then for each inverter its current
	 * energy data followed by its rated power.
	 */
	Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Device-list reply: the category lists and their Utils mirrors are emptied first so a
            // reload does not append to old rows.
            if (msg.what == queryplant_url.hashCode()) {
                nibainqidata.clear();
                nibianqidata1.clear();
                alldevice.clear();
                allnibainqi.clear();
                jianceyidata.clear();
                dianbiao.clear();
                fanggudao.clear();
                Utils.nibainqidata.clear();
                Utils.caijiqi.clear();
                Utils.jianceyi.clear();
                Utils.dianbiao.clear();
                Utils.huiliuxiang.clear();
                Utils.fanggudao.clear();
                try {
					JSONObject object = new JSONObject(msg.obj.toString());
					Log.e("Data", "---------" + object);
					String errOp = object.optString("desc");
					if (errOp.equals("WS_ERR_NONE")) {
						// dat holds one object per collector with its pn and a devs array; every
						// device is tagged with the pn of the collector it came from.
						for(int i = 0; i< object.optJSONArray("dat").length(); i++){
							JSONObject obj = object.optJSONArray("dat").getJSONObject(i);
							String pn = obj.optString("pn");
							// A collector without a devs array contributes no devices instead of
							// throwing.
							for(int j = 0; obj.optJSONArray("devs") != null && j< obj.optJSONArray("devs").length(); j++){
								JSONObject jsobj = obj.optJSONArray("devs").getJSONObject(j);
								int devcode = jsobj.optInt("devcode");
								int devaddr = jsobj.optInt("devaddr");
								String sn = jsobj.optString("sn");
								int status = jsobj.optInt("status");
								String alias = jsobj.optString("alias");
								Log.e("dwb", "alias:"+alias);
								// Every device is added to alldevice before classification,
								// including devices that match no category predicate.
								Nibainqiinfo deviceinfo = new Nibainqiinfo();
								deviceinfo.setDevsaddr(devaddr);
								deviceinfo.setDevscode(devcode);
								deviceinfo.setDevssn(sn);
								deviceinfo.setPn(pn);
								deviceinfo.setStatus(status);
								deviceinfo.setAlias(alias);
								alldevice.add(deviceinfo);
								// The predicates are tried in order and the first match wins; a
								// device matching none appears only in alldevice.
								if (Utils.isInverter(devcode)) {
									Nibainqiinfo info = new Nibainqiinfo();
									NibainqiBean nbean = new NibainqiBean();
									info.setDevsaddr(devaddr);
									info.setDevscode(devcode);
									info.setDevssn(sn);
									info.setPn(pn);
									info.setStatus(status);
									info.setAlias(alias);
									allnibainqi.add(info);
									// An empty alias falls back to the serial number for the
									// displayed name, while allnibainqi keeps the alias as
									// received.
									if (TextUtils.isEmpty(alias)) {
										alias = sn;
									}
									nbean.setName(alias);
									nbean.setPn(pn);
									nbean.setSn(sn);
									nbean.setDecvicecode(devcode);
									nbean.setStatus(status);
									nbean.setDeviceaddar(devaddr);
									nibainqidata.add(nbean);
									Utils.nibainqidata.add(nbean);
								} else if (Utils.isEnvMonitor(devcode)) {
									Jianceyibean bean = new Jianceyibean();
									if (TextUtils.isEmpty(alias)) {
										alias = sn;
									}
									bean.setName(alias);
									bean.setPn(pn);
									bean.setSn(sn);
									bean.setDeviceaddr(devaddr);
									bean.setStatus(status);
									bean.setDevicecode(devcode);
									jianceyidata.add(bean);
									Utils.jianceyi.add(bean);
								} else if (Utils.isSupplyMeter(devcode)) {
									DeviceBean bean = new DeviceBean();
									bean.setPn(pn);
									if (TextUtils.isEmpty(alias)) {
										alias = sn;
									}
									bean.setName(alias);
									bean.setDeaddress(devaddr);
									bean.setStatus(status);
									bean.setDeviceCode(devcode);
									bean.setSn(sn);
									dianbiao.add(bean);
									Utils.dianbiao.add(bean);
								} else if (Utils.isCombinerBox(devcode)) {
									DeviceBean bean = new DeviceBean();
									bean.setPn(pn);
									if (TextUtils.isEmpty(alias)) {
										alias = sn;
									}
									bean.setName(alias);
									bean.setDeaddress(devaddr);
									bean.setStatus(status);
									bean.setDeviceCode(devcode);
									bean.setSn(sn);
									huiliuxiang.add(bean);
									Utils.huiliuxiang.add(bean);
								} else if (Utils.isfanggudao(devcode)) {
									DeviceBean bean = new DeviceBean();
									bean.setPn(pn);
									if (TextUtils.isEmpty(alias)) {
										alias = sn;
									}
									bean.setName(alias);
									bean.setDeaddress(devaddr);
									bean.setStatus(status);
									bean.setDeviceCode(devcode);
									bean.setSn(sn);
									fanggudao.add(bean);
									Utils.fanggudao.add(bean);
								}
							}

						}
						// Publishes the full device set in shared state for other screens.
						Utils.alldevice.clear();
						Utils.alldevice.addAll(alldevice);
						// Starts the per-inverter chain at the current x. With inverters present
						// the progress dialog stays up until the chain finishes; with none it
						// closes here.
						if (allnibainqi.size() != 0) {
							getgaikuang(x);
						}else{
							dialog.dismiss();
						}
					}else if(errOp.equals("WS_ERR_NO_COLLECTOR")){
						nibainqidata.clear();
			            nibianqidata1.clear();
			            alldevice.clear();
			            allnibainqi.clear();
			            jianceyidata.clear();
			            dianbiao.clear();
			            fanggudao.clear();
			            Utils.nibainqidata.clear();
			            Utils.caijiqi.clear();
			            Utils.jianceyi.clear();
			            Utils.dianbiao.clear();
			            Utils.huiliuxiang.clear();
			            Utils.fanggudao.clear();
						if (style == 1) {
							lv.setAdapter(caiJiQiAdapter);
						}
					}else{
						dialog.dismiss();
					}
            	} catch (Exception e) {
            		e.printStackTrace();
            	}

            }else if (msg.what == gaikuangurl.hashCode()) {
            	try {
            		JSONObject object = new JSONObject(msg.obj.toString());
            		String errOp = object.optString("desc");
            		if (errOp.equals("WS_ERR_NONE")) {
            			JSONObject obj = object.optJSONObject("dat");
            			String value = obj.optString("val");
            			String todaypower = value.split(",")[0];
            			String totalpower = value.split(",")[1];
            			String shuchugl = value.split(",")[2];
            			// Keeps one digit after the first dot: "12.345" has its dot at 2, so
            			// substring(0, 4) gives "12.3". A value with no dot gives indexOf -1 and
            			// keeps only its first character.
            			shuchugl = shuchugl.substring(0, shuchugl.indexOf(".")+2);
            			String dayfdl = todaypower.substring(0, todaypower.indexOf(".")+2);
            			nibainqidata.get(x).setDayfdl(dayfdl);
            			nibainqidata.get(x).setTotalfdl(totalpower.substring(0, totalpower.indexOf(".")+2));
            			nibainqidata.get(x).setSimperpower(shuchugl);
            			getradepower(x);
            		}else{
						nibainqidata.get(x).setDayfdl("0.0");
						nibainqidata.get(x).setTotalfdl("0.0");
						nibainqidata.get(x).setSimperpower("0.0");
						getradepower(x);
					}

            		Log.e("dwb", "开始获edingongl");
            	} catch (Exception e) {
            		e.printStackTrace();
            	}

            }else if (msg.what == radepowerurl.hashCode()) {
            	try {
            		JSONObject object = new JSONObject(msg.obj.toString());
            		String errOp = object.optString("desc");
            		if (errOp.equals("WS_ERR_NONE")) {
            			String radepower = object.optString("dat");
            			nibainqidata.get(x).setEdpower(radepower);
            			x++;
                		// With three inverters the chain sends six requests, energy then rated
                		// power for x = 0, 1 and 2; once x reaches 3 the list is sorted and shown.
                		if (x < allnibainqi.size()) {
                			getgaikuang(x);
                		}else{
                			// End of the chain: sorts by the pinyin comparator, makes the copy and
                			// refreshes the adapter before closing the dialog.
                			Collections.sort(nibainqidata, comparator);
                   		 	nibianqidata1.addAll(nibainqidata);
                   		 	niBianAdapter.notifyDataSetChanged();
                   		 	dialog.dismiss();
			                handler2.removeCallbacks(nibianqirunnable);

							// Puts the now enriched and sorted beans into the shared list, because
							// later filters and searches rebuild the display from
							// Utils.nibainqidata.
							Utils.nibainqidata.clear();
							Utils.nibainqidata.addAll(nibainqidata);
                		}
            		}else{
						x++;
						if (x < allnibainqi.size()) {
							getgaikuang(x);
						}else{
							Collections.sort(nibainqidata, comparator);
							nibianqidata1.addAll(nibainqidata);
							dialog.dismiss();
							niBianAdapter.notifyDataSetChanged();
							handler2.removeCallbacks(nibianqirunnable);
						}
					}
            	} catch (Exception e) {
            		e.printStackTrace();
            	}

            }
        }
    };

    Handler handler3 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == getcaijiqiurl.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String err = object.optString("desc");
					if (err.equals("WS_ERR_NONE")) {
						JSONArray array = object.optJSONArray("dat");
						for(int i = 0;i < array.length();i++){
							JSONObject obj = array.optJSONObject(i);
							String name = obj.optString("alias");
							String pn = obj.optString("pn");
							int dat_fetch = obj.optInt("dat_fetch");
							int heartbeat = obj.optInt("heartbeat");
							String banben = obj.optString("firmware");
							String git = obj.optString("gts");
							String lts = obj.optString("lts");
							CaijiqiBean bean = new CaijiqiBean();
							bean.setPn(pn);
							bean.setName(name);
							bean.setDat_fetch(dat_fetch);
							bean.setHeartbeat(heartbeat);
							bean.setGujianbanben(banben);
							bean.setGit(git);
							bean.setLts(lts);
							caijiqi.add(bean);
						}
						handler2.removeCallbacks(nibianqirunnable);
						getdevicesums();
					}else {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if (msg.what == getjianceyi.hashCode()) {
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					String err = object.optString("desc");
					if (err.equals("ERR_NONE")) {
						JSONObject ob = object.optJSONObject("dat");
						JSONArray dataList = ob.optJSONArray("monitor");
						for(int i = 0; i < dataList.length(); i++){
							JSONObject obj = dataList.getJSONObject(i);
							// A server entry is written only when a local monitor exists at the
							// same index. The ith server entry goes to the ith local
							// monitor.
							if (i < jianceyidata.size()) {
								jianceyidata.get(i).setBanben(obj.optString("btemp"));
								jianceyidata.get(i).setFengsu(obj.optString("windSpeed"));
								jianceyidata.get(i).setFengxiang(obj.optString("windDirection"));
								jianceyidata.get(i).setHuanjin(obj.optString("temp"));
								jianceyidata.get(i).setRizhao(obj.optString("radiation"));
							}
							jianceyiindex++;
						}
						jianceyiadapter.notifyDataSetChanged();
						// If the server returned fewer entries than there are local monitors, the
						// request is sent again from the new index. Otherwise isjianceyi is set so
						// that choosing the monitor type again does not refetch; with 2 local
						// monitors and 3 entries the index reaches 3 and loading stops.
						if (jianceyiindex < jianceyidata.size()) {
							getjianceyidata(jianceyiindex);
						}else{
							isjianceyi = true;
							jianceyiadapter.notifyDataSetChanged();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
    /**
     * URL of the last monitor request, matched by handler3 through its hashCode.
     */
    String getjianceyi = "";
    /**
     * Shared by all popups; nothing happens when a popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }
    };



            /**
             * Receives a copy of the sorted inverter list when the x chain ends; cleared whenever
             * the device list is reloaded.
             */
            private List<NibainqiBean>nibianqidata1 = new ArrayList<NibainqiBean>();
    /**
     * Shared by all three popups; index, set by whichever control opened the popup, decides
     * whether the click selects a type, a sort order or a status.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            if (index == 0) { // 类型
                selectByDeviceType(view, position);
            } else if (index == 1) { // 排序
                selectBySort(position);
            } else if (index == 2) { // 状态 //select data by status
                selectByDeviceStatus(view, position);
            }
        }
    };
    /**
     * Also applied by queryDeviceByName, so a typed search keeps the chosen status; -1 matches
     * every status.
     */
    private int deviceStatusTag = -1; // 设备状态标记 -1 0 4 3 1 (全部 正常 故障 待机 离线)
    private int deviceSortTag = -1; // 排序标记

	/**
	 * Only inflates the layout; initView must run before any listener, adapter or request exists.
	 */
	public Plantdeviceview(Context context) {
		super(context);
		setContentView();
	}

	public Plantdeviceview(Context context, AttributeSet attrs){
		super(context, attrs);
		setContentView();
	}
	/**
	 * Inflates plantdevice into this layout as its children, so findViewById in initView can find
	 * them.
	 */
	void setContentView() {
        View.inflate(getContext(), R.layout.plantdevice, this);
        
    }
	private RelativeLayout back_lay;

    private RelativeLayout xiala_lay;
    private RelativeLayout paixulay;

    private RelativeLayout saixuan_lay;
    private XListView lv;
    /**
     * Which popup is open: 0 type, 1 sort, 2 status.
     */
    private int index;
    /**
     * Set once the meter detail chain has started, so choosing the meter type again only
     * redisplays. Reset by initView.
     */
    private boolean dianbiaofs;

	/**
	 * The size checks make repeated initView calls leave the popup lists unchanged instead of
	 * duplicating items. Strings are read through the context field, so that field must be
	 * assigned first.
	 */
	private void initData() {
		if (typle.size() == 0) {
			for (int i = 0; i < queryImage.length; i++) {
				Popbean bean = new Popbean();
				bean.setDrawable(getResources().getDrawable(queryImage[i]));
				bean.setName(context.getResources().getString(queryText[i]));
				typle.add(bean);
			}
		}
		if (paixu.size() == 0) {
			for(int i = 0; i < sortTypeImage.length; i++){
				Popbean bean = new Popbean();
				bean.setDrawable(getResources().getDrawable(sortTypeImage[i]));
				bean.setName(context.getResources().getString(sortTypeText[i]));
				paixu.add(bean);
			}
		}
		if (satatus.size() == 0) {
			for(int i = 0; i < deviceStatusImage.length; i++){
				Popbean bean = new Popbean();
				bean.setName(getResources().getString(deviceStatusText[i]));
				bean.setDrawable(getResources().getDrawable(deviceStatusImage[i]));
				satatus.add(bean);
			}
		}
	}

	/**
	 * Entry point after construction. It stores the context, builds the menus, binds views and
	 * adapters over the field lists, empties every list, resets the chain counters and sends the
	 * device-list and collector requests.
	 */
	public void initView(String id, String name, Context context) {
        this.context = context;
        initData();
		style = 0;
        if (Utils.nibainqidata.size() == 0) {
        	nibainqidata.clear();
			nibianqidata1.clear();
		}
        comparator = new PinyinComparator();
        calendar = Calendar.getInstance();
        back_lay = (RelativeLayout) findViewById(R.id.back_lay);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        saixuantv = (TextView) findViewById(R.id.saixuantv);
        paixutv = (TextView) findViewById(R.id.paixutv);
        xiala_lay = (RelativeLayout) findViewById(R.id.xiala_lay);
        paixulay = (RelativeLayout) findViewById(R.id.paixulay);
        saixuan_lay = (RelativeLayout) findViewById(R.id.saixuan_lay);
        lv = (XListView) findViewById(R.id.lv);
        // Saves the plant name under the "plant" key in shared preferences.
        SharedPreferencesUtils.setData(context, "plant", name);
        // Must be set before getnianbianqiID and queryCollectorsById, which both build their URLs
        // from id.
        Plantdeviceview.id = id;
        queryplant_ed=(EditText)findViewById(R.id.queryplant_ed);
        addcijiqi = (ImageView) findViewById(R.id.addcaijiqi);
        deviceselect = (ImageView) findViewById(R.id.deviceselect);
        sousuo = (ImageView)findViewById(R.id.sousuo);
        top_plantname = (TextView) findViewById(R.id.top_plantname);
        top_plantname.setText(getResources().getString(R.string.nibianqi));
        titleLay = (RelativeLayout) findViewById(R.id.lay1);
         queryplant_ed.setOnEditorActionListener(new EditTextOnEditorActionListener());
        // Adapters wrap the field lists themselves, so handlers change these lists in place and
        // call notifyDataSetChanged instead of creating new adapters. The three DeviceAdapter
        // instances differ only in their third argument.
        niBianAdapter = new NibianqiAdapter(nibainqidata, context);
        caiJiQiAdapter = new CaijiqiAdapter(caijiqi, context);
        jianceyiadapter = new JiaceyiAdapter(jianceyidata, context);
        dianBiaoAdapter = new DeviceAdapter(dianbiao, context, 0);
        huiLiuXiangAdaper = new DeviceAdapter(huiliuxiang, context, 1);
        fangGuDaoAdapter = new DeviceAdapter(fanggudao, context, 2);
        // Pull-to-refresh and load-more are both disabled; onRefresh only runs if a caller
        // re-enables them.
        lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(false);
		lv.setXListViewListener(this);
		lv.setAdapter(niBianAdapter);
		shujumx.clear();
		nibainqidata.clear();
		allnibainqi.clear();
		alldevice.clear();
		caijiqi.clear();
		dianbiao.clear();
		huiliuxiang.clear();
		fanggudao.clear();
        allcaijiqi.clear();
        jianceyidata.clear();
        // Counters and flags go back to their start values so each detail chain begins with the
        // first device of its list.
        x = 0;
        dianbiaofs = false;
        fgdfs = false;
        isjianceyi = false;
        dianbiaoindex = 0;
        fgdindex = 0;
        jianceyiindex = 0;
        // The device-list request goes out before the dialog is created; its reply is delivered
        // later through handler2.
        getnianbianqiID();
		dialog = new CustomProgressDialog(context, getResources().getString(R.string.wanming), R.anim.frame);
		dialog.show();
        initListener();
		// Collector rows are loaded separately, through collectorHandler, alongside the inverter
		// chain.
		queryCollectorsById();
        deviceStatusTag = -1; // 初始化设备状态
    }

    /**
     * Wires every click target; it must run after initView has bound the views and set context.
     */
    private void initListener() {
		addcijiqi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without camera permission a toast is shown and nothing is broadcast; otherwise
				// an "ACTION" broadcast carrying message "saomiao" is sent.
				if (!Utils.checkCameraPermission()) {
					CustomToast.longToast(context, R.string.no_camera_permission);
					return;
				}
				Intent i = new Intent("ACTION");
			    i.putExtra("message", "saomiao");
		        context.sendBroadcast(i);
		        Log.e("dwb", "你点击了添加按钮");
			}
		});
        paixulay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index = 1;
                mSpinerPopWindow = new SpinnerPopwindow(context, paixu, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow
                        .showAsDropDown(paixulay);
            }
        });
        saixuan_lay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                index = 2;
                mSpinerPopWindow = new SpinnerPopwindow(context, satatus, itemClickListener);
                mSpinerPopWindow.setOnDismissListener(dismissListener);
                mSpinerPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mSpinerPopWindow
                        .showAsDropDown(saixuan_lay);
            }
        });

        back_lay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                backBtnClick(context);
            }
        });

        xiala_lay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                deviceSelectClick(context);
            }
        });

        sousuo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Toggles the search field. Clearing isSearching lets the next editor action run a
                // search; an existing query is selected on focus so it can be replaced.
                isSearching = false;
				if (isQueryPlantShow) {
					queryplant_ed.setVisibility(GONE);
					isQueryPlantShow = false;
				}else {
					queryplant_ed.setVisibility(VISIBLE);
					isQueryPlantShow = true;
					String name = queryplant_ed.getText().toString();
					if (name.length() > 0) {
						queryplant_ed.setSelectAllOnFocus(true);
					}
				}

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Position 0 is skipped and the rest are shifted down by one, so row 1 opens
				// element 0 of the current list.
				if(arg2 != 0){
					int i = arg2 - 1;
					try {
						// Before opening a detail activity, the chosen index goes to preferences
						// under "deviceindex" and the current list is copied into its Utils
						// mirror, so shared state matches what was tapped.
						SharedPreferencesUtils.setsum(context, "deviceindex", i);
						Utils.alldevice.clear();
						Utils.alldevice.addAll(alldevice);
						if (style == 0) {
							Utils.nibainqidata.clear();
							Utils.nibainqidata.addAll(nibainqidata);
							Intent intent = new Intent(context, NibainqiinfoAct.class);
							NibainqiBean bean = nibainqidata.get(i);
							intent.putExtra("devicesn", bean.getSn());
							intent.putExtra("devicepn", bean.getPn());
							intent.putExtra("devicecode", bean.getDecvicecode()+"");
							intent.putExtra("devicename", bean.getName());
							intent.putExtra("deviceaddr", bean.getDeviceaddar()+"");
							context.startActivity(intent);
						}else if (style == 1) {
                            Utils.caijiqi.clear();
                            Utils.caijiqi.addAll(caijiqi);
							Intent intent = new Intent(context, CaijiqiinfoAct.class);
							intent.putExtra("devicepn", caijiqi.get(i).getPn());
							context.startActivity(intent);
						}else if (style == 2) {
							Utils.jianceyi.clear();
							Utils.jianceyi.addAll(jianceyidata);
							Intent intent = new Intent(context, JianceyiAct.class);
							Jianceyibean bean = jianceyidata.get(i);
							intent.putExtra("devicesn", bean.getSn());
							intent.putExtra("devicepn", bean.getPn());
							intent.putExtra("devicecode", bean.getDevicecode()+"");
							intent.putExtra("devicename", bean.getName());
							intent.putExtra("deviceaddr", bean.getDeviceaddr()+"");
							context.startActivity(intent);
						}else if (style == 3) {
                            Utils.dianbiao.clear();
                            Utils.dianbiao.addAll(dianbiao);
							Intent intent = new Intent(context, DianbiaoAct.class);
							DeviceBean bean = dianbiao.get(i);
							intent.putExtra("devicesn", bean.getSn());
							intent.putExtra("devicepn", bean.getPn());
							intent.putExtra("devicecode", bean.getDeviceCode()+"");
							intent.putExtra("devicename", bean.getName());
							intent.putExtra("deviceaddr", bean.getDeaddress()+"");
							context.startActivity(intent);
						}else if (style == 4) {
                            Utils.huiliuxiang.clear();
                            Utils.huiliuxiang.addAll(huiliuxiang);
							DeviceBean bean = huiliuxiang.get(i);
							Intent intent = new Intent(context, DeviceBoxesActivity.class);
							intent.putExtra("devicesn", bean.getSn());
							intent.putExtra("devicepn", bean.getPn());
							intent.putExtra("devicecode", bean.getDeviceCode()+"");
							intent.putExtra("devicename", bean.getName());
							intent.putExtra("deviceaddr", bean.getDeaddress()+"");
							context.startActivity(intent);
						}else if (style == 5) {
                            Utils.fanggudao.clear();
                            Utils.fanggudao.addAll(fanggudao);
							Intent intent = new Intent(context, FanggudaoAct.class);
							DeviceBean bean = fanggudao.get(i);
							intent.putExtra("devicesn", bean.getSn());
							intent.putExtra("devicepn", bean.getPn());
							intent.putExtra("devicecode", bean.getDeviceCode()+"");
							intent.putExtra("devicename", bean.getName());
							intent.putExtra("deviceaddr", bean.getDeaddress()+"");
							context.startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
    }

	/**
	 * Stores the plantDeviceStatus URL in queryplant_url before sending, because handler2
	 * recognises the reply only by that string's hashCode.
	 */
	private void getnianbianqiID() {
        String qid = id;
        String action = Misc.printf2Str("&action=plantDeviceStatus&id=%s", qid);
        queryplant_url = Utils.fomaturl(context, action);
        Log.e("Data", "queryplant_url:---" + queryplant_url);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2,
                queryplant_url, false, "数据加载中...");
    }
	
	/**
	 * The parameter hides the field x, but every caller passes the field, so the request and its
	 * reply refer to the same inverter.
	 */
	private void getgaikuang(int x) {
		Nibainqiinfo info = allnibainqi.get(x);
		if (info != null) {
			String pn = info.getPn();
			int devcode = info.getDevscode();
			String sn = info.getDevssn();
            String action = Misc.printf2Str("&action=inverterEnergyCurrentData&pn=%s&devcode=%s&sn=%s", pn, devcode, sn);
            gaikuangurl = Utils.fomaturl(context, action);
            NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2,
                    gaikuangurl, false, "数据加载中...");
		}
	}
	
	/**
	 * Sends the rated-power request for inverter x; its reply advances the chain.
	 */
	private void getradepower(int x) {
		String pn = allnibainqi.get(x).getPn();
		int devcode = allnibainqi.get(x).getDevscode();
		String sn = allnibainqi.get(x).getDevssn();
        String action = Misc.printf2Str("&action=inverterRatingPowerV2&pn=%s&sn=%s&devcode=%s", pn, sn, devcode);
        radepowerurl = Utils.fomaturl(context, action);
        Log.e("Data", "逆变器-----" + radepowerurl);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler2,
                radepowerurl, false, "电站数据加载中...");
	}

	private void getallcaijiqi() {
		 String qid = id;
	     String action = Misc.printf2Str("&action=collectors&pid=%s", qid);
	     getcaijiqiurl = Utils.fomaturl(context, action);
	     Log.e("Data", "---采集器：" + getcaijiqiurl);
	     NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler3,
	               getcaijiqiurl, false, "电站数据加载中...");
	}

	/**
	 * Returns early when there are no monitors; otherwise x must be below the list size. The
	 * request itself covers every monitor of the plant and uses fomaturlUniversal instead of
	 * fomaturl.
	 */
	private void getjianceyidata(int x) {
		if (jianceyidata.size() == 0) {
			return;
		}
		String pn = jianceyidata.get(x).getPn();
		int type = jianceyidata.get(x).getDevicecode();
		String sn = jianceyidata.get(x).getSn();
        String action = Misc.printf2Str("&action=webQueryPlantEnvMonitor&plantid=%s", id);
        getjianceyi = Utils.fomaturlUniversal(context, action);
		Log.e("Data", "监测仪数据------" + getjianceyi);
		NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler3,
				getjianceyi, false, "电站数据加载中...");
	}
	/**
	 * Counts each collector's devices by matching pn in alldevice: status 0 counts as in line,
	 * status 2 as not in line, and every match counts toward the total. A collector with statuses
	 * 0, 2 and 3 gets total 3, inline 1 and unline 1. Rows are then ordered by Collator name keys
	 * for the default locale.
	 */
	private void getdevicesums() {
		for(int i = 0; i < caijiqi.size(); i++){
			String pn = caijiqi.get(i).getPn();
			int total = 0;
			int unline = 0;
			int inline = 0;
			for(int x = 0; x<alldevice.size(); x++){
				if (pn.equals(alldevice.get(x).getPn())) {
					total++;
					if (alldevice.get(x).getStatus() == 0) {
						inline++;
					}else if(alldevice.get(x).getStatus() == 2){
						unline++;
					}
				}
			}
			caijiqi.get(i).setTotal(total+"");
			caijiqi.get(i).setInline(inline+"");
			caijiqi.get(i).setUnline(unline+"");
		}
		Collator compartor = Collator.getInstance();
		Collections.sort(caijiqi, new Comparator<CaijiqiBean>() {

			@Override
			public int compare(CaijiqiBean arg0, CaijiqiBean arg1) {
				CollationKey key1 = compartor.getCollationKey(arg0.getName());
				CollationKey key2 = compartor.getCollationKey(arg1.getName());
				return key1.compareTo(key2);
			}
		});

		allcaijiqi.addAll(caijiqi);
		lv.setAdapter(caiJiQiAdapter);
		dialog.dismiss();
	}

    /**
     * 根据设备类型进行数据过滤
     * @param view
     * @param position
     */
    private void selectByDeviceType(View view, int position) {
        // The title shows the chosen type name, and searchStr is refreshed from the field.
        top_plantname.setText(typle.get(position).getName());
        searchStr = queryplant_ed.getText().toString().trim();
        Boolean isSearch = TextUtils.isEmpty(searchStr);
		List<NibainqiBean> nibainqidata = Utils.nibainqidata;
        // Position 0 rebuilds the inverter list from its Utils copy, which drops any earlier
        // filter, and resets the status label to the first status item.
        if (position == 0) {
			this.nibainqidata.clear();
			this.nibainqidata.addAll(dataList[position]);
            saixuantv.setText(satatus.get(position).getName());
            niBianAdapter.notifyDataSetChanged();
            lv.setAdapter(niBianAdapter);
			lv.setPullLoadEnable(false);
            style = 0;
            lay2.setVisibility(View.VISIBLE);
        }
        if (position == 1) {
            caiJiQiAdapter.notifyDataSetChanged();
            style = 1;
            lay2.setVisibility(View.GONE);
            lv.setAdapter(caiJiQiAdapter);
            // The collector request is repeated only when the list is still empty.
            if (caijiqi.size() == 0) {
            	queryCollectorsById();
                dialog.show();
            }
        } else if (position == 2) {
            style = 2;
            lay2.setVisibility(View.GONE);
            lv.setPullLoadEnable(false);
            lv.setAdapter(jianceyiadapter);
			// Monitor data is fetched only until one pass has completed, then served from
			// jianceyidata.
			if (!isjianceyi) {

				getjianceyidata(jianceyiindex);// 检测仪
			}

        } else if (position == 3) {
            style = 3;
            lay2.setVisibility(View.GONE);
            lv.setPullLoadEnable(false);
            // The first time meters are chosen and some exist, the detail chain starts with a new
            // progress dialog; its last reply attaches the adapter. An empty list is shown right
            // away.
            if (!dianbiaofs) {

                if (dianbiao.size() != 0) {
                    getdata();
                    dialog = new CustomProgressDialog(context, getResources()
                            .getString(R.string.wanming),
                            R.anim.frame);
                    dialog.show();
                    dianbiaofs = true;
                } else {
                    lv.setAdapter(dianBiaoAdapter);
                    dianBiaoAdapter.notifyDataSetChanged();
                }

            } else {
                lv.setAdapter(dianBiaoAdapter);
                dianBiaoAdapter.notifyDataSetChanged();
            }

        } else if (position == 4) {
            style = 4;
            lay2.setVisibility(View.GONE);
            lv.setPullLoadEnable(false);
            lv.setAdapter(huiLiuXiangAdaper);
            huiLiuXiangAdaper.notifyDataSetChanged();

        } else if (position == 5) {
            style = 5;
            lay2.setVisibility(View.GONE);
            lv.setPullLoadEnable(false);
            // Same once-only detail chain as for meters, driven by fgdindex and fgdfs.
            if (!fgdfs) {
                if (fanggudao.size() != 0) {

                    getfgddata();
                    dialog = new CustomProgressDialog(context, getResources()
                            .getString(R.string.wanming),
                            R.anim.frame);
                    dialog.show();
                    fgdfs = true;

                } else {
                    lv.setAdapter(fangGuDaoAdapter);
                    fangGuDaoAdapter.notifyDataSetChanged();
                }
            } else {
                lv.setAdapter(fangGuDaoAdapter);
                fangGuDaoAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 排序
     * @param position
     */
    private void selectBySort(int position) {
        // Works on a copy so the displayed list can be cleared and refilled. Sorting affects only
        // the inverter list; for other styles only the label changes.
        List<NibainqiBean> beanTemp = new ArrayList<>(nibainqidata);
        paixutv.setText(paixu.get(position).getName());
        if (position == 0) { // 从A到Z
			deviceSortTag = DEVICE_SORT_TAG_A_Z;
			if (style == 0) {
				Collections.sort(beanTemp, comparator);
				nibainqidata.clear();
				nibainqidata.addAll(beanTemp);
				niBianAdapter.notifyDataSetChanged();
			}
        } else if (position == 1) {
			// Reverses whatever order is currently displayed: [B, A, C] becomes [C, A, B].
			deviceSortTag = DEVICE_SORT_TAG_Z_A;
			if (style == 0) {
				nibainqidata.clear();
				for (int i = beanTemp.size() - 1; i >= 0; i--) {
					nibainqidata.add(beanTemp.get(i));
				}
				niBianAdapter.notifyDataSetChanged();
			}
        } else if (position == 2) {
			deviceSortTag = DEVICE_SORT_TAG_L_H;
			if (style == 0) {
				sortByPower(nibainqidata);
				niBianAdapter.notifyDataSetChanged();
			}
		} else if (position == 3) {
            // Sorts the copy by power from low to high, then refills the displayed list in reverse
            // so the highest power comes first.
            deviceSortTag = DEVICE_SORT_TAG_H_L;
            if (style == 0) {
                //根据功率由低到高排序
                sortByPower(beanTemp);
                //倒序排列 变成由高到低
                List<NibainqiBean> data = new ArrayList<>();
                data.addAll(beanTemp);
                nibainqidata.clear();
                for (int i = data.size() - 1; i >= 0; i--) {
                    nibainqidata.add(data.get(i));
                }
                niBianAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据选择的设备状态过滤数据
     * @param beanTemp 设备列表数据
     * @param status 设备状态
     */
    private void getDeviceStatusData(List<NibainqiBean> beanTemp, int status) {
        // Rebuilds the displayed inverter list from beanTemp. With search text, a bean is kept
        // when the text is in its name, sn or pn and its status equals status (any status for -1).
        // Without text, only the status is compared.
        nibainqidata.clear();
        // Server status 4 comes from the status popup's position 2, which gets a red label; the
        // other statuses use the default text colour.
        if (status == 4) { // 若选择故障状态 则字体颜色为红色，否则为默认颜色
            saixuantv.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            saixuantv.setTextColor(context.getResources().getColor(R.color.text_color));
        }
        searchStr = queryplant_ed.getText().toString().trim();
        Boolean isSearch = TextUtils.isEmpty(searchStr);
        for (int i = 0; i < beanTemp.size(); i++) {
        	NibainqiBean bean = beanTemp.get(i);
        	Boolean isDeviceNameExist = bean.getName().contains(searchStr);
        	Boolean isDevicePnExist = bean.getSn().contains(searchStr);
			Boolean isDeviceSnExist = bean.getPn().contains(searchStr);
			Log.e("debug", "Name:" + bean.getName() + "---Pn:"
					+ bean.getPn() + "---Sn:" + bean.getSn()+ "_--Status:"+bean.getStatus());
        	if (!isSearch) {
        		if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && status == -1) {
					nibainqidata.add(bean);
				} else {
					if (status != -1
							&& bean.getStatus() == status
							&& (isDeviceNameExist || isDevicePnExist || isDeviceSnExist)) {
						nibainqidata.add(bean);
					}
				}
        	} else {
        		if (bean.getStatus() == status) {
        			nibainqidata.add(bean);
				}
			}
		}
        // A toast appears when the inverter view ends up empty.
        if (style == 0 && nibainqidata.size() == 0) {
        	CustomToast.shortToast(context, R.string.query_no_data);
        }
		niBianAdapter.notifyDataSetChanged();
    }

    /**
     * 设备状态过滤
     * @param view
     * @param position
     */
    private void selectByDeviceStatus(View view, int position) {
        // The source is Utils.nibainqidata, so every status choice filters the full inverter list
        // rather than the currently narrowed one.
        saixuantv.setText(satatus.get(position).getName());
        List<NibainqiBean> beanTemp = Utils.nibainqidata;
        searchStr = queryplant_ed.getText().toString().trim();
        Boolean isSearch = TextUtils.isEmpty(searchStr);
        // Popup positions map to server codes: 0 to -1 (all), 1 to 0, 2 to 4, 3 to 3 and 4 to 1.
        if (position == 0) { // 全部
        	deviceStatusTag = -1;
            if (style == 0) {
            	nibainqidata.clear();
            	if (!isSearch) {
					for (int i = 0; i < beanTemp.size(); i++) {
						NibainqiBean bean = beanTemp.get(i);
						Boolean isDeviceNameExist = bean.getName().contains(searchStr);
						Boolean isDevicePnExist = bean.getSn().contains(searchStr);
						Boolean isDeviceSnExist = bean.getPn().contains(searchStr);
						if (isDeviceNameExist || isDevicePnExist || isDeviceSnExist) {
							nibainqidata.add(bean);
						}
					}
					niBianAdapter.notifyDataSetChanged();
				} else {
					nibainqidata.addAll(beanTemp);
					niBianAdapter.notifyDataSetChanged();
				}

			}
        } else if (position == 1) { // 正常
        	deviceStatusTag = 0;
            if (style == 0) {
                getDeviceStatusData(beanTemp, deviceStatusTag);
            }
        } else if (position == 2) { // 故障
            deviceStatusTag = 4;
            if (style == 0) {
            	getDeviceStatusData(beanTemp, deviceStatusTag);
            }
        } else if (position == 3) { // 待机 //status_standy
            deviceStatusTag = 3;
            if (style == 0) {
            	getDeviceStatusData(beanTemp, deviceStatusTag);
            }
        } else if (position == 4) { // 离线
            deviceStatusTag = 1;
            if (style == 0) {
            	getDeviceStatusData(beanTemp, deviceStatusTag);
            }
        }
    }

    /**
     * 由低到高排序
     *
     * @param nibainqi 设备列表数据
     */
    private void sortByPower(List<NibainqiBean> nibainqi) {
        // Bubble-sorts the power values while moving each name along in a parallel array, then
        // rebuilds the list by matching names. Powers A "5.0", B "1.2" and C null give [5.0, 1.2,
        // 0] and order C, B, A. Swaps need a strict greater-than, so equal powers keep their
        // order.
        float[] array = new float[nibainqi.size()];
        // 用来存储从 data 拿出来的数据
        List<NibainqiBean> nibianqi = new ArrayList<NibainqiBean>();
        String[] nabianqiname = new String[nibainqi.size()];
        for (int i = 0; i < nibainqi.size(); i++) {
            // Output power not yet loaded counts as 0. Otherwise it must be a parseable number
            // such as "0.0". A non-numeric value throws NumberFormatException.
            String power = nibainqi.get(i).getSimperpower();
            array[i] = power == null ? 0f : Float.parseFloat(power);
            nabianqiname[i] = nibainqi.get(i).getName();
        }
        Log.e("sort", "排序前--------" + nibainqi.toString());
        // 将 array 进行排序
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < (array.length - 1 - i); j++) {
                if (array[j] > array[j + 1]) {
                    float temp = array[j];
                    String name = nabianqiname[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                    nabianqiname[j] = nabianqiname[j + 1];
                    nabianqiname[j + 1] = name;
                }
            }
        }
        // For each sorted name, every bean with that name is appended in list order.
        for (int k = 0; k < nabianqiname.length; k++) {
            for (int n = 0; n < nibainqi.size(); n++) {
                if (nabianqiname[k].equals(nibainqi.get(n).getName())) {
                    nibianqi.add(nibainqi.get(n));
                }
            }
        }
        Log.e("sort", "排序后--------" + nibianqi.toString());
        nibainqi.clear();
        nibainqi.addAll(nibianqi);
    }
	/**
	 * Requests meter dianbiaoindex's data for today between 06:00 and 22:00. URLEncoder turns the
	 * space into "+" and each ":" into "%3A". Page 0 with page size 1 asks for a single row, and
	 * the lang value follows the device language.
	 */
	private void getdata() {
        String time = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        String stime = time + " 06:00:00";
        String etime = time + " 22:00:00";
        try {
            stime = URLEncoder.encode(stime, "UTF-8");
            etime = URLEncoder.encode(etime, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String pn = dianbiao.get(dianbiaoindex).getPn();
        int devcode = dianbiao.get(dianbiaoindex).getDeviceCode();
        String sn = dianbiao.get(dianbiaoindex).getSn();
        String action;
        String curLocale = Locale.getDefault().getLanguage();
        if (curLocale.equals("zh")) {
            action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
                    pn, devcode, sn, stime, etime, "zh_CN", 0, 1);
        } else {
            action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
                    pn, devcode, sn, stime, etime, "en_US", 0, 1);
        }
        // Stored before sending, because handler matches the reply by this URL's hashCode.
        dianbiaodataurl = Utils.fomaturl(context, action);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                dianbiaodataurl, false, "数据加载中...");
	}

    /**
     * Same request as getdata, for the fanggudao device at fgdindex; its reply is told apart
     * through fgddataurl.
     */
    private void getfgddata() {
        String time = Utils.DateFormat("yyyy-MM-dd", calendar.getTime());
        String stime = time + " 06:00:00";
        String etime = time + " 22:00:00";
        try {
            stime = URLEncoder.encode(stime, "UTF-8");
            etime = URLEncoder.encode(etime, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String pn = fanggudao.get(fgdindex).getPn();
        int devcode = fanggudao.get(fgdindex).getDeviceCode();
        String sn = fanggudao.get(fgdindex).getSn();
        String action;
        String curLocale = Locale.getDefault().getLanguage();
        if (curLocale.equals("zh")) {
            action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
                    pn, devcode, sn, stime, etime, "zh_CN", 0, 1);
        } else {
            action = Misc.printf2Str("&action=deviceDataDetail&pn=%s&devcode=%s&sn=%s&sdate=%s&edate=%s&lang=%s&page=%s&pagesize=%s",
                    pn, devcode, sn, stime, etime, "en_US", 0, 1);
        }
        fgddataurl = Utils.fomaturl(context, action);
        NetWorkUtil.getInstance().startOneHttpRequestWithParams(context, handler,
                fgddataurl, false, "数据加载中...");
    }

	Runnable nibianqirunnable = new Runnable() {

		@Override
		public void run() {
		}
	};

	Runnable caijiqirunnable = new Runnable() {

        @Override
        public void run() {
        }
    };
    private boolean fgdfs;
    private int dianbiaoindex;
    private int fgdindex;
    private int jianceyiindex;
    private boolean isjianceyi;
    /**
     * 返回键
     *
     * @param context
     */
    private void backBtnClick(Context context) {
        // Sends an "ACTION" broadcast with message "message" and empties the shared and local
        // inverter, monitor, device and collector lists.
        Intent i = new Intent("ACTION");
        i.putExtra("message", "message");
        context.sendBroadcast(i);
        Utils.nibainqidata.clear();
        Utils.jianceyi.clear();
        nibainqidata.clear();
        allnibainqi.clear();
        alldevice.clear();
        caijiqi.clear();
        allcaijiqi.clear();
    }

    /**
     * 设备选择类型
     * @param context
     */
    private void deviceSelectClick(Context context) {
        // Opens the type popup under the title bar. index is set after showing, which still comes
        // before any item click can arrive.
        mSpinerPopWindow = new SpinnerPopwindow(context, typle, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
        mSpinerPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mSpinerPopWindow
                .showAsDropDown(titleLay);
        index = 0;
    }
    String dianbiaodataurl = "";
    String fgddataurl = "";
    /**
     * Detail replies for meters and fanggudao devices. Titles, units and the first data row are
     * joined into shujumx, then one value is stored in sums1 of the current device.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == dianbiaodataurl.hashCode()) {

                shujumx.clear();
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String err = object.optString("desc");
                    if (err.equals("WS_ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray title = obj.optJSONArray("title");
                        for (int i = 0; i < title.length(); i++) {
                            Databean bean = new Databean();
                            bean.setTitle(title.getString(i));
                            shujumx.add(bean);
                        }
                        JSONArray unitarray = obj.optJSONArray("unit");
                        for (int i = 0; i < unitarray.length(); i++) {
                            // Units that are absent or the text "null" are skipped; otherwise
                            // title "X" with unit "U" becomes "X(U)". Unit i is paired with title
                            // i.
                            if (unitarray.getString(i) != null
                                    && !unitarray.getString(i).equals("null")) {
                                shujumx.get(i).setTitle(
                                        shujumx.get(i).getTitle() + "("
                                                + unitarray.getString(i) + ")");
                            }

                        }
                        JSONArray arry = obj.optJSONArray("row").getJSONArray(0);
                        for (int i = 0; i < arry.length(); i++) {
                            shujumx.get(i).setMessage(arry.optString(i));
                        }
                        // The value comes from the column whose title contains the R.string.a_v
                        // text; if several match, the last one wins.
                        for (int i = 0; i<shujumx.size(); i++) {
                            if (shujumx.get(i).getTitle()
                                    .contains(getResources().getString(R.string.a_v))) {
                                dianbiao.get(dianbiaoindex).setSums1(shujumx.get(i).getMessage());
                            }
                        }
                        // The index advances on success and on error alike, so one failing meter
                        // does not stop the chain; the adapter is attached once the last meter has
                        // been processed.
                        dianbiaoindex++;
                        if (dianbiao.size() > dianbiaoindex) {
                            getdata();
                        } else {
                            lv.setAdapter(dianBiaoAdapter);
                            dianBiaoAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    } else {
                        dianbiaoindex++;
                        if (dianbiao.size() > dianbiaoindex) {
                            getdata();
                        } else {
                            lv.setAdapter(dianBiaoAdapter);
                            dianBiaoAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == fgddataurl.hashCode()) {
                shujumx.clear();
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String err = object.optString("desc");
                    if (err.equals("WS_ERR_NONE")) {
                        JSONObject obj = object.optJSONObject("dat");
                        JSONArray title = obj.optJSONArray("title");
                        for (int i = 0; i < title.length(); i++) {
                            Databean bean = new Databean();
                            bean.setTitle(title.getString(i));
                            shujumx.add(bean);
                        }
                        JSONArray unitarray = obj.optJSONArray("unit");
                        for (int i = 0; i < unitarray.length(); i++) {
                            if (unitarray.getString(i) != null
                                    && !unitarray.getString(i).equals("null")) {
                                shujumx.get(i).setTitle(
                                        shujumx.get(i).getTitle() + "("
                                                + unitarray.getString(i) + ")");
                            }

                        }
                        JSONArray arry = obj.optJSONArray("row").getJSONArray(0);
                        for (int i = 0; i < arry.length(); i++) {
                            shujumx.get(i).setMessage(arry.optString(i));
                        }
                        // Here the column is picked by the R.string.kaiguanliang text; otherwise
                        // the fanggudao chain mirrors the meter chain above.
                        for (int i = 0; i<shujumx.size(); i++) {
                            if (shujumx.get(i).getTitle()
                                    .contains(getResources().getString(R.string.kaiguanliang))) {
                                fanggudao.get(fgdindex).setSums1(shujumx.get(i).getMessage());
                            }
                        }
                        fgdindex++;
                        if (fanggudao.size() > fgdindex) {
                            getfgddata();
                        } else {
                            lv.setAdapter(fangGuDaoAdapter);
                            fangGuDaoAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    } else {
                        fgdindex++;
                        if (fanggudao.size() > fgdindex) {
                            getfgddata();
                        } else {
                            lv.setAdapter(fangGuDaoAdapter);
                            fangGuDaoAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private int collectorPageIndex = 0;  // 网络查询采集器开始页
    private int collectorTotal = 0;  // 网络查询采集器总个数
    /**
     * Handles the plant collector list, the paged collector query and the per-collector status
     * replies. It closes the dialog after every message, even when parsing threw.
     */
    private Handler collectorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == queryCollectorsUrl.hashCode()) { // 查询电站下的采集器
                    JSONObject respObj = new JSONObject(msg.obj.toString());
                    // This endpoint signals success with "ERR_NONE"; "ERR_NOT_FOUND_COLLECTOR"
                    // empties the collector lists, and any other code is shown as a toast.
                    if (respObj.optString("desc").equals("ERR_NONE")) {
                        // 处理查询电站下的采集器返回结果
                        handleQueryCollectorResult(respObj);
                    } else if (respObj.optString("desc").equals("ERR_NOT_FOUND_COLLECTOR")) {
                        allcaijiqi.clear();
                        caijiqi.clear();
                        caiJiQiAdapter.notifyDataSetChanged();
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, respObj));
                    }
                } else if (msg.what == webQueryCollectorsUrl.hashCode()) { // 网络查询collector
                    JSONObject respObj = new JSONObject(msg.obj.toString());
                    if (style == 1) { // 采集器界面停止查询更多
                        lv.stopLoadMore();
                    }
                    if (respObj.optString("desc").equals("ERR_NONE")) {
                        // 处理网络查询collector返回的结果
                        handleWebQueryCollectorResult(respObj);
                    } else {
                        CustomToast.longToast(context, Utils.getErrMsg(context, respObj));
                    }
                } else { // 根据采集器pn查询该采集器下的设备状态
                    String pn = queryDevicesStatusMap.get("" + msg.what);
                    if (pn != null) {
                        queryDevicesStatusMap.remove(msg.what);
                        JSONObject respObj = new JSONObject(msg.obj.toString());
                        if (respObj.optString("desc").equals("ERR_NONE")) {
                            // 处理根据采集器pn查询该采集器下的设备状态的返回结果
                            handleDevicesStatusResult(respObj, pn);
                        } else {
                            CustomToast.longToast(context, Utils.getErrMsg(context, respObj));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.dimissDialogSilently(dialog);
        }
    };

    private boolean isSearching = false; // 是否处于查询状态，防止重复点击查询

    /**
     * Any editor action, such as pressing the keyboard's search key, clears the guard and runs the
     * search; returning true consumes the action.
     */
    private class EditTextOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            isSearching = false;
            queryDeviceByName();
            return true;
        }
    }

    private String searchStr;
    private String webQueryCollectorsUrl = "";
    private String queryCollectorsUrl = "";
    private String queryDevicesStatusUrl = "";
    /**
     * Maps the text form of a status URL's hashCode to the collector pn it was sent for, so
     * several status replies on one handler can be told apart.
     */
    private HashMap<String, String> queryDevicesStatusMap = new HashMap<>();
    /**
     * 根据名称查询设备
     */
    private void queryDeviceByName() {
        // isSearching blocks a second search until the search button or an editor action clears
        // it. The field is hidden and the list for the current style is rebuilt in place.
        if (!isSearching) {
            isSearching = true;
            try {
                queryplant_ed.setVisibility(GONE);
                //数据过滤
                searchStr = queryplant_ed.getText().toString().trim();
                Boolean isSearch = TextUtils.isEmpty(searchStr);
                searchStr = searchStr.trim();
                // beanResult holds the same list objects the adapters display, so clearing and
                // refilling list changes what is shown.
                List list = beanResult[style];
                if (style == 0) {
                    List<NibainqiBean> listTemp = Utils.nibainqidata;
                    nibainqidata.clear();
                    // Empty text with status -1 restores every inverter; empty text with a status
                    // keeps only inverters with that status.
                    if (isSearch) {
                        if (deviceStatusTag == -1) {
                            nibainqidata.addAll(Utils.nibainqidata);
                        } else {
                            for (int i=0; i<listTemp.size(); i++) {
                                NibainqiBean beanTemp = listTemp.get(i);
                                if (beanTemp.getStatus() == deviceStatusTag) {
                                    nibainqidata.add(beanTemp);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < listTemp.size(); i++) {
                            NibainqiBean beanTemp = listTemp.get(i);
                            Boolean isDeviceNameExist = beanTemp.getName().contains(searchStr);
                            Boolean isDevicePnExist = beanTemp.getSn().contains(searchStr);
                            Boolean isDeviceSnExist = beanTemp.getPn().contains(searchStr);
                            Log.e("debug", "----status：" + beanTemp.getStatus() + "---isDeviceNameExist："+isDeviceNameExist +
                                    "===isDevicePnExist:" + isDevicePnExist + "===isDeviceSnExist:" + isDeviceSnExist);
                            if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == -1) {
                                nibainqidata.add(beanTemp);
                            } else {
                                if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == beanTemp.getStatus()) {
                                    nibainqidata.add(beanTemp);
                                }
                            }
                        }
                    }

                    if (list.size() == 0) {
                        CustomToast.shortToast(context, R.string.query_no_data);
                    }
                    niBianAdapter.notifyDataSetChanged();
                } /*************************************************************************/
                else if (style == 1) { // 采集器查询
					// Collectors are matched on name or pn only and ignore the status filter. When
					// nothing matches, the full list is restored and a toast is shown.
					List<CaijiqiBean> listTemp = allcaijiqi;
					list.clear();
					for (int i=0; i<listTemp.size(); i++) {
						CaijiqiBean beanTemp = listTemp.get(i);
						Boolean isDeviceNameExist = beanTemp.getName().contains(searchStr);
						Boolean isDeviceSnExist = beanTemp.getPn().contains(searchStr);
						if (isDeviceNameExist || isDeviceSnExist) {
							list.add(beanTemp);
						}
					}
					if (list.size() == 0) {
						list.addAll(listTemp);
						CustomToast.shortToast(context, R.string.query_no_data);
					}
					caiJiQiAdapter.notifyDataSetChanged();
				}/*************************************************************************/
				else if (style == 2) { // 检测仪查询
                    // Monitors are filtered from Utils.jianceyi with the same text and status
                    // rules, and also fall back to the full list when nothing matches.
                    List<Jianceyibean> listTemp = Utils.jianceyi;
                    list.clear();
					for (int i = 0; i < listTemp.size(); i++) {
						Jianceyibean beanTemp = listTemp.get(i);
						Boolean isDeviceNameExist = beanTemp.getName().contains(searchStr);
						Boolean isDevicePnExist = beanTemp.getSn().contains(searchStr);
						Boolean isDeviceSnExist = beanTemp.getPn().contains(searchStr);
						if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == -1) {
                            list.add(beanTemp);
                        } else {
                            if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == beanTemp.getStatus()) {
                                list.add(beanTemp);
                            }
                        }
                    }
                    if (list.size() == 0) {
                        list.addAll(listTemp);
                        CustomToast.shortToast(context, R.string.query_no_data);
                    }
                    jianceyiadapter.notifyDataSetChanged();
                } /*************************************************************************/
                else if (style == 3) { // 市电表查询
                    selectCommonDevice(Utils.dianbiao, list);
                    dianBiaoAdapter.notifyDataSetChanged();
                } else if (style == 4) { // 回流箱查询
                    selectCommonDevice(Utils.huiliuxiang, list);
                    huiLiuXiangAdaper.notifyDataSetChanged();
                } else if (style == 5) { // 防孤岛查询
                    selectCommonDevice(Utils.fanggudao, list);
                    fangGuDaoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 市电表、回流箱、防孤岛设备共用的查询过滤，结果写入 result
     */
    private void selectCommonDevice(List<DeviceBean> list, List<DeviceBean> result) {
        // Fills result from list using the text and status rules above. Unlike the collector and
        // monitor searches, an empty result stays empty and only a toast is shown.
        result.clear();
        for (int i = 0; i < list.size(); i++) {
            DeviceBean beanTemp = list.get(i);
            Boolean isDeviceNameExist = beanTemp.getName().contains(searchStr);
            Boolean isDevicePnExist = beanTemp.getSn().contains(searchStr);
            Boolean isDeviceSnExist = beanTemp.getPn().contains(searchStr);
            if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == -1) {
                result.add(beanTemp);
            } else {
                if ((isDeviceNameExist || isDevicePnExist || isDeviceSnExist) && deviceStatusTag == beanTemp.getStatus()) {
                    result.add(beanTemp);
                }
            }
        }
        if (result.size() == 0) {
            Utils.showToast(context, R.string.query_no_data);
        }
    }

    /**
     * Reopens the progress dialog and reloads only the collector list, leaving the inverter chain
     * as it is.
     */
    public void refershListData() {
    	Log.e("Data", "刷新列表数据");
    	if (context != null) {
    		dialog = new CustomProgressDialog(context, getResources()
					.getString(R.string.wanming), R.anim.frame);
    		dialog.show();
		}
    	if (lv != null) {
    		lv.stopLoadMore();
    		// 请求列表数据
    		queryCollectorsById();
    	}
    }

    /**
     * 网络查询collector
     */
    private void queryCollectors(int pageOffset) {
		String action = Misc.printf2Str("&action=webQueryCollectors&page=%s&pagesize=10", pageOffset);
		webQueryCollectorsUrl = Utils.ownervenderfomaturl(context, action);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, collectorHandler, webQueryCollectorsUrl, false, "");
	}

    /**
     * 处理查询电站下的采集器返回结果
     */
    private void handleQueryCollectorResult(JSONObject respObj) throws JSONException {
        // A missing dat, collector or device array throws JSONException, which collectorHandler
        // catches and logs. If the device array is the one missing, the lists have already been
        // cleared by then.
        JSONArray jsonArray = respObj.getJSONObject("dat").getJSONArray("collector");
        allcaijiqi.clear();
        caijiqi.clear();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            CaijiqiBean bean = new CaijiqiBean();
            bean.setPn(obj.optString("pn"));
            // The pn is the fallback only when the alias key is absent; an alias that is present
            // but empty is kept as it is.
            bean.setAlias(obj.optString("alias", bean.getPn()));
            bean.setName(obj.optString("alias", bean.getPn()));
            int offlineDevicesCount = 0;
            // 获取device下设备个数和离线个数
            JSONArray devArr = obj.getJSONArray("device");
            int devicesTotalCount = devArr.length();
            for (int j=0; j<devArr.length(); j++) {
                // Only status 1 counts as offline, and every other device counts as online:
                // statuses 0, 1 and 3 give offline 1, online 2, total 3.
                if (devArr.getJSONObject(j).optInt("status", -1) == 1) {
                    offlineDevicesCount ++;
                }
            }
            // 非离线的设备都算作在线
            int onlineDevicesCount = devicesTotalCount - offlineDevicesCount;
            if (onlineDevicesCount < 0) {
                onlineDevicesCount = 0;
            }
            bean.setUnline("" + offlineDevicesCount);
            bean.setInline("" + onlineDevicesCount);
            bean.setTotal("" + devicesTotalCount);
            // Duplicates are detected through CaijiqiBean.equals.
            if (!caijiqi.contains(bean)) {
                caijiqi.add(bean);
            }
        }
        allcaijiqi.addAll(caijiqi); // 缓存
        caiJiQiAdapter.notifyDataSetChanged();
    }

    /**
     * 处理网络查询collector返回的结果
     */
    private void handleWebQueryCollectorResult(JSONObject respObj) throws JSONException {
		JSONObject dataObj = respObj.getJSONObject("dat");
		collectorTotal = dataObj.optInt("total");
		JSONArray jsonArray = dataObj.getJSONArray("collector");
		if (collectorPageIndex == 0) {
			caijiqi.clear(); // 采集器列表清空
			allcaijiqi.clear();
			queryDevicesStatusMap.clear();
		}
		for (int i=0; i<jsonArray.length(); i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			CaijiqiBean bean = new CaijiqiBean();
			bean.setPn(obj.optString("pn"));
			bean.setAlias(obj.optString("alias", bean.getPn()));
			bean.setName(obj.optString("alias", bean.getPn()));
			if (!caijiqi.contains(bean)) {
				caijiqi.add(bean);
				queryCollectorDevicesStatus(bean.getPn()); // 查询该采集器状态
			}
		}
		allcaijiqi.addAll(caijiqi); // 缓存
		caiJiQiAdapter.notifyDataSetChanged();
	}

	private boolean hasMorePage(int pageOffset, int total) {
		int pagesize = 10;
		return (pageOffset + 1) * pagesize < total;
	}

    /**
     *处理根据采集器pn查询该采集器下的设备状态的返回结果
     */
    private void handleDevicesStatusResult(JSONObject respObj, String pn) throws JSONException {
        // Counts are applied only when the reply's pn equals the pn the request was sent for.
        JSONObject dataOjb = respObj.getJSONObject("dat");
        String datPn = dataOjb.optString("pn");
        if (datPn.equals(pn)) {
            int onlineDevicesCount = 0;
            int offlineDevicesCount = 0;
            // 获取dev下设备个数和在线离线个数
            JSONArray devArr = dataOjb.getJSONArray("dev");
            int devicesTotalCount = devArr.length();
            for (int j=0; j<devArr.length(); j++) {
                // Status 0 counts as online and status 1 as offline; other values count only
                // toward the total, so statuses 0, 1 and 2 give 1 online, 1 offline and 3 in
                // total.
                int status = devArr.getJSONObject(j).optInt("status", -1);
                // 0：在线，1：离线
                if (status == 0) {
                    onlineDevicesCount ++;
                } if (status == 1) {
                    offlineDevicesCount ++;
                }
            }
            // Only the first collector with a matching pn is updated.
            for (int k=0; k<caijiqi.size(); k++) {
                CaijiqiBean caijiqiBean = caijiqi.get(k);
                if (pn.equals(caijiqiBean.getPn())) {
                    caijiqiBean.setInline("" + onlineDevicesCount);
                    caijiqiBean.setUnline("" + offlineDevicesCount);
                    caijiqiBean.setTotal("" + devicesTotalCount);
                    caiJiQiAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 查询电站下的采集器
     */
    private void queryCollectorsById() {
        // Sends queryPlantDeviceStatus for the plant through the multi-request path; the reply
        // goes to collectorHandler.
        String action = Misc.printf2Str("&action=queryPlantDeviceStatus&plantid=%s", id);
        queryCollectorsUrl = Utils.ownervenderfomaturl(context, action);
        Log.e("Data", "--采集器列表" + queryCollectorsUrl);
		NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, collectorHandler,
				queryCollectorsUrl, false, "");
    }

    /**
     * 根据采集器pn查询该采集器下的设备状态
     */
    private void queryCollectorDevicesStatus(String pn) {
        String action = Misc.printf2Str("&action=queryCollectorDevicesStatus&pn=%s", pn);
        queryDevicesStatusUrl = Utils.ownervenderfomaturl(context, action);
        // Recorded before sending, so the map already holds the entry when the reply arrives.
        queryDevicesStatusMap.put("" + queryDevicesStatusUrl.hashCode(), pn);
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, collectorHandler,
                queryDevicesStatusUrl, false, "");
    }

	/**
	 * Turns load-more off and requests the plant device list again through handler2.
	 */
	@Override
	public void onRefresh() {
		lv.stopLoadMore();
				lv.setPullLoadEnable(false);
		getnianbianqiID();
	}

	@Override
	public void onLoadMore() {
	}
}
