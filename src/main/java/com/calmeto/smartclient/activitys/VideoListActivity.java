/*
 * Shows the cameras of one plant in a pull-to-refresh list with a swipe menu, and lets the user
 * add a camera by scanning a code, rename it, or delete it. The plant id comes from the launching
 * intent's "pid" extra and goes into every request URL. The list query goes through NetWorkUtil,
 * and its reply reaches the Handler, which rebuilds the cameras list shown by the adapter. Add,
 * rename and delete go through OkHttpUtils callbacks that share one progress dialog and then
 * reload the list, and an EventBus message "add_camera_title" also triggers a reload.
 */
package com.calmeto.smartclient.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.adapter.VideoListAdapter;
import com.calmeto.smartclient.bean.CameraTemp;
import com.calmeto.smartclient.bean.MessageEvent;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.custom.EAlertDialog;
import com.calmeto.smartclient.custom.EInputDialog;
import com.calmeto.smartclient.thirdsdk.push.BaseActivity;
import com.calmeto.smartclient.ui.CustomProgressDialog;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.NetWorkUtil;
import com.calmeto.smartclient.utils.PermissionPageUtils;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements IXListViewListener {
    /**
     * Bundle key for passing a CameraTemp to the viewer activities, and also the key of the camera
     * array read from the list reply.
     */
    public static final String CAMERA_VAL = "camera";
    public ImageButton addCameraBtn;
    /**
     * Request code for the scan screen; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_CODE_DEFINE = 273;
    private PullToRefreshSwipeMenuListView lv;
    private ImageButton backBtn;

    /**
     * Plant id from the "pid" extra; it stays null when the intent has no extras.
     */
    private String pid;
    private Context context;
    private VideoListAdapter cameraListAdapter;
    /**
     * The handler clears and refills this list in place and then notifies the adapter it was
     * handed to in onCreate.
     */
    private List<CameraTemp> cameras = new ArrayList<CameraTemp>();
    /**
     * One progress dialog shared by the list query and the add, rename and delete requests; each
     * shows it when it starts and dismisses it when it ends.
     */
    private CustomProgressDialog dialog;
    private Dialog deletePlantDialog;
    /**
     * Built on the first camera-permission denial and reused on later denials.
     */
    private CommonDialog permissionDialog;
    /**
     * 0 add 1 edit
     */
    private int actionType = 0;
    /**
     * Set by the delete callback just before its reload, so that a "not found" reply after
     * deleting the last camera shows no "no camera" toast; the handler clears it only in that
     * not-found branch.
     */
    private boolean refreshFlag = false;

    private RxPermissions rxPermissions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Registration needed for onEvent to receive MessageEvents; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        rxPermissions = new RxPermissions(this);

        context = this;

        // The current time becomes the list's first "last refreshed" label.
        Calendar calendar = Calendar.getInstance();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pid = extras.getString("pid");
        }
        backBtn = (ImageButton) findViewById(R.id.ib_back);
        addCameraBtn = (ImageButton) findViewById(R.id.add_camera_btn);
        // The add button asks for the camera permission first; the scanner opens only after that.
        addCameraBtn.setOnClickListener(this::openScanActivity);
        TextView deviceName = (TextView) findViewById(R.id.device_name);
        lv = (PullToRefreshSwipeMenuListView) findViewById(R.id.xlv_gprs_collectors);
        cameraListAdapter = new VideoListAdapter(context, cameras);
        lv.setAdapter(cameraListAdapter);
        dialog = new CustomProgressDialog(this, getResources().getString(R.string.wanming), R.drawable.frame);
        String time = Utils.DateFormat("yyyy-MM-dd HH:mm:ss", calendar.getTime());
        lv.setRefreshTime(time);
        lv.setPullRefreshEnable(true);
        // Load-more is off, which is why onLoadMore is empty.
        lv.setPullLoadEnable(false);
        lv.setMenuCreator(createCreator());
        lv.setXListViewListener(this);

        initListener();
        // First load of the camera list, started as soon as the views are wired.
        getCameraTemp();
    }

    private void initListener() {
        // Menu index 0 is "edit alias" and index 1 is "delete", in the order createCreator adds
        // the items.
        lv.setOnMenuItemClickListener((position, menu, index) -> {
            if (index == 0) {
                try {
                    // The catch below also covers a position that no longer exists in the list.
                    CameraTemp cameraTemp = cameras.get(position);
                    if (cameraTemp != null) {
                        showCameraSureDialog(cameraTemp.getPn(), 1, cameraTemp.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (index == 1) {
                String alarmLevelText = context.getResources().getString(R.string.alarm_detail_alarm_level_text);
                String actionReset = context.getResources().getString(R.string.delete_plant_action);
                deletePlantDialog = new EAlertDialog.Builder(context).setTitle(alarmLevelText).setMessage(actionReset).setPositiveButton(v -> {
                    Utils.dismissDialogSilently(deletePlantDialog);
                    // A false result means the account may not change cameras, so the delete stops
                    // with a toast.
                    boolean accountNoPermission = Utils.checkAccountNoPermission(context);
                    if (!accountNoPermission) {
                        CustomToast.longToast(context, R.string.account_no_permission);
                        return;
                    }
                    // The position was captured when the swipe menu was clicked; deleteCamera
                    // checks it against the list size again.
                    deleteCamera(position);
                }).setNegativeButton(v -> {
                    deletePlantDialog.dismiss();
                }).create();
                deletePlantDialog.show();
            }
        });

        backBtn.setOnClickListener(v -> finish());

        lv.setOnItemClickListener((parent, view, position, id) -> {
            cameraListAdapter.notifyDataSetChanged();
            // The item is read through the list's own adapter, not by indexing cameras directly.
            CameraTemp cameraTemp = (CameraTemp) parent.getAdapter().getItem(position);
            Intent Intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable(CAMERA_VAL, cameraTemp);
            // Type 2 opens VideoYSActivity. Every other kept type opens VideoBMActivity.
            if (cameraTemp.getType() == 2) {
                Intent.setClass(context, VideoYSActivity.class);
                Intent.putExtras(bundle);
                startActivity(Intent);
            } else {
                Intent.setClass(context, VideoBMActivity.class);
                Intent.putExtras(bundle);
                startActivity(Intent);
            }
        });
    }

    /**
     * 打开扫描
     * @param view View
     */
    public void openScanActivity(View view) {
        requestCameraPermission();
    }

    /**
     * 跳转扫描页面
     */
    private void openCaptureActivity() {
        Bundle bundle = new Bundle();
        // The caller's class name and the plant id go to DefinedActivity under the keys "class"
        // and "id".
        bundle.putString("class", this.getClass().getName());
        bundle.putString("id", pid);
        Intent intent = new Intent(this, DefinedActivity.class);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult under REQUEST_CODE_DEFINE.
        startActivityForResult(intent, REQUEST_CODE_DEFINE);
    }

    /**
     * 相机权限
     */
    private void requestCameraPermission() {
        // Below API 23 permissions are granted at install time, so the scanner opens with no
        // runtime request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openCaptureActivity();
        } else {
            // RxPermissions emits one boolean for the single requested permission.
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    openCaptureActivity();
                } else {
                    if (permissionDialog == null) {
                        // Positive button opens the app's permission settings page; negative only
                        // explains by toast that a camera cannot be added without it.
                        permissionDialog = new CommonDialog(context, R.style.CommonDialog, getString(R.string.permission_camera_cannot_use_msg), (outgoing, isPositive) -> {
                            Utils.dismissDialogSilently(outgoing);
                            if (isPositive) {
                                new PermissionPageUtils(context).jumpPermissionPage();
                            } else {
                                CustomToast.longToast(context, R.string.permission_camera_add_camera);
                            }
                        });
                    }
                    permissionDialog.show();
                }
            });
        }
    }

    /**
     * 添加摄像头
     */
    private void addCamera(String pn, String alias) {
        // The alias is URL-encoded before it is put into the query string.
        alias = Utils.getValueUrlEncode(alias);
        // An invalid pn stops here with a toast, and no request is sent.
        if (!Utils.checkPnFormat(pn)) {
            CustomToast.longToast(context, R.string.add_camera_pn_check);
            return;
        }
        // Set before the request so AddCameraCallback can choose between the "added" and "alias
        // updated" messages.
        actionType = 0;
        String url = "&action=addPlantCamera&devicePn=%s&plantid=%s&deviceName=%s";
        url = Misc.printf2Str(url, pn, pid, alias);
        // Turns the "&action=..." fragment into the URL handed to OkHttpUtils.
        url = Utils.ownerVenderFormatUrl(context, url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new AddCameraCallback());
    }

    /**
     * Renames a camera already in the list; unlike addCamera, it does not check the pn format.
     */
    private void editCameraAlias(String pn, String alias) {
        alias = Utils.getValueUrlEncode(alias);
        actionType = 1;
        String url = "&action=updatePlantCamera&devicePn=%s&deviceName=%s";
        url = Misc.printf2Str(url, pn, alias);
        url = Utils.ownerVenderFormatUrl(context, url);
        OkHttpUtils.get().url(url).tag(this).build().execute(new AddCameraCallback());
    }

    private void deleteCamera(int position) {
        CameraTemp camera = null;
        // If the list shrank after a reload since the swipe, an index past the end sends no
        // request.
        if (position < cameras.size()) {
            camera = cameras.get(position);
        }
        if (camera != null) {
            String url = "&action=delPlantCamera&devicePn=%s&plantid=%s";
            url = Misc.printf2Str(url, camera.getPn(),pid);
            url = Utils.ownerVenderFormatUrl(context, url);
            OkHttpUtils.get().url(url).tag(this).build().execute(new DeleteCameraCallback());
        }
    }

    /**
     * Builds two swipe items: a grey "edit alias" title item, then a red delete icon item, each 90
     * dp wide.
     */
    private SwipeMenuCreator createCreator() {
        return menu -> {
            // create "edit alias" item
            SwipeMenuItem resetItem = new SwipeMenuItem(context);
            // set item background
            resetItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
            // set item width
            resetItem.setWidth(dp2px(90));
            // set item title
            resetItem.setTitle(R.string.video_edit_alias);
            // set item title fontsize
            resetItem.setTitleSize(18);
            // set item title font color
            resetItem.setTitleColor(Color.GRAY);
            // add to menu
            menu.addMenuItem(resetItem);

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(dp2px(90));
            // set a icon
            deleteItem.setIcon(edu.swu.pulltorefreshswipemenulistview.library.R.drawable.ic_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
    }

    /**
     * Converts dp to whole pixels for the display density; for example, 90 dp at density 2.0 gives
     * 180 px, and any fraction is truncated.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void getCameraTemp() {
        String url = "&action=queryPlantCamera&plantid=%s";
        url = Misc.printf2Str(url, pid);
        url = Utils.ownerVenderFormatUrl(context, url);
        Log.e("liu", "查询电站列表接口的地址" + url);
        // The dialog is dismissed by the handler once the reply arrives.
        Utils.showDialogSilently(dialog);
        // The reply is delivered to the handler below as message.obj.
        NetWorkUtil.getInstance().startMultiHttpRequestWithParams(context, handler, url, true, "获取摄像头...");
    }

    /**
     * Built as a field of the activity, so its Looper is that of the thread creating the activity,
     * and list updates run there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // Both indicators stop first, so a refresh gesture ends even when the reply fails
                // to parse.
                lv.stopRefresh();
                lv.stopLoadMore();

                Log.e("liu--handleMessage()", message.obj.toString());
                JSONObject js = new JSONObject(message.obj.toString());
                // The list is emptied before the reply code is checked, so any reply other than
                // ERR_NONE leaves the list empty.
                cameras.clear();
                if (js.optString("desc").equals("ERR_NONE")) {
                    JSONArray array = js.optJSONObject("dat").optJSONArray(CAMERA_VAL);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CameraTemp cameraTemp = new Gson().fromJson(object.toString(), CameraTemp.class);
                        // Entries with type 0 are dropped; every other type is listed.
                        if (cameraTemp.getType() != 0) {
                            cameras.add(cameraTemp);
                        }
                    }
                } else if (js.optString("desc").equals("ERR_NOT_FOUND_CAMERA")) {
                    if (!refreshFlag) {
                        CustomToast.shortToast(context, R.string.no_camera);
                    }
                    refreshFlag = false;
                } else {
                    // The demo-plant flag is stored as a string; only a value parsing to true
                    // swaps the server error for the plain "no camera" toast.
                    String isDemoPlant = SharedPreferencesUtils.getData(context, "isDemoPlant");
                    if (!TextUtils.isEmpty(isDemoPlant) && Boolean.parseBoolean(isDemoPlant)) {
                        CustomToast.shortToast(context, R.string.no_camera);
                    } else {
                        CustomToast.shortToast(context, Utils.getErrMsg(context, js));
                    }
                }
                cameraListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress dialog closes even when parsing throws.
            Utils.dismissDialogSilently(dialog);
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * Called by the pull-down gesture and by onEvent.
     */
    @Override
    public void onRefresh() {
        getCameraTemp();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DEFINE && resultCode== RESULT_OK){
            // The scanned text is used as the camera pn; an empty result shows a scan-error toast
            // instead.
            String result = data.getStringExtra("scanResult");
            L.e("saoma","code>>>>>>>"+result);
            if (!TextUtils.isEmpty(result)) {
                // Action 0 with a null alias opens the dialog in "add camera" mode with an empty
                // name field.
                showCameraSureDialog(result, 0, null);
            } else {
                CustomToast.longToast(context,R.string.camera_scan_pn_error);
            }
        }
    }

    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    EInputDialog editAliasDialog;

    /**
     * The actionType parameter hides the field; the field changes only when addCamera or
     * editCameraAlias runs.
     */
    private void showCameraSureDialog(String text, int actionType, String aliasText) {
        String resetTitle = context.getResources().getString(R.string.xiugaimingzi);
        String alarmLevelText;
        if (actionType == 0) {
            alarmLevelText = context.getResources().getString(R.string.add_camera_title);
        } else {
            alarmLevelText = resetTitle;
        }
        String inputHint = context.getResources().getString(R.string.add_coll_enter_name);
        // The dialog's content line shows the pn the action applies to.
        String contentTitle = context.getResources().getString(R.string.camera_dialog_pn_text) + text;
        // The positive callback receives the name typed in the dialog.
        editAliasDialog = new EInputDialog.Builder(context).setTitle(alarmLevelText).setInputHint(inputHint).setContentTitle(contentTitle).setEditextContent(aliasText).setPositiveButton((alias) -> {
            Utils.dismissDialogSilently(editAliasDialog);
            boolean accountNoPermission = Utils.checkAccountNoPermission(context);
            if (!accountNoPermission) {
                CustomToast.longToast(context, R.string.account_no_permission);
                return;
            }
            if (actionType == 0) {
                addCamera(text, alias);
            } else if (actionType == 1) {
                editCameraAlias(text, alias);
            }
        }).setNegativeButton(v -> {
            Utils.dismissDialog(editAliasDialog);
        }).create();
        editAliasDialog.show();
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so no events reach a destroyed activity.
		EventBus.getDefault().unregister(this);
	}
	
	@Subscribe
	public void onEvent(MessageEvent event){
		// Only this exact message text triggers a reload; other events are ignored.
		if("add_camera_title".equals(event.getMessage())){
			onRefresh();
		}
	}

	/**
	 * Shows success or the server's error message, then reloads the list in onAfter whether or not
	 * the delete worked.
	 */
	private class DeleteCameraCallback extends StringCallback {
		public void onBefore(Request request) {
			Utils.showDialogSilently(dialog);
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				JSONObject js = new JSONObject(response);
				// A missing "err" field reads as 0 and counts as success.
				int errCode = js.optInt("err");
				if (errCode == 0) {
					CustomToast.shortToast(context, R.string.camera_delete_succ);
				} else {
					String err = Utils.getErrMsg(context, js);
					CustomToast.longToast(context, err);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAfter(int id) {
			super.onAfter(id);
			Utils.dismissDialogSilently(dialog);
			// Set just before the reload so a now-empty plant produces no "no camera" toast.
			refreshFlag = true;
			getCameraTemp();
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles both add and rename replies; on success it reloads the list, and on failure the list
	 * is left as it was.
	 */
	private class AddCameraCallback extends StringCallback {
		public void onBefore(Request request) {
			Utils.showDialogSilently(dialog);
		}

		@Override
		public void onAfter(int id) {
			super.onAfter(id);
			Utils.dismissDialogSilently(dialog);
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			e.printStackTrace();
		}

		@Override
		public void onResponse(String response, int id) {
			try {
				JSONObject js = new JSONObject(response);
				int errCode = js.optInt("err");
				if (errCode == 0) {
					// Reads the actionType field at reply time to choose between the "added" and
					// "alias updated" messages.
					CustomToast.longToast(context, actionType == 0 ? R.string.add_succ : R.string.update_alias_succ);
					getCameraTemp();
				} else if (errCode == 522) {
					CustomToast.longToast(context, R.string.video_camera_add_exist);
				} else {
					String err = Utils.getErrMsg(context, js);
					CustomToast.longToast(context, err);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
