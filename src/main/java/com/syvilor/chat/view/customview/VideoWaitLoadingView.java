/*
 * Runs a matching-wait screen made of your own avatar, rolling tip texts, a rotating scan image, a
 * strip of random avatars and a status line. initView inflates the layout and builds a scan
 * rotation that never stops on its own. start() fills the avatar, tips and avatars and starts the
 * rolling text and the rotation. lightning() then switches to the connecting state: it stops the
 * rotation and avatar adding, ends the rolling text, and blinks the scan image from a Timer whose
 * ticks are posted back to the UI thread. stop(), hide() and detaching from the window cancel that
 * timer and the animations. Child views are looked up again wherever a field is null.
 */
package com.syvilor.chat.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvilor.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VideoWaitLoadingView extends RelativeLayout{
    private CircleImageView civ_self_avatar;//自己头像

    private RollingText rolling_text;//滚动文案

    private ImageView iv_scan;//扫描图片

    private RandomImageAnimView riav_avatars;

    private RotateAnimation rotateAnimation;

    private boolean isInitSuccess;

    /**
     * Set only by lightningScan and set back to null by stop, hide and lightningScan itself, so it
     * is non-null only while the scan image is blinking.
     */
    private Timer lightningTimer;

    private TextView tv_matching_state;

    private String selfAvatarUrl;

    private List<String> avatars;

    private String[] textList;

    public VideoWaitLoadingView(Context context) {
        this(context,null);
    }


    public VideoWaitLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }


    public VideoWaitLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The list is handed straight to riav_avatars.start and also kept for getAvatars.
     */
    public void start(List<String> avaters, String selfAvaterUrl,String[] textList) {
        this.avatars = avaters;
        this.selfAvatarUrl = selfAvaterUrl;
        // A null or empty array is replaced by six default tips. setTextList uses a five-tip
        // default that has no "已经找到适合的人了" line.
        if(textList==null || textList.length<1){
            textList = new String[]{"默认聊天时长是1分钟哦", "没聊够？延长聊天时间只需要一个小礼物", "已经找到适合的人了，她正在准备哦", "视频即将连接，请保持微笑", "你知道吗，点击头像可以加对方好友", "你知道吗，热门中有很多网红呢"};
        }
        this.textList = textList;

        updateSelfAvatar(selfAvaterUrl);

        if(rolling_text==null){
            rolling_text = findViewById(R.id.rolling_text);
        }
        updateTexts(textList);
        rolling_text.start();

        if(iv_scan==null) {
            iv_scan = findViewById(R.id.iv_scan);
        }
        // The rotation repeats forever, so it runs until clearAnimation is called in stop, hide,
        // stopScan or lightning.
        iv_scan.startAnimation(rotateAnimation);



        if(riav_avatars==null){
            riav_avatars = findViewById(R.id.riav_avatars);
        }
        riav_avatars.start(avaters);

        //更新匹配状态文本
        if(tv_matching_state==null){
            tv_matching_state = findViewById(R.id.tv_matching_state);
        }
        tv_matching_state.setText("正在匹配...");
        // The text is 18sp here and 24sp in lightning, so calling start again after lightning
        // returns to the smaller size.
        tv_matching_state.setTextSize(TypedValue.COMPLEX_UNIT_SP,18.f);

    }

    private void updateTexts(String[] textList) {
        rolling_text.setText(textList,3000);
    }

    private void updateSelfAvatar(String selfAvaterUrl){
        if(civ_self_avatar==null){
            civ_self_avatar = findViewById(R.id.civ_self_avatar);
        }
        // A null or empty URL shows the launcher icon. Any other URL is loaded by Glide with a
        // cross-fade and a circle transform.
        if(TextUtils.isEmpty(selfAvaterUrl)){
            civ_self_avatar.setImageResource(R.mipmap.ic_launcher);
        }else {
            Glide.with(getContext()).load(selfAvaterUrl).crossFade().transform(new GlideCircleTransform(getContext())).into(civ_self_avatar);
        }
    }

    /**
     * Each step checks for null, so stop works before start. It leaves visibility and texts as
     * they are.
     */
    public void stop() {
        if(iv_scan!=null) {
            iv_scan.clearAnimation();
        }
        stopAvatarAdd();
        if(lightningTimer!=null){
            lightningTimer.cancel();
            lightningTimer = null;
        }
    }

    private void stopAvatarAdd(){

        if(riav_avatars!=null) {
            riav_avatars.stop();
        }
    }

    /**
     * 隐藏动画
     */
    public void hide(){
        // The work is posted so that it runs on the UI thread. Because setVisibility(GONE) posts
        // its own child updates, the children go GONE on a later pass than the parent.
        post(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                stopScan();
                stopAvatarAdd();
                if(lightningTimer!=null){
                    lightningTimer.cancel();
                    lightningTimer = null;
                }
            }
        });
    }

    /**
     * 显示动画
     */
    public void lightning(String selfAvatarUrl){
        this.selfAvatarUrl = selfAvatarUrl;
        updateSelfAvatar(selfAvatarUrl);

        //停止加入头像动画
        stopAvatarAdd();

        stopScan();
        //更新文本数据，表示已经找到人了
        if(rolling_text!=null){
            rolling_text.setText("已经找到合适的人了，他/她正在准备哦");
            rolling_text.end();
        }
        //更新匹配状态文本
        if(tv_matching_state==null) {
            tv_matching_state = findViewById(R.id.tv_matching_state);
        }
        tv_matching_state.setText("正在连接...");
        tv_matching_state.setTextSize(TypedValue.COMPLEX_UNIT_SP,24.f);


        if(iv_scan==null) {
            iv_scan = findViewById(R.id.iv_scan);
        }
        //闪电
        lightningScan();

    }

    private void lightningScan() {
        // Any earlier timer is cancelled first. Otherwise two timers would flip the same image and
        // could cancel each other's blinks.
        if(lightningTimer!=null){
            lightningTimer.cancel();
            lightningTimer= null;
        }
        lightningTimer = new Timer();
        // The result is 0 to 359 degrees. For example, 137 leaves the scan image tilted 137° for
        // the whole blink.
        int rotation = new Random().nextInt(360);
        iv_scan.setRotation(rotation);
        // The first tick comes after 500 and then every 500 after it. Each tick flips GONE and
        // VISIBLE, so one blink cycle lasts 1000. TimerTask runs on the timer's thread, so the
        // flip is posted to the UI thread.
        lightningTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if(iv_scan.getVisibility()==GONE){
                            iv_scan.setVisibility(VISIBLE);
                        }else {
                            iv_scan.setVisibility(GONE);
                        }

                    }
                });
            }
        },500,500);
    }

    private void initView() {
        inflate(getContext(), R.layout.video_wait_loading_view,this);
        iv_scan = findViewById(R.id.iv_scan);
        civ_self_avatar = findViewById(R.id.civ_self_avatar);
        rolling_text = findViewById(R.id.rolling_text);
        tv_matching_state = this.findViewById(R.id.tv_matching_state);
        riav_avatars = this.findViewById(R.id.riav_avatars);
        //动画
        rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        isInitSuccess = true;
    }

    @Override
    public void setVisibility(int visibility) {
        for(int i=0;i<getChildCount();i++){
            final int childIndex = i;
            post(new Runnable() {
                @Override
                public void run() {
                    getChildAt(childIndex).setVisibility(visibility);
                }
            });
        }
        super.setVisibility(visibility);
    }

    public void stopScan() {
        // There is no null check here. It relies on initView having set iv_scan.
        iv_scan.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Calls stop before super so the timer and animations end when the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        // Only riav_avatars is updated. The avatars field is unchanged, so getAvatars still
        // returns the list given to start.
        if(riav_avatars!=null) {
            riav_avatars.setAvatars(avatars);
        }
    }

    public String[] getTextList() {
        return textList;
    }

    public void setTextList(String[] textList) {
        if(textList==null || textList.length<1){
            textList = new String[]{"默认聊天时长是1分钟哦", "没聊够？延长聊天时间只需要一个小礼物", "视频即将连接，请保持微笑", "你知道吗，点击头像可以加对方好友", "你知道吗，热门中有很多网红呢"};
        }
        this.textList = textList;
        // The new tips are applied to rolling_text straight away. RollingText's start is not
        // called here.
        updateTexts(textList);
    }
}
