/*
 * Shows and edits the current user's cover-face and reservation settings: a cover switch with a
 * price, a reservation switch that enables the reserve time, verification-video upload and tag
 * items, and the time-plan list. On creation it sends a CoverFaceRequest for the user's id, and
 * onSuccess(CoverStateBean) fills the shared flags isCoverOn, coverGold, isReserveOpen and
 * videoAuthStatus, then starts a phone query that sets isPhoneBound. Each toggle or price change
 * sends the new value and updates flags and views only in its success callback, with the loading
 * indicator shown for the request and dismissed in every result callback of the activity. A picked
 * video goes through onActivityResult, which checks path, size, format, track, duration and
 * orientation before uploading.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.syvilor.chat.callback.DefaultParamsResultCallback;
import com.syvilor.chat.callback.DefaultPlainCallback;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.request.CoverFaceRequest;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.SetCoverRequest;
import com.syvilor.chat.request.SetReserveRequest;
import com.syvilor.chat.request.UploadVideoAuthPresenter;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.UserCenterItemView;

import java.io.File;
import java.util.HashMap;

/**
 * 功能描述:视频设置页面
 */
public class VideoSettingActivity extends BaseActivity implements DefaultParamsResultCallback.ResultListener,
        CoverStateCallback.ResultListener, DefaultPlainCallback.ResultListener, DefaultCodeCallback.ResultListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.my_cover_switch)
    UserCenterItemView myCoverSwitch;
    @BindView(R.id.my_cover_setting_value)
    UserCenterItemView myCoverSettingValue;
    @BindView(R.id.my_reserve_switch)
    UserCenterItemView myReserveSwitch;
    @BindView(R.id.reserve_time_setting)
    UserCenterItemView reserveTimeSetting;
    @BindView(R.id.my_reserve_upload_verify_video)
    UserCenterItemView myReserveUploadVerifyVideo;
    @BindView(R.id.my_time_plan)
    UserCenterItemView myTimePlan;
    @BindView(R.id.my_time_plan_add_tag)
    UserCenterItemView myTimePlanAddTag;
    @BindView(R.id.activity_cover_setting)
    LinearLayout activityCoverSetting;

    /**
     * Mirrors the server's cover state and picks the value the cover switch sends; it is set by
     * the state load and flipped only after a confirmed set_is_cover.
     */
    private boolean isCoverOn;
    /**
     * Price shown with the 映币 suffix; it comes from the state load and from pendingGold after
     * set_gold succeeds.
     */
    private String coverGold;
    private String pendingGold;
    /**
     * Reservation state that drives updateReserveViews, which enables or greys the three
     * reserve-dependent items.
     */
    private boolean isReserveOpen;

    private static final int REQUEST_PICK_VIDEO = 1029; // request codes must fit in 16 bits (FragmentActivity)
    /**
     * Request code for BindPhoneActivity; any result for it, a cancel included, reloads the cover
     * state.
     */
    private static final int REQUEST_BIND_PHONE = 1109;
    /**
     * Stays false until the phone query started in onSuccess(CoverStateBean) answers with
     * ishasphone 1, and while false the upload item leads to phone binding instead of the picker.
     */
    private boolean isPhoneBound;
    /**
     * Values 0 to 3 pick the upload item's label; -1 matches no case, so a tap before the load
     * finishes goes straight to the phone check.
     */
    private int videoAuthStatus = -1;//认证状态,默认-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_setting);
        // Must come before setupViews, which uses the bound views at once.
        ButterKnife.bind(this);
        // The indicator stays up until the CoverFaceRequest sent at the end of setupViews answers.
        showLoading();
        setupViews();
    }

    /**
     * Wires every item with its listener enabled, then sends the state load;
     * onSuccess(CoverStateBean) later greys and detaches the items that the loaded state turns
     * off.
     */
    private void setupViews() {
        tvPublicTitle.setText(R.string.my_cover);
        myCoverSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "set_is_cover");
                // Sends the opposite of the current flag. isCoverOn itself only flips in
                // onSuccess(DefaultBean), so a failed request leaves the switch unchanged.
                params.put("is_cover", isCoverOn ? "0" : "1");
                SetCoverRequest request = new SetCoverRequest(VideoSettingActivity.this);
                request.onParams(params);
                showLoading();
            }
        });

        // The price item starts clickable; the state load detaches it when cover is off, and a
        // confirmed set_is_cover reattaches or detaches it.
        myCoverSettingValue.setOnClickListener(coverSettingClickListener);

        myReserveSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "set_is_open_reserve");
                // Same toggle pattern as cover: request the opposite value; the local flag flips
                // only in onResult(DefaultBean).
                params.put("is_open_reserve", isReserveOpen ? "0" : "1");
                SetReserveRequest request = new SetReserveRequest(VideoSettingActivity.this);
                request.onParams(params);
                showLoading();
            }
        });
        // These three items depend on reservation; updateReserveViews swaps their listeners in and
        // out.
        reserveTimeSetting.setOnClickListener(reserveTimeClickListener);
        myReserveUploadVerifyVideo.setOnClickListener(uploadVideoClickListener);
        myTimePlanAddTag.setOnClickListener(addTagClickListener);
        // The time-plan list stays clickable whatever the reservation state.
        myTimePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MyTimePlanListActivity.class);
            }
        });

        // The answer to this load arrives in onSuccess(CoverStateBean) or onError.
        HashMap<String, String> params = new HashMap<>();
        params.put("otherId", MySelfInfo.getInstance().getId());
        CoverFaceRequest request = new CoverFaceRequest(this);
        request.onParams(params);
    }

    /**
     * The three reusable listeners are kept as fields so updateReserveViews and
     * onSuccess(DefaultBean) can reattach the same instances after removing them.
     */
    View.OnClickListener addTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openActivity(AddTagActivity.class);
        }
    };

    View.OnClickListener uploadVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Under review (1) or certified (2) refresh the label and stop; not uploaded (0),
            // failed (3) and the unloaded -1 go on to the phone check and the picker.
            switch (videoAuthStatus) {
                case 0:
                    myReserveUploadVerifyVideo.setDescText("未上传");
                    break;
                case 1:
                    myReserveUploadVerifyVideo.setDescText("正在审核");
                    return;
                case 2:
                    myReserveUploadVerifyVideo.setDescText("已认证");
                    return;
                case 3:
                    myReserveUploadVerifyVideo.setDescText("审核失败");
                    break;
            }
            // The phone-binding screen comes first; its result reloads the state, which checks the
            // phone again (REQUEST_BIND_PHONE below), rather than opening the picker.
            if (!isPhoneBound) {
                Intent intent = new Intent(VideoSettingActivity.this,BindPhoneActivity.class);
                startActivityForResult(intent, REQUEST_BIND_PHONE);
            }else{
                // 选择要上传的视频
                try {
                    // The picked item's URI comes back as the result data in onActivityResult
                    // under REQUEST_PICK_VIDEO.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    Intent destIntent = Intent.createChooser(intent, null);
                    startActivityForResult(destIntent, REQUEST_PICK_VIDEO);
                } catch (Exception e) {
                    // A failure to start the chooser, such as no app handling the intent, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }
    };

    View.OnClickListener reserveTimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // No result is expected back from the reserve time screen.
            startActivity(new Intent(VideoSettingActivity.this, ReserveTimeActivity.class));
            overridePendingTransition(R.anim.bottom_trans_show, R.anim.alpha_hide);
        }
    };

    View.OnClickListener coverSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showGoldDialog();
        }
    };

    /**
     * Only the title back button is bound here; the setting items use listeners set in code.
     */
    @OnClick({R.id.ib_public_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_public_left:
                finishWithAnimation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked video is checked and uploaded; a return from phone binding reloads the state.
        switch (requestCode){
            case REQUEST_PICK_VIDEO:
                // Stays empty unless the raw path or the MediaStore lookup gives a file; an empty
                // path skips all metadata checks and the upload.
                String videoPath = "";
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        try {
                            // The raw URI path is taken when it is an existing mp4/3gp file; the
                            // MediaStore query below replaces it when it answers with a DATA path.
                            String path = uri.getPath();
                            Logger.log(" 第一步获取的path 看下能用使用呢："+path);
                            if(isSupportedVideo(path)){
                                videoPath = path;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        String columnName = MediaStore.Video.Media.DATA;
                        // Asks the content provider for the DATA column of the picked URI, and
                        // managedQuery leaves the cursor's lifecycle to the activity.
                        Cursor cursor = managedQuery(uri, new String[]{columnName}, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(columnName);
                        // Only the first row is read.
                        cursor.moveToFirst();
                        videoPath = cursor.getString(column_index);
                        Logger.log(" 获取到视频~ 路径："+videoPath);
                        File file = new File(videoPath);
                        // A missing file ends the flow with no toast.
                        if(!file.exists()){
                            return;
                        }
                        long length = file.length();
                        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes; a larger file shows a
                        // toast and stops.
                        if(length > 20 * 1024 * 1024){
                            ToastUtils.show(this,"文件大于20M!");
                            return;
                        }
                        Logger.log("继续走到上传视频~");

                    } catch (Exception e) {
                    }
                    // Any exception in the lookup lands here with videoPath as far as it got, so
                    // an empty or non mp4/3gp path gets the format toast.
                    if(!isSupportedVideo(videoPath)) {
                        ToastUtils.show(this,"不支持的格式，暂仅支持：mp4、3gp");
                        return;
                    }
                }
                // Reached with a path only after the checks above passed; a cancelled pick skips
                // all of this.
                if(resultCode == RESULT_OK && !android.text.TextUtils.isEmpty(videoPath)){
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 视频高度
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度

                    /*duration的单位是毫秒*/
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//传入Key,返回时长,字符串类型
                    String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);//是否是视频 yes/null
                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

                    // A file without a video track is rejected here even with a valid extension.
                    if(!"yes".equals(hasVideo)){
                        ToastUtils.show(VideoSettingActivity.this,"暂仅支持：MP4、3GP格式的视频文件！");
                        return;
                    }
                    Logger.log(" 获取到即将上传的视频的信息  duration："+duration + "  height:" + height + "  width:" + width + "  是否是视频："+hasVideo + "  rotation："+rotation);
                    /*
                    * 限制：视频时长制限10-15s，竖屏拍摄
                    * */
                    if(Integer.parseInt(duration) <=15000 && Integer.parseInt(duration)>=10000){
                        // Duration in ms must lie in 10000 to 15000 inclusive (12000 passes, 9999
                        // and 15001 get the else toast); then stored height must be below width: a
                        // 1920x1080 frame gives 1080 - 1920 = -840 and passes, while 1080x1920
                        // gives 840 and stops.
                        int heightMinusWidth = Integer.parseInt(height) - Integer.parseInt(width);
                        if(heightMinusWidth >= 0){
                            ToastUtils.show(VideoSettingActivity.this,"视频需竖直拍摄、10-15秒");
                            Logger.log("视频不是竖直的~宽高比不对~:" + heightMinusWidth);
                            return;
                        }
                        // Rotation must be exactly 90, so only a wider-than-tall stored frame
                        // turned by 90 degrees passes; 0, 180 or 270 get the same toast.
                        if(Integer.parseInt(rotation) != 90){
                            ToastUtils.show(VideoSettingActivity.this,"视频需竖直拍摄、10-15秒");
                            Logger.log("视频旋转角度不对~");
                            return;
                        }
                        Logger.log("可以准备上传服务端了~:" + videoPath);

                        // The params map goes out empty, with the file path passed beside it.
                        HashMap<String,String> params = new HashMap<>();
                        UploadVideoAuthPresenter presenter = new UploadVideoAuthPresenter(this);
                        presenter.onParams(params,videoPath);
                        showLoading();

                    }else{
                        ToastUtils.show(VideoSettingActivity.this,"视频需竖直拍摄、10-15秒");
                        Logger.log(" 时长没有在10-15秒以内~不给上传");
                    }
                }

                break;
            // Runs for any result code, and the reload's onSuccess(CoverStateBean) starts a fresh
            // phone query, so isPhoneBound follows the binding.
            case REQUEST_BIND_PHONE:
                HashMap<String, String> params = new HashMap<>();
                params.put("otherId", MySelfInfo.getInstance().getId());
                CoverFaceRequest request = new CoverFaceRequest(this);
                request.onParams(params);
                showLoading();

                break;
        }
    }

    /**
     * 是否是支持的视频文件
     */
    private boolean isSupportedVideo(String path) {
        // True only when the path is non-empty, the file exists and the text after the last dot is
        // mp4 or 3gp in any case; for example b.MP4 gives true and b.mov false.
        boolean flag = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                String[] names = path.split("\\.");
                if (names != null && names.length > 0) {
                    String name = names[names.length - 1];
                    String[] extNames = new String[]{"mp4", "3gp"};
                    // 比较
                    for (String extName : extNames) {
                        if (name.toLowerCase().equals(extName.toLowerCase())) {
                            flag = true;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Price must be a whole number from 100 to 9900 inclusive. Empty input, out-of-range values and
     * non-numeric or overflowing input show a toast.
     */
    private void showGoldDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_setting_cover_moeny_value, null);
        final EditText editMoneyValue = (EditText) dialogView.findViewById(R.id.edit_money_value);
        Button btnSaveMoney = (Button) dialogView.findViewById(R.id.bt_save_money_value);

        // The save button dismisses the dialog only for a valid price, so a bad entry keeps it
        // open for another try.
        final Dialog dialog = DialogUtils.createCentreDialog(this, dialogView);
        btnSaveMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String goldValue = editMoneyValue.getText().toString();
                if (TextUtils.isEmpty(goldValue)) {
                    // The click already runs on the UI thread, so runOnUiThread shows the toast at
                    // once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(VideoSettingActivity.this, "金额不能为空！");
                        }
                    });
                    return;
                }
                try {
                    // For example 100 and 9900 pass, while 99 and 9901 get the range toast below.
                    int gold = Integer.parseInt(goldValue);
                    if (gold >= 100 && gold <= 9900) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "set_gold");
                        // The raw text is sent, so input such as 0150 passes the check as 150 and
                        // goes out as typed.
                        params.put("gold", goldValue);

                        // Kept until the server confirms "set_gold"; onSuccess(DefaultBean) then copies
                        // it into coverGold.
                        pendingGold = goldValue;
                        SetCoverRequest request = new SetCoverRequest(VideoSettingActivity.this);
                        request.onParams(params);
                        dialog.dismiss();
                        showLoading();
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(VideoSettingActivity.this, "金额不在可设置范围！请重新输入");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(VideoSettingActivity.this, "金额不在可设置范围！请重新输入");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The back key closes the same way as the title back button.
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onSuccess(CoverStateBean coverStateBean) {
        dismissLoading();
        // Sent on every state load; its answer sets isPhoneBound later, and an error leaves the
        // flag as it was.
        HashMap<String, String> params = new HashMap<>();
        params.put("which_time", "3"); //3为查询是否绑定手机号
        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
            @Override
            public void onSuccess(IsHasPhoneBean bean) {
                isPhoneBound = bean.getIshasphone() == 1;
            }

            @Override
            public void onError(ErrorMessage message) {
            }
        }).request(params);
        CoverStateBeanInfo info = coverStateBean.getInfo();
        String is_cover_face = info.getIs_cover_face();
        coverGold = info.getOpen_face_gold();
        myCoverSettingValue.setDescText(coverGold + "映币");
        if ("1".equals(is_cover_face)) {
            myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
            isCoverOn = true;
        } else {
            myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
            isCoverOn = false;
            // When cover is off the price item is greyed and loses its listener; the on branch
            // keeps the listener and colour from setupViews.
            myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultGrayColor));
            myCoverSettingValue.setOnClickListener(null);
        }

        if ("1".equals(info.getIs_open_reserve())) {
            isReserveOpen = true;
        } else {
            isReserveOpen = false;
        }
        // parseInt needs a numeric is_video_auth; a value outside 0 to 3 leaves the upload label
        // unchanged.
        videoAuthStatus = Integer.parseInt(info.getIs_video_auth());
        switch (videoAuthStatus) {
            case 0:
                myReserveUploadVerifyVideo.setDescText("未上传");
                break;
            case 1:
                myReserveUploadVerifyVideo.setDescText("正在审核");
                break;
            case 2:
                myReserveUploadVerifyVideo.setDescText("已认证");
                break;
            case 3:
                myReserveUploadVerifyVideo.setDescText("审核失败");
                break;
        }
        // The reserve items are greyed or enabled only now, once the flag is known.
        updateReserveViews(isReserveOpen);
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // After a failed load the flags keep their defaults, so isCoverOn false and
        // videoAuthStatus -1 drive later taps.
        dismissLoading();
        ToastUtils.show(this, "获取遮面数据失败:" + errorMessage.message());
    }

    @Override
    public void onSuccess(DefaultBean defaultBean) {
        dismissLoading();
        // The msg field tells which action this answer confirms; any other msg only dismisses the
        // loading indicator.
        if (defaultBean.getMsg().equals("set_gold")) {
            coverGold = pendingGold;
            myCoverSettingValue.setDescText(coverGold + "映币");
        } else if (defaultBean.getMsg().equals("set_is_cover")) {
            // Flips rather than reading a value back, matching the opposite value the cover switch
            // sent.
            isCoverOn = !isCoverOn;
            if (isCoverOn) {
                myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
                myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultBlackColor));
                myCoverSettingValue.setOnClickListener(coverSettingClickListener);
            } else {
                myCoverSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
                myCoverSettingValue.setText_color(getResources().getColor(R.color.defaultGrayColor));
                myCoverSettingValue.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onFailure(ErrorMessage errorMessage) {
        // Flags and views are left as they were.
        dismissLoading();
        ToastUtils.show(this, "修改失败：" + errorMessage.message());
    }

    @Override
    public void onResult(DefaultBean defaultBean) {
        dismissLoading();
        // Flips to match the opposite value the reserve switch sent.
        isReserveOpen = !isReserveOpen;
        updateReserveViews(isReserveOpen);
    }

    /**
     * Open gives the switch's on image plus black text and listeners on the three reserve items;
     * closed gives the off image, grey text and no listeners; the time-plan list is never touched.
     */
    private void updateReserveViews(boolean isOpen) {
        if (isOpen) {
            myReserveSwitch.setDesc_img(R.mipmap.cover_setting_switch_on);
            reserveTimeSetting.setText_color(getResources().getColor(R.color.defaultBlackColor));
            myReserveUploadVerifyVideo.setText_color(getResources().getColor(R.color.defaultBlackColor));
            myTimePlanAddTag.setText_color(getResources().getColor(R.color.defaultBlackColor));

            reserveTimeSetting.setOnClickListener(reserveTimeClickListener);
            myReserveUploadVerifyVideo.setOnClickListener(uploadVideoClickListener);
            myTimePlanAddTag.setOnClickListener(addTagClickListener);
        } else {
            myReserveSwitch.setDesc_img(R.mipmap.cover_setting_switch_off);
            reserveTimeSetting.setText_color(getResources().getColor(R.color.defaultGrayColor));
            myReserveUploadVerifyVideo.setText_color(getResources().getColor(R.color.defaultGrayColor));
            myTimePlanAddTag.setText_color(getResources().getColor(R.color.defaultGrayColor));

            reserveTimeSetting.setOnClickListener(null);
            myReserveUploadVerifyVideo.setOnClickListener(null);
            myTimePlanAddTag.setOnClickListener(null);
        }
    }


    @Override
    public void onFailed(ErrorMessage errorMessage) {
        dismissLoading();
        // Flags and views are left as they were.
        ToastUtils.show(this, "修改失败：" + errorMessage.message());
    }

    @Override
    public void onResponse(DefaultBean defaultBean) {
        // The item reads 正在审核 at once, and status 1 makes later taps stop at the status switch
        // without reopening the picker.
        dismissLoading();
        videoAuthStatus = 1;//1正在审核中
        myReserveUploadVerifyVideo.setDescText("正在审核");
        ToastUtils.show(this, "上传成功，请注意消息通知查看审核结果！");
    }

    @Override
    public void onRequestFailed(ErrorMessage errorMessage) {
        // Status and label stay as they were, so another video can be picked.
        dismissLoading();
        ToastUtils.show(this, "上传失败：" + errorMessage.message());
    }
}
