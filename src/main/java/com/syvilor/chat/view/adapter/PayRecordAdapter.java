/*
 * Lists recharge records, showing each record's pay type, amount in yuan and creation time.
 * setRecordList swaps the list, and addRecordList appends a further page into the same list; both
 * redraw every row.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.PayRecordBeanPay_log;

import java.util.List;

/**
 * 充值记录
 */
public class PayRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null while the adapter is attached, since getItemCount reads its size directly.
     */
    private List<PayRecordBeanPay_log> recordList;

    public PayRecordAdapter(Context context, List<PayRecordBeanPay_log> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    public void setRecordList(List<PayRecordBeanPay_log> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @Override
    public PayRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindRecord((PayRecordViewHolder) holder, position);
    }


    public PayRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Parentless inflate; the holder sets the row size itself.
        View root = View.inflate(context, R.layout.adapter_pay_record_item, null);
        return new PayRecordViewHolder(root);
    }

    public void bindRecord(PayRecordViewHolder holder, int position) {
        final PayRecordBeanPay_log record = recordList.get(position);
        // Fields are shown as returned, with fixed suffixes appended: a pay_money of 50 shows as
        // "50元".
        holder.methodView.setText(record.getPaytype() + "充值:");
        holder.numberView.setText(record.getPay_money() + "元");
        holder.timeView.setText(record.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * 在列表尾添加更多数据
     *
     * @param list 添加到列表中的更多数据
     */
    public void addRecordList(List<PayRecordBeanPay_log> list) {
        // Does nothing if either list is null; it appends in place, so the list object handed to
        // the constructor or to setRecordList grows as well.
        if (recordList != null && list != null) {
            recordList.addAll(list);
            notifyDataSetChanged();
        }
    }

    protected class PayRecordViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        TextView methodView;
        TextView numberView;
        TextView timeView;

        public PayRecordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_pay_record_item_root);
            // Match-parent width and a fixed height from a dimen for every record row.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.adapter_pay_record_list_item_height)));
            methodView = itemView.findViewById(R.id.tv_pay_record_method);
            numberView = itemView.findViewById(R.id.tv_pay_record_number);
            timeView = itemView.findViewById(R.id.tv_pay_record_time);
        }
    }


}
