/*
 * Binds OrderGirlBeanInfo items to fixed-size video cards, each with a call button and a
 * JCVideoPlayerStandard. The RecyclerView callbacks hand off to public helpers (newViewHolder,
 * bindItem, onItemAttached, stopIfPlaying), and these helpers call the base-class hooks
 * themselves. Tapping play in a card's player stores that holder in playingHolder and sends a
 * statistics request. stopVideo, or the detach of a holder whose member-ID text matches the stored
 * one, calls j() on the stored player and clears the field. A call-button tap first asks the phone
 * presenter whether a phone is bound, then opens either the call screen or the bind screen.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.DefaultAckCallback;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.StatisticsVideoOncePresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.OrderGirlBeanInfo;
import com.syvilor.chat.utils.NicknameFormatter;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ScreenUtils;
import com.syvilor.chat.view.activity.BindPhoneActivity;
import com.syvilor.chat.view.activity.CallVideoPhoneActivity;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two-column grid of video cards. At most one card's player is tracked in playingHolder, and it is
 * released when that card leaves the window or when stopVideo is called.
 */
public class CallVideoPhoneAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderGirlBeanInfo> girlList = new ArrayList<>();
    /**
     * Card width is half of ScreenUtils.getScreenWidth() minus 2, and bindItem sets the height to
     * width times 1.616, truncated. For a 1080 screen width that gives 540 - 2 = 538 wide and
     * (int) 869.408 = 869 tall.
     */
    private int itemWidth;
    private CallVideoViewHolder playingHolder = null;         //用来控制暂停的视频
    private boolean autoPlay = true;
    boolean isBusy = false;
    private List<Integer> selectedIds = new ArrayList<>();

    public CallVideoPhoneAdapter(Context context, List<OrderGirlBeanInfo> girlList) {
        this.context = context;
        // A null argument becomes an empty list, and setGirls ignores null. So girlList is never
        // null, and getItemCount and appendGirls can use it directly.
        this.girlList = girlList == null ? new ArrayList<OrderGirlBeanInfo>() : girlList;
        this.itemWidth = ScreenUtils.getScreenWidth() / 2 - 2;
    }


    public void appendGirls(List<OrderGirlBeanInfo> newGirls) {
        if (newGirls != null) {
            // This adds into the list object currently held, which is the caller's own list from
            // the constructor or setGirls, so that list grows too.
            girlList.addAll(newGirls);
            notifyDataSetChanged();
        }
    }


    /**
     * 设置最新的女神们的数据进来，进行数据的刷新
     */
    public void setGirls(List<OrderGirlBeanInfo> newGirls) {

        if (newGirls != null) {
            // The reference is taken as is, not copied. A null argument leaves the old items on
            // screen.
            this.girlList = newGirls;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CallVideoViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        onItemAttached((CallVideoViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // A card that scrolls out must release its player. Otherwise playingHolder keeps pointing
        // at a holder that is about to be recycled.
        stopIfPlaying((CallVideoViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return girlList.size();
    }

    protected class CallVideoViewHolder extends RecyclerView.ViewHolder {
        JCVideoPlayerStandard videoView;
        TextView callButton;
        TextView callButtonText;
        TextView nameText;
        TextView authIcon;
        TextView locationText;
        TextView memberIdText;
        ImageView loadingImage, avatarImage;
        FrameLayout itemLayout;


        public CallVideoViewHolder(View view) {

            super(view);
            itemLayout = view.findViewById(R.id.callvideo_item_framelayout);
            videoView = view.findViewById(R.id.callvideophone_videoview);
            callButton = view.findViewById(R.id.callvideophone_btn);
            callButtonText = view.findViewById(R.id.callvideophone_btnchar);
            avatarImage = view.findViewById(R.id.callvideo_item_avatar);

            nameText = view.findViewById(R.id.callvideophone_name);
            loadingImage = view.findViewById(R.id.callvideophone_ivloding);
            authIcon = view.findViewById(R.id.icon_authentication);
            locationText = view.findViewById(R.id.callvideophone_location);
            memberIdText = view.findViewById(R.id.callvideophone_memberid);

        }
    }

    /**
     * 停止当前正在播放的视频
     */
    public void stopVideo() {
        Logger.log("onPause~~~~~~stopVideo");
        // Only the holder recorded by the play-click listener is stopped. After the field is
        // cleared, a second call does nothing.
        if (playingHolder != null) {
            Logger.log("onPause~~~~~~playvideoView" + playingHolder);
            playingHolder.videoView.j();
            playingHolder = null;
        }
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Logger.log(" 这是  onDetachedFromRecyclerView 的回调 ");
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 这是控制 滑动，回收 ViewHolder时判断是哪个holder的视频播放了；
     */
    public void stopIfPlaying(CallVideoViewHolder holder) {
        if (playingHolder != null) {
            Logger.log("onViewDetachedFromWindow~~~~~" + playingHolder.memberIdText.getText().toString());
            // Any exception from the text comparison is printed and swallowed, so the rest of the
            // detach still runs.
            try {
                // Holders are matched by their displayed member-ID text, not by identity. Any
                // detaching holder bound to the same show_id as the stored one therefore triggers
                // the stop.
                if (holder.memberIdText.getText().toString().equals(playingHolder.memberIdText.getText().toString())) {
                    Logger.log("onPause~~~~~~onViewDetachedFromWindow");
                    playingHolder.videoView.j();
                    playingHolder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        Logger.log(" 这是  onViewDetachedFromWindow 的回调：" + holder.nameText.getText().toString());
        // The base detach hook is called here, so onViewDetachedFromWindow depends on this method
        // to reach it.
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Logger.log(" 这是  onAttachedToRecyclerView 的回调 ");
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onItemAttached(CallVideoViewHolder holder) {
        // The base attach hook is called here on behalf of onViewAttachedToWindow; the rest of the
        // method only logs.
        super.onViewAttachedToWindow(holder);
        Logger.log(" 这是  onViewAttachedToWindow 的回调 ");
    }

    /**
     * 获取 ViewHolder
     */

    public CallVideoViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent; bindItem then sets the card layout's width and height
        // explicitly.
        View view = View.inflate(context, R.layout.adapter_callvideophone_item, null);
        return new CallVideoViewHolder(view);
    }

    /**
     * 把数据帮儿道 控件上
     */
    public void bindItem(final CallVideoViewHolder holder, final int position) {
        final OrderGirlBeanInfo girl = girlList.get(position);
        // Size is reapplied on every bind from itemWidth, so every card gets the same width and
        // height.
        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (itemWidth * 1.616);
        holder.itemLayout.setLayoutParams(layoutParams);
        holder.locationText.setText(girl.getLocation());
        holder.memberIdText.setText("映社号:" + girl.getShow_id());
        holder.nameText.setText(NicknameFormatter.format(girl.getNickname()));
       /*判断是否可以邀请*/
        if (girl.getSwith().equals("1")) {
            holder.callButtonText.setText("视频电话");
            holder.callButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hot_video_icon));
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // which_time is sent as "2". The presenter's answer decides which screen
                    // opens.
                    HashMap map = new HashMap();
                    map.put("which_time", "2");
                    new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                        @Override
                        public void onSuccess(IsHasPhoneBean bean) {
                            /**如果绑定了手机号，就邀请女神视频,否则让用户绑定手机号*/
                            if (bean.getIshasphone() == 1) {
                                Intent intent = new Intent(context, CallVideoPhoneActivity.class);
                                // The item's id goes to the call screen as the inviter_id extra.
                                intent.putExtra("inviter_id", girl.getId());
                                context.startActivity(intent);
                            } else {
                                /*去绑定手机号*/
                                Intent intent = new Intent(context, BindPhoneActivity.class);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // An error from the phone check also leads to the phone-binding
                            // screen, the same as an unbound phone.
                            Intent intent = new Intent(context, BindPhoneActivity.class);
                            context.startActivity(intent);
                        }
                    }).request(map);
                }
            });
        } else {

            /*换成忙 不能邀请*/
            holder.callButton.setOnClickListener(null);
            // The listener was cleared just above because holders are reused. Without that, a busy
            // card bound into a recycled holder would still start the call flow.
            holder.callButtonText.setText("正在视频中");
            holder.callButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hot_video_icon_pre));
        }

        holder.videoView.a(girl.getVideo_url(), 1, "");
        /**
         * 设置点击监听，如果用户点击了播放按钮，统计 被点击的视频
         */
        holder.videoView.setOnclick(new JCVideoPlayer.c() {
            @Override
            public void a() {
                playingHolder = holder;   //把点击 播放视频定义到  playingHolder
                // The statistics request carries the item id as other_id. Both of its callbacks
                // are empty, so the result is ignored.
                HashMap<String, String> params = new HashMap<>();
                params.put("other_id", girl.getId());
                new StatisticsVideoOncePresenter(new DefaultAckCallback.ResultListener() {
                    @Override
                    public void onSuccess(DefaultBean ack) {
                    }
                    @Override
                    public void onError(ErrorMessage message) {
                    }
                }).onParams(params);
            }
        });
        holder.videoView.af.setScaleType(ImageView.ScaleType.FIT_XY);   //显示截图
        // The thumbnail and the round avatar load through Glide on every bind, which replaces
        // whatever a recycled holder showed before.
        Glide.with(context).load(girl.getVideo_img()).crossFade().into(holder.videoView.af);
        Glide.with(context).load(girl.getAvatar()).crossFade().transform(new GlideCircleTransform(context)).into(holder.avatarImage);

    }


}
