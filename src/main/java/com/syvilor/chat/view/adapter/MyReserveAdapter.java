/*
 * Shows a list of reservation orders, one row per MyReserveBeanInfo, with avatar, nickname, ID,
 * hobby tags, reservation time, amount and a footer that depends on the order status.
 * onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and bindReserveItem. Those
 * read the list field that the constructor, setReserveList and addReserveList share. Each bind
 * rebuilds the tag rows and resets visibility, colors and row height from the order status,
 * because holders are recycled between orders. For status 1 with the other side online, tapping
 * the call button posts a StartReserveVideoEvent on the default EventBus for a subscriber
 * elsewhere.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.MyReserveBeanInfo;
import com.syvilor.chat.bean.eventbean.StartReserveVideoEvent;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ShapeUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyReserveAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backing list, read by position in bindReserveItem and by size in getItemCount, so it must be
     * non-null once the adapter is attached; addReserveList appends into this same object.
     */
    private List<MyReserveBeanInfo> reserveList;

    /**
     * Background colors for hobby tags. The tag at index i of the hobbies array gets
     * tagColors[i % 5], so a sixth tag starts the colors again.
     */
    private String[] tagColors = new String[]{
            "#80cdf7",
            "#7cf2d8",
            "#ffc35f",
            "#ff8c9a",
            "#d0a7f4"
    };

    public MyReserveAdapter(Context context, List<MyReserveBeanInfo> reserveList) {
        this.context = context;
        this.reserveList = reserveList;
    }

    /**
     * Swaps in the given list reference itself and redraws every row.
     */
    public void setReserveList(List<MyReserveBeanInfo> reserveList) {
        this.reserveList = reserveList;
        notifyDataSetChanged();
    }

    @Override
    public MyReserveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        bindReserveItem((MyReserveViewHolder) holder, position);
    }


    /**
     * Inflated with no parent, so bindReserveItem sets rootLayout's width and height on every
     * bind.
     */
    public MyReserveViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(context, R.layout.adapter_my_reserve_list_item, null);
        return new MyReserveViewHolder(root);
    }

    public void bindReserveItem(MyReserveViewHolder holder, int position) {
        MyReserveBeanInfo reserve = reserveList.get(position);
        // Loads the avatar into a circle-cropped image, showing default_avatar until the load
        // finishes.
        Glide
                .with(context)
                .load(reserve.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .transform(new GlideCircleTransform(context))
                .crossFade()
                .into(holder.avatarView);
        holder.nicknameView.setText(reserve.getNickname());
        holder.idView.setText("ID:" + reserve.getIsauth_uid());

        String[] tags = reserve.getHobbies();
        // A null or empty hobbies array hides the tag area with INVISIBLE, which keeps its space
        // in the layout.
        if (tags != null && tags.length > 0) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            try {
                // Clears the tag rows left from the previous order this holder showed; without it,
                // a recycled row would stack old and new tags.
                holder.tagsLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Collects the tags that are neither empty nor whitespace-only; this list only decides
            // whether the tag area is filled or hidden.
            List<String> filterTags = new ArrayList<String>();
            for (int i = 0; i < tags.length; i++) {
                String tag = tags[i];
                if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(tag.trim())) {
                    filterTags.add(tag);
                }
            }
            if (filterTags.size() > 0) {
                LinearLayout linearLayout = null;
                // Starts a new horizontal row at every third index, so up to three tags share a
                // row: seven tags start rows at i = 0, 3 and 6, holding 3, 3 and 1 tags. Because i
                // = 0 always opens a row, linearLayout is set before the first addView.
                for (int i = 0; i < tags.length; i++) {
                    if (i % 3 == 0) {//换行 添加新行
                        linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llLayoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.my_reserve_list_tags_top_margin);
                        linearLayout.setLayoutParams(llLayoutParams);
                        linearLayout.setGravity(Gravity.CENTER);
                        holder.tagsLayout.addView(linearLayout);
                    }
                    TextView textView = new TextView(context);
                    textView.setText(tags[i]);
                    textView.setTextColor(Color.WHITE);
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.my_reserve_list_tags_text_size));
                    // Rounded background from ShapeUtils in the tag's color; with seven tags, tags
                    // 5 and 6 reuse the first two colors.
                    textView.setBackgroundDrawable(ShapeUtils.createRoundShape(50.0F, Color.parseColor(tagColors[i % tagColors.length])));
                    textView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.my_reserve_list_tags_width), (int) context.getResources().getDimension(R.dimen.my_reserve_list_tags_height));
                    // Every tag gets this left margin, the first in a row included, which spaces
                    // the tags apart.
                    textParams.leftMargin = (int) context.getResources().getDimension(R.dimen.my_reserve_list_tags_left_margin);
                    textView.setLayoutParams(textParams);
                    linearLayout.addView(textView);
                }
            } else {
                holder.tagsLayout.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.tagsLayout.setVisibility(View.INVISIBLE);
        }

        holder.reserveTimeView.setText(reserve.getReserve_time());
        holder.moneyView.setText(reserve.getPayment_amount());


        // Each status sets the footer, finish icon, time color and row height, so a recycled
        // holder does not keep another order's look; a status outside 0 to 3 matches no case and
        // leaves these views as they were last set.
        switch (reserve.getOrder_status()) {
            case 0:

                // Status 0 hides both the footer and the finish icon.
                holder.currentRunningLayout.setVisibility(View.GONE);
                holder.finishIcon.setVisibility(View.GONE);
                holder.reserveTimeView.setTextColor(context.getResources().getColor(R.color.defaultMiddleColor));

                // Statuses 0, 2 and 3 use my_reserve_item_height; status 1, the only case that
                // shows currentRunningLayout, uses my_reserve_current_running_item_height.
                LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.my_reserve_item_height));
                holder.rootLayout.setLayoutParams(layoutParams0);
                break;
            case 1:
                // Status 1 always shows the footer: state 0 gets the offline label with the call
                // button hidden, and any other state shows the call button instead.
                if (reserve.getState() == 0) {//未上线
                    holder.currentRunningLayout.setVisibility(View.VISIBLE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.reserveTimeView.setTextColor(context.getResources().getColor(R.color.defaultMiddleColor));

                    holder.stateView.setText("对方未上线");
                    holder.offlineTextView.setVisibility(View.VISIBLE);
                    holder.onlineButton.setVisibility(View.GONE);

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.my_reserve_current_running_item_height));
                    holder.rootLayout.setLayoutParams(layoutParams1);

                } else {//已上线可接通
                    holder.currentRunningLayout.setVisibility(View.VISIBLE);
                    holder.finishIcon.setVisibility(View.GONE);
                    holder.reserveTimeView.setTextColor(context.getResources().getColor(R.color.defaultMiddleColor));

                    holder.stateView.setText("对方已上线");
                    holder.offlineTextView.setVisibility(View.GONE);
                    holder.onlineButton.setVisibility(View.VISIBLE);
                    // Replaced on every bind, so the listener posts the ids of the order currently
                    // bound to this holder, taken from this reserve object.
                    holder.onlineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.log("收到拨打视频的回调了~");
                            // Carries isauth_uid, aid and orderid; the adapter itself starts
                            // nothing.
                            EventBus.getDefault().post(new StartReserveVideoEvent(reserve.getIsauth_uid(), reserve.getAid(), reserve.getOrderid()));
                        }
                    });

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.my_reserve_current_running_item_height));
                    holder.rootLayout.setLayoutParams(layoutParams2);

                }
                break;
            // Statuses 2 and 3 differ only in the finish icon image, and both gray out the
            // reservation time with a fixed color.
            case 2:
                holder.currentRunningLayout.setVisibility(View.GONE);
                holder.finishIcon.setImageResource(R.mipmap.reserve_failed_finished);
                holder.finishIcon.setVisibility(View.VISIBLE);
                holder.reserveTimeView.setTextColor(Color.parseColor("#e6e6e6"));

                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.my_reserve_item_height));
                holder.rootLayout.setLayoutParams(layoutParams2);
                break;
            case 3:
                holder.currentRunningLayout.setVisibility(View.GONE);
                holder.finishIcon.setImageResource(R.mipmap.reserve_success_finished);
                holder.finishIcon.setVisibility(View.VISIBLE);
                holder.reserveTimeView.setTextColor(Color.parseColor("#e6e6e6"));

                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(R.dimen.my_reserve_item_height));
                holder.rootLayout.setLayoutParams(layoutParams3);
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Reads the size of the list directly, so the list must not be null.
        return reserveList.size();
    }

    /**
     * Inner class that finds every child view once, so each bind only sets values.
     */
    protected class MyReserveViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView finishIcon;
        private TextView nicknameView;
        private TextView idView;
        private LinearLayout tagsLayout;
        private TextView reserveTimeView;
        private TextView moneyView;
        private TextView stateView;
        private TextView offlineTextView;
        private Button onlineButton;
        private LinearLayout currentRunningLayout;
        private LinearLayout rootLayout;

        public MyReserveViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_anchor_avatar);
            finishIcon = itemView.findViewById(R.id.iv_reserve_finish);
            nicknameView = itemView.findViewById(R.id.tv_anchor_nickname);
            idView = itemView.findViewById(R.id.tv_anchor_id);
            tagsLayout = itemView.findViewById(R.id.ll_anchor_tags);
            reserveTimeView = itemView.findViewById(R.id.t_reserve_time);
            moneyView = itemView.findViewById(R.id.t_reserve_money);
            stateView = itemView.findViewById(R.id.tv_Online_state);
            offlineTextView = itemView.findViewById(R.id.tv_offline_text);
            onlineButton = itemView.findViewById(R.id.tv_online_btn);
            currentRunningLayout = itemView.findViewById(R.id.ll_my_reserve_current_running);
            rootLayout = itemView.findViewById(R.id.ll_my_reserve_list_root);

        }
    }


    /**
     * 在列表尾添加更多数据
     *
     * @param list 添加到列表中的更多数据
     */
    public void addReserveList(List<MyReserveBeanInfo> list) {
        // Does nothing if either list is null; otherwise appends in place and redraws all rows,
        // not just the new range.
        if (reserveList != null && list != null) {
            reserveList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
