/*
 * Shows one day's time slots with their time range and price, and opens a change/delete menu for
 * slots whose status is not "1". bindSlot styles each slot by status and, for the open ones, sets
 * a click listener that builds a PopupWindow. Choosing an entry posts a MyReserveOperationEvent
 * carrying that slot's detail object, then closes the popup. MyTimeAdapter creates one instance
 * per day row with that day's detail array, and the adapter keeps no other state.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.MtTimePlanBeanInfoDetail;
import com.syvilor.chat.bean.eventbean.MyReserveOperationEvent;
import com.syvilor.chat.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class MyTimeSlotAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Slots for one day; may be null, which getItemCount treats as empty.
     */
    private MtTimePlanBeanInfoDetail[] details;

    public MyTimeSlotAdapter(Context context, MtTimePlanBeanInfoDetail[] details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public MyTimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindSlot((MyTimeSlotViewHolder) holder, position);
    }


    public MyTimeSlotViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.adapter_my_time_list_item_item, null);
        return new MyTimeSlotViewHolder(root);
    }

    public void bindSlot(MyTimeSlotViewHolder holder, int position) {
        final MtTimePlanBeanInfoDetail detail = details[position];
        // getStatus must be non-null, since equals is called on it. Status "1" draws white text on
        // the other background and turns clicks off; setClickable(false) also keeps taps from
        // reaching a listener left from an earlier bind of this recycled holder.
        if (detail.getStatus().equals("1")) {
            holder.timeView.setTextColor(Color.WHITE);
            holder.moneyView.setTextColor(Color.WHITE);
            holder.backgroundView.setBackgroundResource(R.drawable.my_reserve_item_item_other_bg);
            holder.rootView.setClickable(false);
            holder.rootView.setFocusable(false);
        } else {
            holder.timeView.setTextColor(context.getResources().getColor(R.color.defaultMiddleColor));
            holder.moneyView.setTextColor(Color.parseColor("#50b5eb"));
            holder.backgroundView.setBackgroundResource(R.drawable.my_reserve_item_item_bg);
            holder.rootView.setClickable(true);
            holder.rootView.setFocusable(true);
            holder.rootView.requestFocus();
            // Each bind sets a new listener tied to this slot's detail, replacing the one from the
            // holder's previous bind.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.log(" 点击事件是接收到了的哦~  来自MyReserveTime~ Item~");
                    try {
                        // A new popup is built on every tap; the final window is captured by the
                        // menu listener so that the listener can dismiss it.
                        View root = View.inflate(context, R.layout.popup_window_my_reserve_item_menu, null);
                        final PopupWindow window = new PopupWindow(root, (int) context.getResources().getDimension(R.dimen.popup_window_my_reserve_item_menu_width),
                                (int) context.getResources().getDimension(R.dimen.popup_window_my_reserve_item_menu_height), true);
                        TextView changeView = root.findViewById(R.id.tv_change);
                        TextView deleteView = root.findViewById(R.id.tv_delete);
                        // One listener serves both entries and chooses by view id; any other id
                        // posts nothing, and every path dismisses the popup.
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_change:
                                        Logger.log("收到点击事件了~~ 这是修改的额~");
                                        EventBus.getDefault()
                                                .post(new MyReserveOperationEvent(detail, MyReserveOperationEvent.Operation.CHANGE));
                                        break;
                                    case R.id.tv_delete:
                                        Logger.log("收到点击事件了~~ 这是删除的额~");
                                        EventBus.getDefault()
                                                .post(new MyReserveOperationEvent(detail, MyReserveOperationEvent.Operation.DELETE));
                                        break;
                                }
                                window.dismiss();
                            }
                        };
                        changeView.setOnClickListener(listener);
                        deleteView.setOnClickListener(listener);
                        Logger.log("popup的点击事件设置完毕~");
                        window.setFocusable(true);
                        window.setTouchable(true);
                        // A background drawable combined with outside touch lets a tap outside the
                        // popup close it.
                        window.setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
                        window.setOutsideTouchable(true);
                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                Logger.log("OK了~pop隐藏了哦~");
                            }
                        });
                        Logger.log("准备显示popup");
                        // Anchored below the v_anchor child found inside the tapped slot view.
                        window.showAsDropDown(view.findViewById(R.id.v_anchor));
                        Logger.log("显示完毕~");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Joins start and end with a hyphen, so 09:00 and 10:00 show as "09:00-10:00".
        holder.timeView.setText(detail.getStart_time() + "-" + detail.getEnd_time());
        holder.moneyView.setText(detail.getMoney());
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.length;
    }

    protected class MyTimeSlotViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        ViewGroup backgroundView;
        TextView timeView;
        TextView moneyView;

        /**
         * As an inner class it reads the adapter's context to give each slot a fixed width and
         * height from dimens, after the parentless inflate.
         */
        public MyTimeSlotViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_my_time_list_item_item_root);
            rootView.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.my_reserve_plan_item_item_width), (int) context.getResources().getDimension(R.dimen.my_reserve_plan_item_item_height)));
            backgroundView = itemView.findViewById(R.id.ll_my_time_list_item_item_bg);
            timeView = itemView.findViewById(R.id.tv_my_time_list_item_item_time);
            moneyView = itemView.findViewById(R.id.tv_my_time_list_item_item_money);
        }
    }


}
