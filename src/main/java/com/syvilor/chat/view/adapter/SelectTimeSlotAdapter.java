/*
 * Shows an array of time slots as a list and books one through a confirm dialog. Tapping an
 * enabled slot opens a centred dialog with the recipient's formatted nickname, the slot price in
 * red, and the user's gold balance, which is fetched in the background and filled in when it
 * arrives. Confirming sends an order with the slot's aid. Success and failure both post
 * UpdateSelectTimeListEvent, close the dialog and end the loading indicator. The loading indicator
 * is only used when the context is a SelectTimeListActivity.
 */
package com.syvilor.chat.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.DefaultActionCallbacks;
import com.syvilor.chat.callback.PayUserNumberCallbacks;
import com.syvilor.chat.request.AddChatOrderPresenter;
import com.syvilor.chat.request.UserGoldPresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayUserNumberBean;
import com.syvilor.chat.bean.TimeListBeanInfoDetail;
import com.syvilor.chat.bean.eventbean.UpdateSelectTimeListEvent;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.NicknameFormatter;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.activity.SelectTimeListActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 选择时间列表适配器
 */

public class SelectTimeSlotAdapter extends RecyclerView.Adapter<SelectTimeSlotAdapter.TimeViewHolder> {
    private Context context;
    /**
     * Slots are read by adapter position, and each click handler looks up its entry again when it
     * fires.
     */
    private TimeListBeanInfoDetail[] timeList;
    /**
     * Set only when the context passed in is a SelectTimeListActivity, so every loading call below
     * checks it for null first.
     */
    private SelectTimeListActivity activity;
    private String nickname;
    /**
     * Holds the balance from the latest successful gold request, overwritten on each dialog
     * opening.
     */
    private String gold;

    public SelectTimeSlotAdapter(String nickname, Context context, TimeListBeanInfoDetail[] timeList) {
        this.nickname = nickname;
        this.timeList = timeList;
        this.context = context;
        // Any other kind of Context leaves this null, and the order flow then runs with no loading
        // indicator.
        activity = context instanceof SelectTimeListActivity ? (SelectTimeListActivity) context : null;
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TimeViewHolder holder, int position) {
        bindTimeItem(holder, position);
    }

    public TimeViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.activity_selecttime_itemtext, null);
        return new TimeViewHolder(v);
    }

    /**
     * `position` is final so the click handlers read `timeList[position]` at click time, not at
     * bind time.
     */
    public void bindTimeItem(TimeViewHolder holder, final int position) {
        // setOnClickListener turns clickable on, so the status check further down has to run after
        // it to disable booked slots again.
        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View dialogView = View.inflate(context, R.layout.dialog_ordertime, null);
                // The balance request runs while the dialog is already showing. Its result is
                // written straight into the dialog's view, so the field starts with its layout
                // default until the response arrives.
                new UserGoldPresenter(new PayUserNumberCallbacks.ResultListener() {
                    @Override
                    public void onSuccess(PayUserNumberBean obj) {
                        gold = obj.getInfo().getGold();
                        TextView goldText = dialogView.findViewById(R.id.dialog_ordertime_mymoney);
                        goldText.setText(gold);
                    }

                    @Override
                    public void onPayUserNumberError(ErrorMessage e) {
                        ToastUtils.showToast(context, "获取余额失败:" + e.message());
                    }
                }).request(new HashMap<String, String>());
                TextView nicknameText = dialogView.findViewById(R.id.dialog_ordertime_nike);
                nicknameText.setText("将这份礼物给\"" + NicknameFormatter.format(nickname) + "\"并完成预约");
                // The price is coloured by finding it in the text. With money "100", the label is
                // a three-character prefix, then 100, then the unit, so start is 3, end is 6, and
                // only the digits are red.
                String money = timeList[position].getMoney();
                String str = "价值：" + money + "映币";
                SpannableString sp = new SpannableString(str);
                int start = str.indexOf(money);
                int end = start + money.length();
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#e35a48"));
                // The span covers only start to end. The end-inclusive flag matters only if text
                // is later inserted at the end, which this TextView never gets.
                sp.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView priceText = dialogView.findViewById(R.id.dialog_ordertime_ordermoney);
                priceText.setText(sp);
                // The dialog is built before the buttons are wired, so their listeners can close
                // it.
                final Dialog dialog = DialogUtils.createCentreDialog(context, dialogView);
                View yesButton = dialogView.findViewById(R.id.dialog_ordertime_yes);
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //链接服务器
                        AddChatOrderPresenter orderPresenter = new AddChatOrderPresenter(new DefaultActionCallbacks.ResultListener() {
                            @Override
                            public void onSuccess(DefaultBean obj) {
                                // The list refresh event is posted on success and on error alike,
                                // so the slot statuses get reloaded whatever the outcome.
                                EventBus.getDefault().post(new UpdateSelectTimeListEvent());
                                ToastUtils.showToast(context, "预约成功！");
                                dialog.dismiss();
                                if (activity != null) {
                                    activity.dismissLoading();
                                }
                            }

                            @Override
                            public void onError(ErrorMessage e) {
                                ToastUtils.showToast(context, e.message());
                                EventBus.getDefault().post(new UpdateSelectTimeListEvent());
                                dialog.dismiss();
                                if (activity != null) {
                                    activity.dismissLoading();
                                }
                            }
                        });
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("aid", timeList[position].getAid());
                        orderPresenter.addOrder(hashMap);
                        // Loading appears after the request is sent and is hidden by whichever
                        // callback answers.
                        if (activity != null) {
                            activity.showLoading();
                        }
                    }
                });
                View noButton = dialogView.findViewById(R.id.dialog_ordertime_no);
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        Logger.info("--我擦这咋没数据呢 我看看--", timeList[position].getStart_time() + "-" + timeList[position].getEnd_time());
        holder.timeText.setText(timeList[position].getStart_time() + "-" + timeList[position].getEnd_time());
        // Only the exact string "1" disables a slot. Null or any other status leaves it clickable,
        // because equals is called on the literal.
        if ("1".equals(timeList[position].getStatus())) {
            holder.timeText.setBackgroundResource(R.drawable.time_frame_disabled);
            holder.timeText.setClickable(false);
        } else {
            holder.timeText.setBackgroundResource(R.drawable.time_frame);
            holder.timeText.setClickable(true);
        }

    }

    @Override
    public int getItemCount() {
        // timeList must be non-null, since its length is the item count.
        return timeList.length;
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.order_list_timeitem);
        }
    }


}
