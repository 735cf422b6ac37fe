/*
 * Lists friend-request and missed-video messages. A row's look depends on its type and, for
 * add_friend, on status codes "0" to "5". Pending rows ("0") show agree and reject buttons. A
 * click sends AddFriendResultRequest with friend_id, status and message_id, then updates the item
 * and the row locally. The adapter is itself the listener for every such request, so onStart and
 * onError show toasts no matter which row sent it.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.VoidDefaultCallback;
import com.syvilor.chat.request.AddFriendResultRequest;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsRequestMessageBeanInfo;
import com.syvilor.chat.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 用于显示好友请求信息
 */
public class FriendRequestAdapter extends RecyclerView.Adapter implements VoidDefaultCallback.ResultListener {
    private Context context;
    private List<FriendsRequestMessageBeanInfo> requests;

    /**
     * 获取好友请求列表
     *
     * @param context  上下文
     * @param requests 好友请求列表
     */
    public FriendRequestAdapter(Context context, List<FriendsRequestMessageBeanInfo> requests) {
        this.context = context;
        // Stored without a null check; getItemCount calls size() on it.
        this.requests = requests;
    }

    public void appendRequests(List<FriendsRequestMessageBeanInfo> data) {
        if (requests != null && data != null) {
            // Appends into the list object held from the constructor or setRequests, so the
            // caller's list grows too.
            requests.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setRequests(List<FriendsRequestMessageBeanInfo> requests) {
        this.requests = requests;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRequest((FriendRequestViewHolder) holder, position);
    }

    /**
     * 显示好友请求详情列表
     */
    public FriendRequestViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.adapter_friends_request_message_detail_list_item, null);
        return new FriendRequestViewHolder(view);
    }

    public void bindRequest(final FriendRequestViewHolder holder, int position) {
        //拿到配置信息开始配置 viewholder
        final FriendsRequestMessageBeanInfo item = requests.get(position);
        holder.timeText.setText(item.getCreate_time());
        String nickname = item.getNickname();
        // Nicknames longer than 8 characters are cut to the first 8 plus "...". For example, a
        // 10-character name shows its first 8 characters and the ellipsis. A null nickname is left
        // alone and prints as "null" in the sentences below.
        if (!TextUtils.isEmpty(nickname)) {
            if (nickname.length() > 8)
                nickname = nickname.substring(0, 8) + "...";
        }
        holder.contentText.setText(nickname + " 请求加你为好友!");
        String type = item.getType();
        // "add_friend" and "miss_live" rows set the views in this method; any other type only
        // hides the buttons and the label.
        if ("add_friend".equals(type)) {
            String status = item.getStatus();
            // Status "0" is the only case that shows buttons or sets click listeners.
            if ("0".equals(status)) {
                holder.agreeButton.setVisibility(View.VISIBLE);
                holder.rejectButton.setVisibility(View.VISIBLE);
                holder.agreedText.setVisibility(View.INVISIBLE);
                holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("friend_id", item.getSend_uid());
                        // Agree sends status "1" and reject sends "0". Locally the item becomes
                        // "1" or "2", the two codes this method draws as agreed or rejected on a
                        // later bind.
                        params.put("status", "1");
                        params.put("message_id", item.getMessage_id());
                        new AddFriendResultRequest(FriendRequestAdapter.this).send(params);
                        // The row switches to its answered look as soon as the request is sent,
                        // without waiting for the result, and the item keeps it for a rebind.
                        item.setStatus("1");
                        holder.agreeButton.setVisibility(View.INVISIBLE);
                        holder.rejectButton.setVisibility(View.INVISIBLE);
                        holder.agreedText.setVisibility(View.VISIBLE);
                        holder.feedbackButton.setVisibility(View.GONE);
                        holder.agreedText.setText("已同意");
                    }
                });
                holder.rejectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("friend_id", item.getSend_uid());
                        params.put("status", "0");
                        params.put("message_id", item.getMessage_id());
                        new AddFriendResultRequest(FriendRequestAdapter.this).send(params);
                        // Rejection is stored as "2" so that a rebind takes the "2" branch and
                        // shows the rejected label.
                        item.setStatus("2");
                        holder.agreeButton.setVisibility(View.INVISIBLE);
                        holder.rejectButton.setVisibility(View.INVISIBLE);
                        holder.agreedText.setVisibility(View.VISIBLE);
                        holder.feedbackButton.setVisibility(View.GONE);
                        holder.agreedText.setText("已拒绝");
                    }
                });
            } else if ("1".equals(status)) {
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("已同意");
            } else if ("2".equals(status)) {
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("已拒绝");
            } else if ("3".equals(status)) {
                // Statuses "3", "4" and "5" replace the content line with their own sentence and
                // blank the label.
                holder.contentText.setText(nickname + "已同意您的好友请求!");
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("");
            } else if ("4".equals(status)) {
                holder.contentText.setText(nickname + "已拒绝您的好友请求!");
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("");
            } else if ("5".equals(status)) {
                holder.contentText.setText("已向" + nickname + "发送好友请求!");
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("");
            } else {
                // An unknown status shows the item's own message text in place of the request
                // sentence.
                holder.contentText.setText(item.getMessage());
                holder.agreeButton.setVisibility(View.INVISIBLE);
                holder.rejectButton.setVisibility(View.INVISIBLE);
                holder.agreedText.setVisibility(View.VISIBLE);
                holder.feedbackButton.setVisibility(View.GONE);
                holder.agreedText.setText("");
            }
        } else if ("miss_live".equals(type)) {
            // A missed-video row shows only its content line, with no buttons or label.
            holder.agreeButton.setVisibility(View.INVISIBLE);
            holder.rejectButton.setVisibility(View.INVISIBLE);
            holder.agreedText.setVisibility(View.INVISIBLE);
            holder.feedbackButton.setVisibility(View.GONE);
            holder.contentText.setText("来自" + nickname + "的未接视频！");
        } else {
            // Here the content line keeps the request sentence set above.
            holder.agreeButton.setVisibility(View.INVISIBLE);
            holder.rejectButton.setVisibility(View.INVISIBLE);
            holder.agreedText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    protected class FriendRequestViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootLayout;
        private TextView timeText;
        private TextView titleText;
        private TextView contentText;
        private TextView agreedText;
        private Button rejectButton;
        private Button agreeButton;
        private Button feedbackButton;

        public FriendRequestViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_new_message_time);
            titleText = itemView.findViewById(R.id.tv_new_message_title);
            contentText = itemView.findViewById(R.id.tv_message_content);
            agreedText = itemView.findViewById(R.id.tv_agreed);
            rejectButton = itemView.findViewById(R.id.btn_reject);
            agreeButton = itemView.findViewById(R.id.btn_agree);
            feedbackButton = itemView.findViewById(R.id.btn_feedback);
            rootLayout = itemView.findViewById(R.id.ll_message_list_item_root);
            // The root gets match-parent width and a fixed row height from the dimension resource,
            // truncated to int.
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.adapter_friend_request_message_list_item_height))
            );
        }
    }

    /**
     * Runs for every AddFriendResultRequest this adapter sends. The toast text does not depend on
     * which row or button sent it.
     */
    @Override
    public void onStart() {
        ToastUtils.show(context, "已处理");
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Shows the text from errorMessage.message() for a failed request.
        ToastUtils.show(context, errorMessage.message());
    }
}
