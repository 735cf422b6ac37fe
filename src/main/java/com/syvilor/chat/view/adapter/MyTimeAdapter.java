/*
 * Lists the days of a time plan, each row showing the day and a nested three-column grid of that
 * day's slots, run by MyTimeSlotAdapter. bindDay builds a fresh GridLayoutManager and slot adapter
 * on every bind, so a recycled row drops the previous day's slots. The day list is shared by
 * setDayList, which swaps the reference, and addDayList, which appends in place.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.MtTimePlanBeanInfo;

import java.util.List;

public class MyTimeAdapter extends RecyclerView.Adapter {


    private List<MtTimePlanBeanInfo> dayList;
    private Context context;

    public MyTimeAdapter(Context context, List<MtTimePlanBeanInfo> dayList) {
        this.context = context;
        this.dayList = dayList;
    }

    public void setDayList(List<MtTimePlanBeanInfo> dayList) {
        this.dayList = dayList;
        notifyDataSetChanged();
    }

    /**
     * 在列表尾添加更多数据
     *
     * @param list 添加到列表中的更多数据
     */
    public void addDayList(List<MtTimePlanBeanInfo> list) {
        // Does nothing when either list is null; otherwise it grows the list object the adapter
        // holds and redraws every row.
        if (dayList != null && list != null) {
            dayList.addAll(list);
            notifyDataSetChanged();

        }
    }

    @Override
    public MyTimeDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindDay((MyTimeDayViewHolder) holder, position);
    }


    public MyTimeDayViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed here, so the holder sets the row's layout params itself.
        View root = View.inflate(context, R.layout.adapter_my_time_list_item, null);
        return new MyTimeDayViewHolder(root);
    }

    public void bindDay(MyTimeDayViewHolder holder, int position) {
        MtTimePlanBeanInfo dayInfo = dayList.get(position);
        holder.dayView.setText(dayInfo.getDay());
        holder.slotList.setLayoutManager(new GridLayoutManager(context, 3));
        holder.slotList.setAdapter(new MyTimeSlotAdapter(context, dayInfo.getDetail()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return dayList.size();
    }

    protected class MyTimeDayViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        TextView dayView;
        RecyclerView slotList;

        public MyTimeDayViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_my_time_list_item_root);
            // Sets match-parent width and wrap-content height on the row view after the parentless
            // inflate.
            rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dayView = itemView.findViewById(R.id.tv_my_time_list_item_time);
            slotList = itemView.findViewById(R.id.rv_my_time_list_item_list);
        }
    }


}
