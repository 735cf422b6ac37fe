/*
 * Settings screen for the user's reservations, tags, time plan and verification video. On create
 * it wires the row listeners and asks CoverFaceRequest for the user's own cover state.
 * onSuccess(CoverStateBean) fills the rows and hints from that state, reads whether reservations
 * are open, applies it through updateSwitchState and starts a check on whether a phone is bound.
 * Tapping the switch sends the opposite open flag through SetReserveRequest, and onResult flips
 * isReserveOpen. The verify-video row sends a user with no bound phone to phone binding first;
 * coming back reloads the state, which runs the phone check again.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.CoverStateBean;
import com.syvilor.chat.bean.CoverStateBeanInfo;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.callback.CoverStateCallback;
import com.syvilor.chat.callback.DefaultCodeCallback;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.request.CoverFaceRequest;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.SetReserveRequest;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.UserCenterItemView;

import java.io.File;
import java.util.HashMap;

/**
 * 设置页面
 */
public class OrderVideoSettingActivity extends BaseActivity implements CoverStateCallback.ResultListener, DefaultCodeCallback.ResultListener {

    @BindView(R.id.activity_cover_setting)
    LinearLayout activityCoverSetting;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.my_reserve_switch)
    UserCenterItemView myReserveSwitch;
    @BindView(R.id.my_reserve_upload_verify_video)
    UserCenterItemView myReserveUploadVerifyVideo;
    @BindView(R.id.my_time_plan_add_tag)
    UserCenterItemView myTimePlanAddTag;
    @BindView(R.id.my_time_plan)
    UserCenterItemView myTimePlan;
    @BindView(R.id.videoset_hint_unaddlabel)
    TextView videosetHintUnaddlabel;
    @BindView(R.id.videoset_hint_unaddvideo)
    TextView videosetHintUnaddvideo;
    @BindView(R.id.videoset_hint_unaddtime)
    TextView videosetHintUnaddtime;

    /**
     * Mirrors the server's is_open_reserve. It is set from the cover state, flipped only in
     * onResult, and decides both the value the switch sends and what updateSwitchState shows.
     */
    private boolean isReserveOpen;

    private static final int REQUEST_VIDEO_SETTING = 20161029;
    private static final int REQUEST_BIND_PHONE = 1109;   //申请绑定手机的回调请求码 (16 bits at most)
    /**
     * Stays false until the phone check answers, and is set false again if that check fails, so a
     * tap before the answer goes to phone binding.
     */
    private boolean hasBoundPhone;    //手机是否绑定过的标志位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordervideo_setting);
        ButterKnife.bind(this);
        initViews();

    }

    private boolean isLoaded;
    /**
     * Set from is_video_auth; only the values 0 to 3 change the video row's text.
     */
    private int videoAuthState = -1;   //-1 表示尚未获取到视频认证状态

    private void initViews() {
        tvPublicTitle.setText(R.string.my_cover);

        ibPublicLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        myReserveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开启预约的点击事件

                HashMap<String, String> map_params = new HashMap<>();
                map_params.put("action", "set_is_open_reserve");
                // Sends the opposite of the current state. isReserveOpen changes only in
                // onResult(DefaultBean), so a failed request leaves the switch as it was.
                map_params.put("is_open_reserve", isReserveOpen ? "0" : "1");

                new SetReserveRequest(OrderVideoSettingActivity.this).onParams(map_params);

                // Dismissed by onResult when the request succeeds or by onFailed when it fails.
                showLoading();
            }
        });
        // Attached here before the state loads; updateSwitchState later keeps or removes them, so
        // until then the rows respond whatever the switch shows.
        myReserveUploadVerifyVideo.setOnClickListener(verifyVideoClickListener);
        myTimePlanAddTag.setOnClickListener(addTagClickListener);

        myTimePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyTimePlanListActivity.class);
            }
        });


        // The first load passes the user's own id as otherId and shows no loading, unlike the
        // reload after phone binding.
        HashMap<String, String> params = new HashMap<>();
        params.put("otherId", MySelfInfo.getInstance().getId());

        new CoverFaceRequest(this).onParams(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from phone binding: reload the state, which checks the phone again.
        if (requestCode == REQUEST_BIND_PHONE) {
            HashMap<String, String> params = new HashMap<>();
            params.put("otherId", MySelfInfo.getInstance().getId());
            new CoverFaceRequest(this).onParams(params);
            // Dismissed by the phone check's callbacks, which onSuccess starts, or by onError.
            showLoading();
        }
    }



    /**
     * 判断指定路径的文件是否是视频文件
     */
    private boolean isVideoFile(String path) {
        boolean result = false;
        // Only an existing file whose text after the last dot is mp4 or 3gp, in any case, counts.
        // For example, "clip.v1.3GP" splits into "clip", "v1" and "3GP", and the last piece
        // matches "3gp".
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            String[] array = path.split("\\.");

            if (array != null && array.length > 0) {
                String ext = array[array.length - 1];

                String[] format = new String[]{"mp4", "3gp"};

                for (String s : format) {
                    if (ext.toLowerCase().equals(s.toLowerCase())) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @OnClick({R.id.ib_public_left, R.id.ib_public_right, R.id.my_reserve_upload_verify_video})
    public void onClick(View view) {
        // Every click routed here falls through to the default case and does nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
        /**
         * R.anim.alpha_show 在下层不动的Activity的动画
         * R.anim.alpha_hide 当前Activity退出后的动画
         */
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }


    @Override   // 设置预约的状态成功 的回调处理
    public void onResult(DefaultBean bean) {
        dismissLoading();
        // The new state comes from flipping the local flag, not from the bean. For example, open
        // true sends "0", and success turns the switch off.
        isReserveOpen = !isReserveOpen;
        updateSwitchState(isReserveOpen);
    }

    /**
     * When reservations are closed, the video and tag rows turn gray and lose their listeners, so
     * taps on them do nothing; opening puts back the shared listener fields.
     */
    private void updateSwitchState(boolean isOpen) {
        if (isOpen) {
            myReserveSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
            myReserveUploadVerifyVideo.setText_color(getResources().getColor(R.color.defaultBlackColor));
            myTimePlanAddTag.setText_color(getResources().getColor(R.color.defaultBlackColor));
            myReserveUploadVerifyVideo.setOnClickListener(verifyVideoClickListener);
            myTimePlanAddTag.setOnClickListener(addTagClickListener);
        } else {
            myReserveSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
            myReserveUploadVerifyVideo.setText_color(getResources().getColor(R.color.defaultGrayColor));
            myTimePlanAddTag.setText_color(getResources().getColor(R.color.defaultGrayColor));
            myReserveUploadVerifyVideo.setOnClickListener(null);
            myTimePlanAddTag.setOnClickListener(null);
        }
    }

    View.OnClickListener addTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openActivity(AddTagActivity.class);
        }
    };

    View.OnClickListener verifyVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!hasBoundPhone) {   //当前没有绑定手机，则去绑定手机
                startActivityForResult(new Intent(OrderVideoSettingActivity.this, BindPhoneActivity.class), REQUEST_BIND_PHONE);
            } else {
                // Started with request code 0, which onActivityResult does not handle, so coming
                // back from VideoActivity reloads nothing.
                startActivityForResultWithAnimation(new Intent(OrderVideoSettingActivity.this, VideoActivity.class), 0);
            }

        }
    };


    @Override   //获取到封面视频的信息时的回调
    public void onSuccess(CoverStateBean bean) {
        // The phone check starts on every cover-state success, and its callbacks, not this method,
        // dismiss loading.
        HashMap<String, String> params = new HashMap<>();
        params.put("which_time", "3"); //3为查询是否绑定手机号

        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
            @Override
            public void onSuccess(IsHasPhoneBean bean) {  //获取到当前手机是否绑定了的 回调
                hasBoundPhone = bean.getIshasphone() == 1;    //当ishasphone == 1 时，已绑定过手机。
                dismissLoading();
            }

            @Override
            public void onError(ErrorMessage message) {
                hasBoundPhone = false;
                ToastUtils.show(OrderVideoSettingActivity.this, message.message());
                dismissLoading();
            }
        }).request(params);

        CoverStateBeanInfo info = bean.getInfo();

        String open = info.getIs_open_reserve();

        // Hints and description texts are only ever shown or set here, never reset, so a reload
        // keeps any that an earlier load turned on.
        if (info.getHobbies().isEmpty()) {
            videosetHintUnaddlabel.setVisibility(View.VISIBLE);
            myTimePlanAddTag.setDescText("未添加");
        }

        // Only the exact string "0" counts as no time added; any other value shows "本周已添加".
        if (info.getIs_appointment_time().equals("0")) {
            videosetHintUnaddtime.setVisibility(View.VISIBLE);
        } else {
            myTimePlan.setDescText("本周已添加");
        }


        // Only the exact string "1" opens reservations; null or any other value counts as closed.
        if ("1".equals(open)) {    //预约是否开启
            isReserveOpen = true;
        } else {
            isReserveOpen = false;
        }

        // A non-numeric is_video_auth makes Integer.parseInt throw NumberFormatException, and the
        // rows below are then not updated.
        videoAuthState = Integer.parseInt(info.getIs_video_auth());
        switch (videoAuthState) {    //视频认证  的状态，跟开关没关系
            case 3:    //审核失败
                myReserveUploadVerifyVideo.setDescText("审核失败");
                break;
            case 2:    //审核通过
                myReserveUploadVerifyVideo.setDescText("已认证");
                break;
            case 1:    //正在审核
                myReserveUploadVerifyVideo.setDescText("正在审核");
                break;
            case 0:    //还没上传视频，未审核
                myReserveUploadVerifyVideo.setDescText("未上传");
                videosetHintUnaddvideo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Applied last, once isReserveOpen has been set from the response, so the row colours and
        // listeners match the loaded state.
        updateSwitchState(isReserveOpen);

    }

    /**
     * The cover state could not be loaded.
     */
    @Override
    public void onError(ErrorMessage message) {
        dismissLoading();
        ToastUtils.show(this, message.message());
    }

    @Override
    public void onFailed(ErrorMessage message) {
        // The switch request failed: isReserveOpen is left as it was, so the switch keeps its old
        // image.
        dismissLoading();
        ToastUtils.show(this,"修改失败：" + message.message());
    }
}
