/*
 * Backs a time picker with one row per day, each holding a nested grid whose adapter receives that
 * day's detail entries and the nickname. The day list is never null: the constructor substitutes
 * an empty list and setTimeList ignores null, so getItemCount can read its size directly.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.TimeListBeanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Day list for picking a time. Each day row holds a four-column grid run by SelectTimeSlotAdapter,
 * which gets the same nickname.
 */
public class SelectTimeAdapter extends RecyclerView.Adapter {

    private List<TimeListBeanInfo> timeList;
    /**
     * Passed unchanged to every SelectTimeSlotAdapter this adapter creates.
     */
    String nickname;
    private Context context;

    public SelectTimeAdapter(String nickname, Context context, List<TimeListBeanInfo> timeListBeanInfos) {
        if (timeListBeanInfos == null) {
            timeList = new ArrayList<TimeListBeanInfo>();
        } else {
            timeList = timeListBeanInfos;
        }
        this.nickname = nickname;
        this.context = context;
    }

    /**
     * A null argument leaves the current list and rows untouched.
     */
    public void setTimeList(List<TimeListBeanInfo> timeList) {
        if (timeList != null) {
            this.timeList = timeList;
            notifyDataSetChanged();
        }
    }

    @Override
    public SelectTimeDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SelectTimeDayViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list so the row keeps its full width; without a parent it would wrap
        // to the day label and squeeze the four-column grid.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_selecttime_layoutitem, parent, false);
        return new SelectTimeDayViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindDay((SelectTimeDayViewHolder) holder, position);
    }

    public void bindDay(SelectTimeDayViewHolder holder, int position) {
        holder.dayLabel.setText(timeList.get(position).getDay());
        // Builds a new layout manager and slot adapter on every bind, so a recycled row shows only
        // the newly bound day's slots.
        holder.timeGridView.setLayoutManager(new GridLayoutManager(context, 4));
        holder.timeGridView.setAdapter(new SelectTimeSlotAdapter(nickname, context, timeList.get(position).getDetail()));
    }

    @Override
    public int getItemCount() {
        return timeList.size();
    }

    class SelectTimeDayViewHolder extends RecyclerView.ViewHolder {
        RecyclerView timeGridView;
        TextView dayLabel;

        public SelectTimeDayViewHolder(View itemView) {
            super(itemView);
            timeGridView = itemView.findViewById(R.id.item_select_timegrid);
            dayLabel = itemView.findViewById(R.id.item_select_day);
        }
    }
}
