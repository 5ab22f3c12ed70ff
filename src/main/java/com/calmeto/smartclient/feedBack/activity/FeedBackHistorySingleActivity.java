/*
 * Shows one feedback question with its attachments and reply thread, and lets the user post a
 * reply and give the handling a star rating. The question id and user details come from the
 * launching intent, and a missing user name is fetched from the account service. The detail is
 * loaded at start behind a progress dialog, then reloaded every 5 seconds: a Timer task posts a
 * message to a main-thread Handler, which calls getHistoryData, and setValue writes the result
 * into the views and adapters. Sending a reply restarts the timer so the thread refreshes at once,
 * and onDestroy cancels the timer.
 */
package com.calmeto.smartclient.feedBack.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.adapter.CommmonRecDivider;
import com.calmeto.commonlib.listener.RecyclerViewClickListener;
import com.calmeto.smartclient.bean.Userinfo;
import com.calmeto.smartclient.custom.CommonDialog;
import com.calmeto.smartclient.custom.CustomToast;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.feedBack.CFBUtils;
import com.calmeto.smartclient.feedBack.EBRatingBar;
import com.calmeto.smartclient.feedBack.NetUtils;
import com.calmeto.smartclient.feedBack.WrapContentLinearLayoutManager;
import com.calmeto.smartclient.feedBack.adapter.CFBReplyAdapter;
import com.calmeto.smartclient.feedBack.adapter.PicAdapter;
import com.calmeto.smartclient.feedBack.bean.FeedBackBean;
import com.calmeto.smartclient.feedBack.bean.FeedBackUploadImageBean;
import com.calmeto.smartclient.feedBack.bean.ReplyListBean;
import com.calmeto.smartclient.feedBack.bean.SingleHistoryBean;
import com.calmeto.smartclient.feedBack.bean.UserBean;
import com.calmeto.smartclient.utils.L;
import com.calmeto.smartclient.utils.Misc;
import com.calmeto.smartclient.utils.SharedPreferencesUtils;
import com.calmeto.smartclient.utils.Utils;
import com.calmeto.smartclient.utils.response.ServerJsonGenericsCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * mContext and baseDialog, used throughout, are not declared here and come from MyBaseActivity.
 */
public class FeedBackHistorySingleActivity extends MyBaseActivity {
    /**
     * Key under which a video attachment's URL is passed to VideoPlayActivity.
     */
    public static final String EXTRA_VIDEO_URL = "extra_video_url";

    /**
     * Taken from the "paramVal" extra; while it is null, getHistoryData sends no request and the
     * question fields stay empty.
     */
    private String questionId = null;


    TextView titleTv;
    TextView questionTitleTv;
    TextView createTimeTv;
    TextView typeTv;
    TextView descTv;
    RecyclerView picRecyclerView;
    RecyclerView recyclerView;
    TextView submitTv;
    LinearLayout replyLayout;
    TextView sendReply;
    EditText replyEt;
    ImageView showBigIv;
    RelativeLayout showBigLayout;

    PicAdapter picAdapter;
    /**
     * Backing list shared with picAdapter; setValue fills it only while it is empty.
     */
    List<FeedBackUploadImageBean> picList;

    CFBReplyAdapter replyAdapter;
    /**
     * Backing list shared with replyAdapter, refilled by setValue on each reload.
     */
    private List<ReplyListBean> replyList;

    /**
     * Last star count reported by the rating bar, truncated to int; it keeps its value between
     * dialogs and is 0 until the bar is touched.
     */
    int evaluateCount = 0;

    private Dialog evaluateDialog;
    /**
     * The usr of the first reply whose replyType is 0, found in setValue.
     */
    private String handlerUsr;

    private Userinfo userinfo;

    private boolean isRequestPermission = false;

    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private CommonDialog commonDialog;

    /**
     * Avatar path read from preferences in initData and loaded into the reply adapter by
     * initAdapter.
     */
    private String userPhoto = null;
    private String userName = null;


    /**
     * One Timer per activity, reused by initTimer and cancelled in onDestroy.
     */
    Timer timer = null;
    /**
     * The task currently scheduled on timer; initTimer replaces it so only one periodic reload
     * exists at a time.
     */
    private RefreshDataTimerTask timerTask;

    @Override
    protected int initLayout() {
        return R.layout.activity_feedback_history_single_layout;
    }

    @Override
    protected void initData() {
        // Views must be bound before the title is set and before initAdapter attaches adapters and
        // listeners.
        findViewId();
        titleTv.setText(R.string.feed_back_track);


        Intent intent = getIntent();
        isRequestPermission = false;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // "paramVal" carries the question id and "USER_FEED_BACK" a parcelable Userinfo
                // that supplies the name used for replies.
                questionId = bundle.getString("paramVal");
                userinfo = bundle.getParcelable("USER_FEED_BACK");
                if (userinfo != null) {
                    userName = userinfo.getName();
                }
            }
        }

        // Without a name from the intent the name is fetched asynchronously; until it arrives,
        // sendReply refuses to post.
        if (TextUtils.isEmpty(userName)) {
            queryUserInfo();
        }

        // Only a stored type of 1 selects the vendor photo path; any other value uses the plain
        // photo path.
        int type = SharedPreferencesUtils.getsum(mContext, "type");
        if (type > 0 && type == 1) {
            userPhoto = SharedPreferencesUtils.get(mContext, "photoPathVender");
        } else {
            userPhoto = SharedPreferencesUtils.get(mContext, "photoPath");
        }

        // Must follow the userPhoto lookup, because initAdapter loads that photo for the reply
        // rows.
        initAdapter();

        // The progress dialog is dismissed in the onAfter callback of the detail request.
        Utils.showDialog(baseDialog);
        getHistoryData();

        // The first timer run has no delay, so a second detail request follows the initial one
        // almost at once.
        initTimer();
    }

    private void findViewId() {
        titleTv = findViewById(R.id.title_center_tv);
        questionTitleTv = findViewById(R.id.q_title_tv);
        createTimeTv = findViewById(R.id.q_time_tv);
        typeTv = findViewById(R.id.q_type_tv);
        descTv = findViewById(R.id.q_desc_tv);
        picRecyclerView = findViewById(R.id.pic_recyclerView);
        recyclerView = findViewById(R.id.recyclerView);
        submitTv = findViewById(R.id.submit_tv);
        replyLayout = findViewById(R.id.reply_layout);
        sendReply = findViewById(R.id.send_reply);
        replyEt = findViewById(R.id.reply_et);
        showBigIv = findViewById(R.id.show_big_iv);
        showBigLayout = findViewById(R.id.show_big_layout);

        // Every clickable view goes to onClickListener, which branches on the view id.
        findViewById(R.id.back).setOnClickListener(this::onClickListener);
        submitTv.setOnClickListener(this::onClickListener);
        sendReply.setOnClickListener(this::onClickListener);
        showBigIv.setOnClickListener(this::onClickListener);
        showBigLayout.setOnClickListener(this::onClickListener);
    }

    /**
     * Reloads the question detail every 5 seconds.
     */
    private void initTimer() {
        // The Timer is reused so that repeated calls, such as the one after each reply, do not
        // start extra timer threads.
        if (timer == null) {
            timer = new Timer();
        }

        // The old task is cancelled first; otherwise each call would add another 5-second reload
        // on top of the existing one.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        timerTask = new RefreshDataTimerTask();
        try {
            // Delay 0 and period 5000 ms give one run at once and then one every 5 seconds.
            // Timer.schedule throws IllegalStateException when the timer is already cancelled, and
            // the catch turns that into a logged trace.
            timer.schedule(timerTask, 0, 5 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initAdapter() {
        picList = new ArrayList<>();
        replyList = new ArrayList<>();
        picAdapter = new PicAdapter(mContext, picList);
        picRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        picRecyclerView.setAdapter(picAdapter);

        // Tapping an attachment opens VideoPlayActivity for a video entry, or shows an image entry
        // full size in the overlay.
        picRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(mContext, picRecyclerView, new RecyclerViewClickListener.OnItem2ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes picList, the same list the adapter draws from.
                FeedBackUploadImageBean bean = picList.get(position);
                if (bean != null) {
                    if (bean.isFromVideo) {
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra(EXTRA_VIDEO_URL, bean.url);
                        startActivity(intent);
                    } else {
                        try {
                            String url = bean.url;
                            if (!TextUtils.isEmpty(url)) {
                                // The overlay is shown before loading starts; Picasso shows the
                                // placeholder meanwhile and the failure drawable if the load
                                // fails.
                                showBigLayout.setVisibility(View.VISIBLE);
                                L.d("反馈测试》》》bean.path：" + url);
                                Picasso.with(mContext).load(url).
                                        placeholder(R.drawable.pic_load_before).error(R.drawable.pic_load_failed).into(showBigIv);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        replyAdapter = new CFBReplyAdapter(replyList);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommmonRecDivider(mContext, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(replyAdapter);
        replyAdapter.setOnItemClickListener(new CFBReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping any reply row opens the rating dialog.
                showEvaluatePop();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The avatar is decoded into a Bitmap through a Picasso Target and passed to the reply
        // adapter as a BitmapDrawable; on failure the adapter gets no photo.
        if (!TextUtils.isEmpty(userPhoto)) {

            try {
                Picasso.with(mContext).load(userPhoto).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        replyAdapter.setUserPhoto(drawable);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * submit_tv reveals the reply input and hides itself, and send_reply restores the collapsed
     * state whether or not text was entered.
     */
    public void onClickListener(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.submit_tv) {
            replyLayout.setVisibility(View.VISIBLE);
            submitTv.setVisibility(View.GONE);
        } else if (id == R.id.send_reply) {
            String contentStr = replyEt.getText().toString().trim();
            // Input that is empty after trimming, e.g. only spaces, just collapses the input
            // without a request.
            if (TextUtils.isEmpty(contentStr)) {
                replyLayout.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
            } else {
                // The field is cleared and collapsed before the response arrives; sendReply's
                // onError puts the text back and reopens the input.
                sendReply(contentStr);
                replyEt.setText("");
                replyLayout.setVisibility(View.GONE);
                submitTv.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.show_big_layout) {
            showBigLayout.setVisibility(View.GONE);
        } else if (id == R.id.show_big_iv) {
            showBigLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取历史反馈数据
     */
    private void getHistoryData() {
        // With no question id there is nothing to request.
        if (questionId == null) return;

        // With questionId "42" the parameter string becomes
        // "&action=question/detail&questionId=42", which NetUtils.getCFBUrl turns into the full
        // request URL.
        String paramsVal = "&action=question/detail&questionId=%s";
        paramsVal = Misc.printf2Str(paramsVal, questionId);
        String url = NetUtils.getCFBUrl(mContext, paramsVal);
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new ServerJsonGenericsCallback<SingleHistoryBean>() {
            @Override
            public void onServerRspSuccess(SingleHistoryBean rsp) {
                setValue(rsp);
            }

            @Override
            public void onAfter(int id) {
                // onAfter runs after success and failure alike, so the progress dialog from
                // initData is dismissed either way.
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onServerRspException(Rsp rsp) {

            }
        });


    }

    private void setValue(SingleHistoryBean bean) {
        // With no dat in the response the screen keeps what it already shows.
        if (bean.dat != null) {
            FeedBackBean question = bean.dat.question;
            List<ReplyListBean> replyListBeans = bean.dat.replyList;
            // The adapter is cleared before the fresh replies are appended to replyList.
            replyAdapter.clearAll();
            if (replyListBeans != null) {
                for (int i = 0; i < replyListBeans.size(); i++) {
                    ReplyListBean replyListBean = replyListBeans.get(i);
                    // Picks the usr of the first reply with replyType 0; sendReply posts with
                    // replyType "1". For reply types [1, 0, 0] the usr of the second entry is
                    // taken.
                    if (replyListBean != null && replyListBean.replyType == 0) {
                        handlerUsr = replyListBean.usr;
                        break;
                    }
                }
                recyclerView.setVisibility(View.VISIBLE);
                replyList.addAll(replyListBeans);
                replyAdapter.notifyDataSetChanged();
            } else {
                // A null reply list hides the list; an empty but non-null list leaves it visible.
                recyclerView.setVisibility(View.GONE);
            }

            if (question != null) {
                // Attachments are built only while picList is empty, so the 5-second reloads do
                // not add duplicates, and URLs from later reloads are not picked up.
                if (picList != null && picList.size() <= 0) {
                    String picUrl1 = question.picUrl1;
                    String picUrl2 = question.picUrl2;
                    String picUrl3 = question.picUrl3;
                    String vedioUrl = question.vedioUrl;
                    // Up to three pictures come first and the video last, at most four entries,
                    // and blank URLs are skipped. With only picUrl1 and vedioUrl set the strip
                    // holds two items, the second of which opens the player.
                    if (!TextUtils.isEmpty(picUrl1)) {
                        picList.add(new FeedBackUploadImageBean(picUrl1, null, false));
                    }
                    if (!TextUtils.isEmpty(picUrl2)) {
                        picList.add(new FeedBackUploadImageBean(picUrl2, null, false));
                    }
                    if (!TextUtils.isEmpty(picUrl3)) {
                        picList.add(new FeedBackUploadImageBean(picUrl3, null, false));
                    }
                    if (!TextUtils.isEmpty(vedioUrl)) {
                        picList.add(new FeedBackUploadImageBean(vedioUrl, null, true));
                    }

                    // The strip is hidden when the question has no attachments.
                    if (picList != null && picList.size() > 0) {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        picAdapter.notifyDataSetChanged();
                    } else {
                        picRecyclerView.setVisibility(View.GONE);
                    }
                }

                // The text fields are rewritten on every reload, unlike the attachments.
                createTimeTv.setText(question.createTime);
                questionTitleTv.setText(question.simpleDesc);
                descTv.setText(question.content);
                // CFBUtils maps the numeric questionType to a string resource.
                typeTv.setText(getStringRes(CFBUtils.getQuestionType(question.questionType)));

            }

        }
    }

    /**
     * 回复 发送回复内容
     */
    private void sendReply(String contentStr) {
        // A reply needs the user's name: without it the user is told, the name is requested again
        // and nothing is sent.
        if (TextUtils.isEmpty(userName)) {
            CustomToast.longToast(mContext, R.string.user_name_empty_request_again);
            queryUserInfo();
            return;
        }

        // Name and content are URL-encoded because they are placed in the query string; replyType
        // "1" marks the reply as coming from this screen.
        String userNameEncode = Utils.getValueUrlEncode(userName);
        String contentEncode = Utils.getValueUrlEncode(contentStr);
        String replyType = "1";
        String paramsVal = "&action=question/reply&questionId=%s&content=%s&replyType=%s&usr=%s";
        paramsVal = Misc.printf2Str(paramsVal, questionId, contentEncode, replyType, userNameEncode);
        String url = NetUtils.getCFBUrl(mContext, paramsVal);
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new Callback<Rsp>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
                // Restarting the timer runs a reload at once, so the thread refreshes right after
                // the request completes, whatever its result.
                initTimer();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CustomToast.shortToast(mContext, R.string.reply_failed);
                // On a failed request the typed text is restored and the input reopened so the
                // user can try again.
                replyEt.setText(contentStr);
                replyLayout.setVisibility(View.VISIBLE);
                submitTv.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Rsp rsp, int id) {
                // A null parsed response produces no toast.
                if (rsp != null) {
                    if (rsp.err == 0) {
                        CustomToast.shortToast(mContext, R.string.reply_succ);
                    } else {
                        CustomToast.shortToast(mContext, R.string.reply_failed);
                    }
                }
            }

            @Override
            public Rsp parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }
        });
    }


    /**
     * 评价 弹出对话框
     */
    private void showEvaluatePop() {
        // A new dialog is built on each call; star changes update evaluateCount, and the confirm
        // button sends the rating and closes the dialog.
        evaluateDialog = new Dialog(mContext, R.style.MessageDialog);
        View view = View.inflate(mContext, R.layout.evaluate_dialog_layout, null);
        EBRatingBar ratingBar = view.findViewById(R.id.ratingBar);
        TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);

        evaluateDialog.setContentView(view);

        String handlerPerson = null;
        if (TextUtils.isEmpty(handlerUsr)) {
            handlerPerson = getStringRes(R.string.sale_person);
        }

        ratingBar.OnStarChangeListener((ratingCount, pos) -> {
            evaluateCount = (int) ratingCount;
        });
        sureTv.setOnClickListener(v -> {
            sendEvaluateData();
            // The dialog is closed right after the request starts; the request and its toast do
            // not depend on the dialog.
            Utils.dismissDialog(evaluateDialog);
        });
        evaluateDialog.show();
    }

    /**
     * 发送评价的数据
     */
    private void sendEvaluateData() {
        String paramsVal = "&action=question/evaluate&id=%s&star=%s";
        // With questionId "42" and four stars the parameters become
        // "&action=question/evaluate&id=42&star=4".
        paramsVal = Misc.printf2Str(paramsVal, questionId, evaluateCount);
        String url = NetUtils.getCFBUrl(mContext, paramsVal);
        L.d(url);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Utils.showDialog(baseDialog);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Utils.dismissDialog(baseDialog);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed as Rsp; malformed JSON is only logged, and err 0 gives the
                // success toast while any other code shows the text from Utils.getErrMsg.
                if (!TextUtils.isEmpty(response)) {
                    Rsp serverResponse = null;
                    try {
                        Gson gson = new Gson();
                        serverResponse = gson.fromJson(response, Rsp.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (serverResponse != null) {
                        if (serverResponse.err == 0) {
                            CustomToast.shortToast(mContext, R.string.tips_evaluate_succ);
                        } else {
                            CustomToast.shortToast(mContext, Utils.getErrMsg(mContext, serverResponse));
                        }
                    }

                }
            }
        });
    }


    /**
     * Fetches the current account; on err 0 with data, stores the usr as userName and copies name,
     * email and mobile into userinfo, creating it if absent. Failures are silent, and sendReply
     * calls this again when the name is still missing.
     */
    private void queryUserInfo() {
        String params = "&action=queryAccountInfo";
        params = Misc.printf2Str(params, "");

        // This request is built with Utils.urlFormatUrl, not NetUtils.getCFBUrl like the feedback
        // actions.
        String url = Utils.urlFormatUrl(mContext, params);
        L.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    UserBean rsp = null;
                    try {
                        Gson gson = new Gson();
                        rsp = gson.fromJson(response, UserBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (rsp != null) {
                        if (rsp.err == 0) {
                            UserBean.DatBean bean = rsp.dat;
                            if (bean != null) {
                                userName = bean.usr;
                                if (userinfo == null) {
                                    userinfo = new Userinfo();
                                }
                                userinfo.setName(userName);
                                userinfo.setEmill(bean.email);
                                userinfo.setPhone(bean.mobile);
                            }
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the enlarged image first and leaves the activity only when no image is
        // shown.
        if (showBigLayout.getVisibility() == View.VISIBLE) {
            showBigLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Created with no Looper argument during construction on the main thread, so handleMessage,
     * and with it getHistoryData and setValue, runs where the views may be touched.
     */
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getHistoryData();
        }
    };

    /**
     * Runs on the Timer's background thread and only posts a message; the handler ignores the what
     * value and always reloads.
     */
    class RefreshDataTimerTask extends TimerTask {
        @Override
        public void run() {
            L.d("feed back history single activity refresh data》》》》》》》》》》》》》》》》》》》》》");
            Message message = new Message();
            message.what = 1;
            doActionHandler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further runs and ends the timer thread.
        if (timer != null) {
            timer.cancel();
        }
    }
}
