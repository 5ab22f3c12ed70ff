/*
 * Lists chat replies as message rows followed by one footer row holding an evaluate button. Each
 * message row shows either the service-side bubble, for replyType 0, or the user's bubble with an
 * optional shared avatar. The footer's click goes through this adapter's onClick, which reads the
 * position stored in the view's tag and forwards it to the registered OnItemClickListener. The
 * adapter keeps the list passed to its constructor, and clearAll and refershData change that same
 * list in place before notifying.
 */
package com.calmeto.smartclient.feedBack.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.feedBack.bean.ReplyListBean;

import java.util.List;

/**
 * 聊天回复 列表适配器
 */
public class CFBReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener{

    private List<ReplyListBean> list;

    private Drawable userPhoto = null;

    /**
     * 1001 differs from 0, the default type super.getItemViewType returns, so the footer never
     * shares a holder with message rows.
     */
    private int TYPE_FOTTER = 1001;

    public CFBReplyAdapter(List<ReplyListBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_FOTTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cfb_feedback_history_single_footer,parent,false);
            return new FooterViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cfb_reply_recyc_item,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder){

            if (list != null){
                //当前位置数据
                ReplyListBean datBean = null;
                try {
                    // An index outside the list is caught, leaving datBean null and the row
                    // unbound.
                    datBean = list.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (datBean != null){
                    // 判断是客服回复还是用户回复
                    boolean isCSReply = (datBean.replyType == 0);// 0-客服回复
                    MyViewHolder myViewHolder = null;
                    try {
                        myViewHolder = (MyViewHolder) holder;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (myViewHolder != null) {
                        // Both sides are set on every bind because recycled holders keep the
                        // previous row's visibility.
                        myViewHolder.leftLayout.setVisibility(isCSReply ? View.VISIBLE : View.GONE);
                        myViewHolder.rightLayout.setVisibility(isCSReply ? View.GONE : View.VISIBLE);
                        // 更新头像
                        if (isCSReply){
                            myViewHolder.csDescTv.setText(datBean.content);
                            myViewHolder.csReplyTimeTv.setText(datBean.createTime);
                        }else{
                            myViewHolder.userDescTv.setText(datBean.content);
                            myViewHolder.userReplyTimeTv.setText(datBean.createTime);
                            // With no photo set, the user avatar keeps whatever the layout or an
                            // earlier binding put there.
                            if (userPhoto != null){
                                myViewHolder.userIv.setImageDrawable(userPhoto);
                            }
                        }
                    }
                }
            }
        }else if (holder instanceof FooterViewHolder) {
            // 点击评价
            FooterViewHolder fbHolder = (FooterViewHolder) holder;
            if (fbHolder != null) {
                // 添加点击事件
                fbHolder.evaluateTv.setTag(position);
                fbHolder.evaluateTv.setOnClickListener(this);
            }
        }



    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same null check as getItemCount, so a null list shows only the footer at 0.
        if (position == (list != null ? list.size() : 0)){
            return TYPE_FOTTER;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (list != null ){
            // One extra slot for the footer.
            return list.size() + 1;
        }
        return 1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView customServiceIv;
        ImageView userIv;
        // 客服描述
        TextView csDescTv;
        TextView userDescTv;
        //回复时间
        TextView csReplyTimeTv;
        TextView userReplyTimeTv;
        // 用户聊天
        RelativeLayout rightLayout;
        // 客服聊天
        RelativeLayout leftLayout;
        public MyViewHolder(View view) {
            super(view);
            customServiceIv = (ImageView) view.findViewById(R.id.q_user_iv);
            userIv =  (ImageView) view.findViewById(R.id.reply_user_iv);
            csDescTv = (TextView) view.findViewById(R.id.handler_desc_tv);
            userDescTv = (TextView) view.findViewById(R.id.reply_user_desc_tv);
            csReplyTimeTv = (TextView) view.findViewById(R.id.handler_time_tv);
            userReplyTimeTv = (TextView) view.findViewById(R.id.reply_user_time_tv);
            rightLayout = (RelativeLayout) view.findViewById(R.id.reply_layout);
            leftLayout = (RelativeLayout) view.findViewById(R.id.custom_layout);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{

        TextView evaluateTv;

        public FooterViewHolder(View view) {
            super(view);
            evaluateTv = (TextView) view.findViewById(R.id.evaluate_tv_layout);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Falls back to 0 when the tag is missing or not an Integer.
        int position = 0;
        try {
            position = (int) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null && v.getId() == R.id.evaluate_tv_layout){
            mOnItemClickListener.onItemClick(v,position);
        }
    }

    public void clearAll(){
        if (list != null){
            list.clear();
        }
        this.notifyDataSetChanged();
    }

    public void refershData(List<ReplyListBean> list){
        // The new rows are copied into the list this adapter already holds. If that list is null,
        // nothing is stored, but the view still refreshes.
        if (this.list != null){
            this.list.clear();
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
        void onItemLongClick(View view);
    }

    /**
     * Takes effect only on the next bind, since no refresh is triggered here.
     */
    public void setUserPhoto(Drawable userPhoto) {
        this.userPhoto = userPhoto;
    }
}
