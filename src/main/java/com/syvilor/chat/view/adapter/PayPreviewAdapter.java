/*
 * Shows recharge options, each row pairing a coin-count label with a price button; tapping a
 * button posts a PayEvent holding that price string for a subscriber elsewhere. The two lists are
 * parallel: position i in amounts and in coinLabels describe the same option, and setData replaces
 * both together.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.eventbean.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PayPreviewAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The row count comes from this list, so coinLabels must hold at least as many entries.
     */
    private List<String> amounts;
    private List<String> coinLabels;

    public PayPreviewAdapter(Context context, List<String> amounts, List<String> coinLabels) {
        this.context = context;
        this.amounts = amounts;
        this.coinLabels = coinLabels;
    }

    public void setData(List<String> amounts, List<String> coinLabels) {
        this.amounts = amounts;
        this.coinLabels = coinLabels;
        notifyDataSetChanged();
    }

    @Override
    public PayPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindAmount((PayPreviewViewHolder) holder, position);
    }


    public PayPreviewViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.adapter_pay_preview_item, null);
        return new PayPreviewViewHolder(root);
    }

    public void bindAmount(PayPreviewViewHolder holder, final int position) {
        // With amounts ["6", "30"] and coinLabels ["60", "300"], row 1 shows "300映币" and a button
        // reading "￥30元".
        holder.labelView.setText(coinLabels.get(position) + "映币");
        holder.amountButton.setText("￥" + amounts.get(position) + "元");
        holder.amountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the amount when tapped, from the current amounts field, at the position
                // captured during bind.
                String selectedAmount = amounts.get(position);
                EventBus.getDefault().post(new PayEvent(selectedAmount));
            }
        });
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    protected class PayPreviewViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        TextView labelView;
        Button amountButton;

        public PayPreviewViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_pay_money_list_item_root);
            // Fixed row height from a dimen, set because the row is inflated without a parent.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.adapter_pay_preview_money_list_item_height)));
            labelView = itemView.findViewById(R.id.tv_money_number);
            amountButton = itemView.findViewById(R.id.btn_money_number);
        }
    }


}
