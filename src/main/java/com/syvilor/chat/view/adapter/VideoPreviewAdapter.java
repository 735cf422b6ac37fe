/*
 * Shows a scrolling list of video previews, each row with a thumbnail, nickname and hobbies.
 * Pressing play stops the video recorded in playingHolder, starts this row's video, hides its
 * thumbnail and records the row as playingHolder. Rows are reset to the thumbnail and play button
 * when they attach, and their video is stopped when they detach or are rebound. The order button
 * queries the phone status and posts a GoToSelectTimeEvent for the row's nickname and id.
 */
package com.syvilor.chat.view.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.OrderGirlBeanInfo;
import com.syvilor.chat.bean.eventbean.GoToSelectTimeEvent;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.MyListVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoPreviewAdapter extends RecyclerView.Adapter<VideoPreviewAdapter.VideoViewHolder> {
    private Context context;
    /**
     * The holder whose play button was pressed last. stopPlaying, completion and detach do not
     * clear it, so it may point to a stopped or recycled row.
     */
    private VideoViewHolder playingHolder = null;
    private boolean autoPlay = true;
    private List<OrderGirlBeanInfo> girls = new ArrayList<>();
    boolean released = false;

    public VideoPreviewAdapter(Context context, List<OrderGirlBeanInfo> girls) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and addGirls never work on null.
        this.girls = girls == null ? new ArrayList<OrderGirlBeanInfo>() : girls;
    }

    /**
     * Appends into the held list, which may be the caller's own list, so it must support addAll.
     */
    public void addGirls(List<OrderGirlBeanInfo> newGirls) {
        if (newGirls != null) {
            girls.addAll(newGirls);
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setGirls(List<OrderGirlBeanInfo> girls) {
        if (girls != null) {
            this.girls = girls;
            notifyDataSetChanged();
        }
    }


    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, R.layout.video_preview_item, null);
        return new VideoViewHolder(v);
    }

    /**
     * Everything below is re-registered on each bind, because holders are recycled and the
     * listeners must capture this row's holder and data.
     */
    public void bindHolder(final VideoViewHolder holder, int position) {
        final OrderGirlBeanInfo girl = girls.get(position);
        Glide.with(context).load(girl.getVideo_img()).crossFade().into(holder.previewImage);
        holder.nameText.setText(girl.getNickname());
        holder.tagText.setText(girl.getHobbies());
        holder.orderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success, a GoToSelectTimeEvent carries the phone flag with this row's nickname
                // and id; on error, the message is shown as a toast.
                new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                    @Override
                    public void onSuccess(IsHasPhoneBean obj) {
                        EventBus.getDefault().post(new GoToSelectTimeEvent(obj.getIshasphone(), girl.getNickname(), girl.getId()));
                    }

                    @Override
                    public void onError(ErrorMessage e) {
                        ToastUtils.showToast(context, e.message());
                    }
                }).request(new HashMap());

            }
        });
        holder.videoView.setOnStateChangeListener(new MyListVideoView.OnStateChangeListener() {
            @Override
            public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                Logger.info("---onSurfaceTextureDestroyed-----", playingHolder + "");
                Logger.log(" onSurfaceTextureDestroyed 的监听 搞定~");
            }

            @Override
            public void onPlaying() {
                Logger.info("videoView----", "onPlaying");
            }

            @Override
            public void onBuffering() {
                Logger.info("videoView----", "onBuffering");
            }

            @Override
            public void onSeek(int position, int duration) {

            }

            @Override
            public void onStop() {
                Logger.info("onStop-----", "");
                Logger.log(" onStop的监听 搞定~:"+holder.nameText.getText().toString());
            }

            // When a video finishes, the play button and thumbnail come back so the row can be
            // replayed.
            @Override
            public void onCompletion() {
                Logger.log(" onCompletion 的监听 搞定~:"+holder.nameText.getText().toString());
                holder.playButton.setVisibility(View.VISIBLE);
                holder.previewImage.setVisibility(View.VISIBLE);
            }
        });
        holder.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the video only stops it while it is playing. The thumbnail stays hidden,
                // and the play button comes back.
                if (holder.videoView.getState() == MyListVideoView.MediaState.PLAYING) {
                    holder.videoView.stop();
                    holder.playButton.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the animated loading image in this row before playback begins.
                Glide.with(context).load(R.drawable.loading).asGif().crossFade().into(holder.loadingImage);
                // The previously recorded row is stopped first and shown as a preview again, so
                // starting a new video stops the last one started. If it is this same row, it is
                // stopped and then restarted.
                if (playingHolder != null) {
                    playingHolder.videoView.stop();
                    playingHolder.previewImage.setVisibility(View.VISIBLE);
                    playingHolder.playButton.setVisibility(View.VISIBLE);
                }
                holder.videoView.play(girl.getVideo_url());
                holder.playButton.setVisibility(View.GONE);
                holder.previewImage.setVisibility(View.GONE);
                // Records this row so the next play press or stopPlaying can stop it.
                playingHolder = holder;
            }
        });
        // A recycled holder may still be playing the video of the row it showed before, so it is
        // stopped before showing new data.
        if (holder.videoView.getState() == MyListVideoView.MediaState.PLAYING) {
            holder.videoView.stop();
        }
    }

    @Override
    public int getItemCount() {
        return girls.size();
    }

    /**
     * Lets the host stop the recorded video from outside the list. Exceptions from stop are caught
     * and printed so the caller carries on.
     */
    public void stopPlaying() {
        if (playingHolder != null) {
            try {
                playingHolder.videoView.stop();
                playingHolder.previewImage.setVisibility(View.VISIBLE);
                playingHolder.playButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Logger.log(" 这是  onDetachedFromRecyclerView 的回调 ");
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A row scrolling out of view has its video stopped, so it does not keep playing off screen.
     */
    @Override
    public void onViewDetachedFromWindow(VideoViewHolder holder) {
        releaseHolder(holder);
    }

    public void releaseHolder(VideoViewHolder holder) {
        // stop is wrapped so that a failure there still lets the super call below run.
        try {
            holder.videoView.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log(" 这是  onViewDetachedFromWindow 的回调："+holder.nameText.getText().toString());
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Logger.log(" 这是  onAttachedToRecyclerView 的回调 ");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(VideoViewHolder holder) {
        attachHolder(holder);
    }


    /**
     * A row coming into view always starts stopped, with its play button and thumbnail showing,
     * whatever state it was left in.
     */
    public  void attachHolder(VideoViewHolder holder) {
        holder.videoView.stop();
        holder.playButton.setVisibility(View.VISIBLE);
        holder.previewImage.setVisibility(View.VISIBLE);
        Logger.log(" 这是  onViewAttachedToWindow 的回调 :"+holder.nameText.getText().toString());
        super.onViewAttachedToWindow(holder);
    }



    protected class VideoViewHolder extends RecyclerView.ViewHolder {
        MyListVideoView videoView;
        ImageView previewImage;
        TextView orderText;
        TextView nameText;
        TextView tagText;
        TextView playButton;
        ImageView loadingImage;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.preview_videoview);
            previewImage = itemView.findViewById(R.id.preview_iv);
            orderText = itemView.findViewById(R.id.previewitem_order);
            nameText = itemView.findViewById(R.id.previewitem_name);
            tagText = itemView.findViewById(R.id.previewitem_biaoqian);
            playButton = itemView.findViewById(R.id.preview_playvideo);
            loadingImage = itemView.findViewById(R.id.preview_ivloding);
        }
    }
}
