/*
 * Shows earning records, one row per EarningRecordBeanPay_log, copying the nickname, amount, type
 * and creation time into four text views. The list comes from the constructor or setRecords and is
 * used without copying. appendRecords adds to it only when both lists are non-null.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.EarningRecordBeanPay_log;

import java.util.List;

/**
 * @category 收益记录
 * 用于显示收益记录信息
 */
public class EarningRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<EarningRecordBeanPay_log> records;

    public EarningRecordAdapter(Context context, List<EarningRecordBeanPay_log> records) {
        this.context = context;
        // Stored without a null check, and getItemCount calls size() on it. A null list therefore
        // has to be replaced through setRecords before the RecyclerView asks for a count.
        this.records = records;
    }

    public void setRecords(List<EarningRecordBeanPay_log> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public void appendRecords(List<EarningRecordBeanPay_log> data) {
        if (records != null && data != null) {
            // This grows the list object given earlier, so the caller's list changes as well.
            records.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecord((EarningRecordViewHolder) holder, position);
    }

    public EarningRecordViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent; the row height is set in the holder constructor instead.
        View view = View.inflate(context, R.layout.adapter_earning_record_item, null);
        return new EarningRecordViewHolder(view);
    }

    public void bindRecord(EarningRecordViewHolder holder, int position) {
        EarningRecordBeanPay_log earningRecordBean = records.get(position);
        holder.userText.setText(earningRecordBean.getU_nickname());
        holder.numberText.setText(earningRecordBean.getPay_money());
        holder.typeText.setText(earningRecordBean.getPay_type());
        holder.timeText.setText(earningRecordBean.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    protected class EarningRecordViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootLayout;
        TextView userText;
        TextView numberText;
        TextView typeText;
        TextView timeText;

        public EarningRecordViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_earning_record_item_root);
            // Each row's root gets match-parent width and a fixed height from the dimension
            // resource, truncated to int. These params replace whatever the inflated layout had.
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.adapter_earning_record_list_item_height))
            );
            userText = itemView.findViewById(R.id.tv_earning_record_user);
            numberText = itemView.findViewById(R.id.tv_earning_record_number);
            typeText = itemView.findViewById(R.id.tv_earning_record_type);
            timeText = itemView.findViewById(R.id.tv_earning_record_time);
        }

    }

}
