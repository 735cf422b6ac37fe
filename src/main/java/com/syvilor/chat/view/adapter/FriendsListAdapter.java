/*
 * Shows the friend list with avatar, nickname, sex icon and an in-call notice, and lets the user
 * request a video call. Tapping a row's call icon runs an appointment check through a new
 * AppointmentPresenterImpl. If the result reports an appointment in the current segment, a toast
 * blocks the call. Otherwise a RequestVideoEvent carrying the friend id is posted on the default
 * EventBus.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.AppointmentCallbacks;
import com.syvilor.chat.request.AppointmentPresenterImpl;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsBeanInfo;
import com.syvilor.chat.bean.IsAppoinmentBean;
import com.syvilor.chat.bean.eventbean.RequestVideoEvent;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import java.util.List;

/**
 * @category 好友列表
 * 用于显示好友列表信息
 */
public class FriendsListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FriendsBeanInfo> friends;

    public FriendsListAdapter(Context context, List<FriendsBeanInfo> friends) {
        this.context = context;
        // Stored without a null check. appendFriends checks only its argument, and getItemCount
        // calls size() on this list.
        this.friends = friends;
    }

    public void appendFriends(List<FriendsBeanInfo> data) {
        if (data != null) {
            // Adds into the list object held from the constructor or setFriends, so the caller's
            // list grows too.
            friends.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setFriends(List<FriendsBeanInfo> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriend((FriendsListViewHolder) holder, position);
    }

    public FriendsListViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.adapter_friends_list_item, null);
        return new FriendsListViewHolder(view);
    }

    public void bindFriend(FriendsListViewHolder holder, int position) {
        final FriendsBeanInfo friend = friends.get(position);
        //拿到配置信息开始配置 viewholder
        Glide.with(context)
                .load(friend.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(context))
                .crossFade()
                .into(holder.avatarImage);
        holder.nicknameText.setText(friend.getF_nickname());
        // Sex "1" picks the girl icon. Every other value, null included, picks the boy icon.
        holder.sexImage.setImageResource("1".equals(friend.getSex()) ?
                R.mipmap.icon_girl :
                R.mipmap.icon_boy
        );
        String state = friend.getState();
        // State "2" shows the in-call notice. Any other state, null included, writes a single
        // space, so a recycled holder's old notice is overwritten.
        holder.statusText.setText("2".equals(state) ? "对方正在视频中" : " ");

        holder.callVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new presenter is created on each tap and onComplete is called on it. The
                // result is handled only in this listener.
                new AppointmentPresenterImpl(new AppointmentCallbacks.ResultListener() {
                    @Override
                    public void onSuccess(IsAppoinmentBean result) {
                        // Only a segment value of 1 blocks the invite; any other value posts the
                        // event.
                        if (result.getAppointmentSegment() == 1) {
                            ToastUtils.show(context, "你在当前时段有预约未处理...暂不能邀请视频哦~");
                        } else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RequestVideoEvent(friend.getFriendId()));
                        }
                    }

                    @Override
                    public void onAppointmentError(ErrorMessage errorMessage) {
                        ToastUtils.show(context, errorMessage.message());
                    }
                }).onComplete();
            }
        });

    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    protected class FriendsListViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootLayout;
        TextView nicknameText;
        TextView statusText;
        ImageView avatarImage;
        ImageView sexImage;
        ImageView callVideoButton;

        public FriendsListViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_friends_list_item_root);
            // The root gets match-parent width and a fixed height from the dimension resource,
            // truncated to int.
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.activity_friends_list_item_height))
            );
            nicknameText = itemView.findViewById(R.id.tv_user_nickname);
            statusText = itemView.findViewById(R.id.tv_status);
            avatarImage = itemView.findViewById(R.id.iv_user_avatar);
            sexImage = itemView.findViewById(R.id.iv_user_sex);
            callVideoButton = itemView.findViewById(R.id.iv_user_call_video);
        }
    }
}
