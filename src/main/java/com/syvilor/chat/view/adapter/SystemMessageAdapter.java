/*
 * Lists system messages, showing each one's creation time and text in a fixed-height row. The list
 * can be replaced with setMessages or extended with addMessages, and both rebind the whole list.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.SystemMessageBeanInfo;

import java.util.List;

/**
 * 系统消息页面列表适配器
 */

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder> {
    /**
     * The adapter keeps the caller's list itself, not a copy, so addMessages changes that same
     * list.
     */
    private List<SystemMessageBeanInfo> messages;
    private Context context;

    public SystemMessageAdapter(Context context, List<SystemMessageBeanInfo> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * A null list here makes the next getItemCount throw, because size() is called on it.
     */
    public void setMessages(List<SystemMessageBeanInfo> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public SystemMessageViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.adapter_system_message_detail_list_item, null);
        return new SystemMessageViewHolder(v);
    }

    public void bindHolder(SystemMessageViewHolder holder, int position) {
        SystemMessageBeanInfo message = messages.get(position);
        holder.time.setText(message.getCreate_time());
        holder.content.setText(message.getMessage());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * This does nothing if either list is null. Otherwise the held list must accept addAll, so an
     * unmodifiable list would throw.
     */
    public void addMessages(List<SystemMessageBeanInfo> newMessages) {
        if (messages != null && newMessages != null) {
            messages.addAll(newMessages);
            notifyDataSetChanged();
        }
    }

    protected class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        ViewGroup root;
        TextView content;
        TextView time;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_message_list_item_root);
            // The row is inflated with no parent, so its height is set here from a dimension
            // resource, with the width matching the parent.
            root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.adapter_system_message_list_item_height)));
            content = itemView.findViewById(R.id.tv_message_content);
            time = itemView.findViewById(R.id.tv_new_message_time);
        }
    }
}
