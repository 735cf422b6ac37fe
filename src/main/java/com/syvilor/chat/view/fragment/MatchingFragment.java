/*
 * Runs the random-matching screen: it shows the signed-in user's profile over a camera preview and
 * turns the main button into either a match starter or a jump to tab 1, depending on invite info.
 * A match passes through a chain of asynchronous steps: the button's phone-binding check, then
 * startMatch (network, chat connection, Wi-Fi confirmation), then the appointment check in
 * onSuccess(IsAppoinmentBean), then matchPresenter, and finally onSuccess(RoomBean), which
 * launches the video call. The loading indicator raised in startMatch stays up until one of the
 * callbacks dismisses it. The preview surface is hidden whenever another screen takes over and
 * shown again on resume or unhide.
 */
package com.syvilor.chat.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.AppointmentCallbacks;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.callback.InviteCallbacks;
import com.syvilor.chat.callback.RoomCallbacks;
import com.syvilor.chat.callback.UserCenterUserCallback;
import com.syvilor.chat.request.AppointmentPresenterImpl;
import com.syvilor.chat.request.InvitePresenterImpl;
import com.syvilor.chat.request.MatchingPresenter;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.UserInfoPresenter;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsAppoinmentBean;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.IsInviteBean;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.RoomBean;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.utils.CameraVideoRecorder;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.NetworkUtils;
import com.syvilor.chat.utils.NicknameFormatter;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.activity.BaseActivity;
import com.syvilor.chat.view.activity.BindPhoneActivity;
import com.syvilor.chat.view.activity.LoginActivity;
import com.syvilor.chat.view.activity.MatchingActivity;
import com.syvilor.chat.view.activity.MessageCenterActivity;
import com.syvilor.chat.view.activity.VerifySexActivity;
import com.syvilor.chat.view.activity.VideoCallActivity;
import com.syvilor.chat.view.activity.WebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MatchingFragment extends Fragment implements AppointmentCallbacks.ResultListener,RoomCallbacks.ResultListener {
    /**
     * Created in onCreateView with this fragment as its listener, and used only after the
     * appointment check passes.
     */
    private MatchingPresenter matchPresenter;
    @BindView(R.id.matching_avatar)
    CircleImageView matchingAvatar;
    @BindView(R.id.matching_nick)
    TextView matchingNick;
    @BindView(R.id.matching_sex)
    ImageView matchingSex;
    @BindView(R.id.matching_id)
    TextView matchingId;
    @BindView(R.id.matching_begin)
    TextView matchingBegin;
    @BindView(R.id.tv_matching_location)
    TextView tvMatchingLocation;
    @BindView(R.id.invite_btnhint)
    TextView inviteBtnhint;
    @BindView(R.id.invite_hint)
    TextView inviteHint;
    @BindView(R.id.invite_time)
    TextView inviteTime;
    @BindView(R.id.matching_surfaceView)
    SurfaceView matchingSurfaceView;
    @BindView(R.id.matching_info_layout)
    RelativeLayout matchingInfoLayout;
    @BindView(R.id.matching_other_info_layout)
    LinearLayout matchingOtherInfoLayout;
    /**
     * Kept in a field so that its close button and onPause can dismiss it.
     */
    private Dialog guideDialog;
    /**
     * Created once by initCamera on the preview surface, then released and cleared in onDestroy.
     */
    CameraVideoRecorder cameraHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        matchPresenter = new MatchingPresenter(this);
        View v = inflater.inflate(R.layout.fragment_matching, null);
        // Binding must run before initCamera, because initCamera reads matchingSurfaceView and
        // hands it to the recorder; without binding those fields are null.
        ButterKnife.bind(this, v);
        initCamera();
        // The message-center button belongs to the host activity's layout, not to this fragment's
        // view, so it is looked up on the activity.
        getActivity().findViewById(R.id.maching_message_center).setOnClickListener(messageCenterListener);
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the camera the recorder holds; clearing the field lets a later initCamera build a
        // fresh recorder.
        cameraHelper.releaseCamera();
        cameraHelper = null;
    }

    /**
     * 加载邀请信息
     * */
    public void loadInviteInfo() {
        // Queries invite status with an empty parameter map. On error nothing is changed, so the
        // button keeps whatever image, label and listener it already had.
        InvitePresenterImpl invitePresenter = new InvitePresenterImpl(new InviteCallbacks.ResultListener() {
            @Override
            public void onSuccess(IsInviteBean bean) {
                // For example, isOpen 1 gives the match icon and a start-matching listener, while
                // 0 or any other value gives the talk icon and a tab switch.
                if (bean.getIsOpen() == 1) {
                    matchingBegin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.suijipipei_icon));
                    inviteTime.setText(bean.getOpen_time());
                    inviteHint.setText(bean.getDesc());
                    inviteBtnhint.setText("开始匹配");
                    // The phone-binding check runs on every click, before startMatch is reached.
                    matchingBegin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //验证是否有绑定手机号
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("which_time", "1");
                            PhonePresenterImpl phonePresenterImpl = new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                                @Override
                                public void onSuccess(IsHasPhoneBean bean) {
                                    // Only ishasphone 1 starts matching; any other value opens the
                                    // phone-binding screen, and no match is started.
                                    if (bean.getIshasphone() == 1) {
                                        //有绑定手机号,可以匹配
                                        startMatch();
                                    } else {
                                        //没有绑定手机号，提示进入绑定页面
                                        ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), BindPhoneActivity.class));
                                    }
                                }

                                @Override
                                public void onError(ErrorMessage message) {
                                    // A failed phone check does not block matching; the flow
                                    // continues as if a phone were bound.
                                    startMatch();
                                }
                            });
                            phonePresenterImpl.request(params);
                        }
                    });
                } else {
                    matchingBegin.setBackgroundDrawable(getResources().getDrawable(R.mipmap.talk_icon));
                    inviteTime.setText(bean.getOpen_time());
                    inviteHint.setText(bean.getDesc());
                    inviteBtnhint.setText("现在就聊");
                    // Casts the host to MatchingActivity to switch it to tab 1 and refresh the tab
                    // bar; a different host would throw ClassCastException.
                    matchingBegin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MatchingActivity) getActivity()).setCurrentTab(1);
                            ((MatchingActivity) getActivity()).updateTabState(1);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorMessage message) {

            }
        });
        invitePresenter.request(new HashMap<String, String>());
    }


    /**
     * 初始化对象
     * */
    public void initCamera() {
        // The invite info is requested first so the button gets its listener, and the surface is
        // made visible before the recorder is created on it.
        loadInviteInfo();
        if (matchingSurfaceView.getVisibility() == View.GONE) {
            matchingSurfaceView.setVisibility(View.VISIBLE);
        }
        Logger.log(" 匹配界面 初始化摄像头开始~ ");
        // The null check keeps a single recorder across repeated calls.
        if (cameraHelper == null) {
            cameraHelper = new CameraVideoRecorder(matchingSurfaceView, null, getActivity());
        }
        loadUserInfo();
        Logger.log("  匹配界面 摄像头初始化完毕~！");

    }


    /**
     * 加载用户数据
     * */
    private void loadUserInfo() {
        // Runs from initCamera and on every onResume, so profile fields and the guide check are
        // refreshed each time the screen returns.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {
            @Override
            public void onSuccess(final UserCenterUserBean bean) {
                // An answer that comes after the fragment left its activity has nothing to show.
                if (getActivity() == null) return;
                Glide.with(getActivity()).load(bean.getInfo().getAvatar()).crossFade().into(matchingAvatar);
                matchingNick.setText(NicknameFormatter.format(bean.getInfo().getNickname()));
                tvMatchingLocation.setText(bean.getInfo().getLocation());
                // The girl icon is the default and is replaced only when sex is "2"; any other
                // value, including an empty one, keeps the girl icon.
                matchingSex.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_girl));
                if (bean.getInfo().getSex().equals("2")) {//男性
                    matchingSex.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_boy));
                }
                matchingId.setText("畅聊号:"+bean.getInfo().getShow_id());
                // matchInTime acts as a one-time flag: the unset default 0 shows the guide and
                // writes 1, so later loads skip the dialog.
                if (SharedPrefsUtils.getInt(getActivity(), "matchInTime", 0) == 0) {
                    View v = View.inflate(getActivity(), R.layout.dialog_first_login_guide, null);
                    guideDialog = DialogUtils.createDialog(getActivity(), 2, v, false);
                    Button btnGuideOpen = v.findViewById(R.id.btn_guide_open);
                    v.findViewById(R.id.ib_guide_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideDialog.dismiss();
                        }
                    });
                    // For sex "2" the dialog gets the boy images and button style, and helpUrl and
                    // helpTitle switch to the skills page; other users keep the field defaults
                    // declared near the end of the class.
                    if (bean.getInfo().getSex().equals("2")) {//男性

                        ((ImageView) v.findViewById(R.id.iv_guide_top_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dialog_top_first_login_hello_boy));
                        ((ImageView) v.findViewById(R.id.iv_guide_center_img)).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.dialog_center_first_login_boy_img));
                        btnGuideOpen.setBackgroundResource(R.drawable.guide_dialog_boy_btn_selector);
                        helpUrl = "https://m.app.example/help/skills.html";
                        helpTitle = "使用技巧";
                    }
                    // helpUrl and helpTitle are read when the button is clicked, so the page
                    // opened is whichever one the sex branch left in the fields.
                    btnGuideOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WebActivity.class);
                            intent.putExtra("url", helpUrl);
                            intent.putExtra("title", helpTitle);
                            startActivity(intent);
                        }
                    });
                    guideDialog.show();
                    // The flag is stored right after show, so a dialog closed at once, or
                    // dismissed by onPause, still counts as seen and never returns.
                    SharedPrefsUtils.putInt(getActivity(), "matchInTime", 1);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                // Uses the application instance rather than getActivity, so the toast works even
                // if the fragment has been detached.
                ToastUtils.show(MyApplication.instance, message.message());
            }
        });
        // Nothing is sent until onStart is called.
        userInfoPresenter.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the fragment refreshes invite info, restores the preview and hides
        // the fragment tagged "order". Any exception from that transaction is printed and
        // swallowed.
        if (!hidden) {
            //显示时刷新邀请信息
            loadInviteInfo();
            if (matchingSurfaceView.getVisibility() == View.GONE) {
                matchingSurfaceView.setVisibility(View.VISIBLE);
            }
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.hide(getFragmentManager().findFragmentByTag("order")).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.hide(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 匹配成功回调
     * */
    @Override
    public void onSuccess(RoomBean bean) {
        ((BaseActivity) getActivity()).dismissLoading();
        // The extras differ by branch below; both branches store the room id in MySelfInfo before
        // the call screen starts.
        Intent intent = new Intent(getActivity(), VideoCallActivity.class);

        // otherId 0 means no partner was assigned, so this user creates the room: id_status 1,
        // isCall false, empty username. An otherId of 12345 joins instead: id_status 0, isCall
        // true, username "12345".
        if (bean.getUserInfo().getOtherId() == 0) {
            //creat
            Logger.info("successByMacting", "creat");
            MySelfInfo.getInstance().setIdStatus(1);
            intent.putExtra("id_status", 1);
            intent.putExtra("isCall", false);
            intent.putExtra("username", "");
            MySelfInfo.getInstance().setJoinRoomWay(true);
            MySelfInfo.getInstance().setMyRoomNum(getActivity(),bean.getUserInfo().getRoom_id());
        } else {
            //in
            Logger.info("successByMacting", "in");
            MySelfInfo.getInstance().setIdStatus(0);
            intent.putExtra("id_status", 0);
            MySelfInfo.getInstance().setJoinRoomWay(false);
            intent.putExtra("isCall", true);
            intent.putExtra("username", bean.getUserInfo().getOtherId() + "");
            MySelfInfo.getInstance().setMyRoomNum(getActivity(),bean.getUserInfo().getRoom_id());

        }

        // Reads the room number back from MySelfInfo, so the log shows both the received and the
        // stored value.
        Logger.log(" 获取到roomId："+bean.getUserInfo().getRoom_id()+ "   "+MySelfInfo.getInstance().getMyRoomNum(getActivity()));
        startActivity(intent);
        // The preview is hidden once the call screen is launched; onResume shows it again.
        if (matchingSurfaceView.getVisibility() == View.VISIBLE) {
            matchingSurfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        // The preview may have been hidden by onPause, the call launch or the message-center
        // click, so it is restored here.
        if (matchingSurfaceView.getVisibility() == View.GONE) {
            matchingSurfaceView.setVisibility(View.VISIBLE);
        }
        // The red dot follows the has_new_message preference; the null checks guard against a host
        // layout that has no dot view.
        if (SharedPrefsUtils.getBoolean(getActivity(), "has_new_message", false)) {
            if(getActivity().findViewById(R.id.maching_message_red)!=null){
                getActivity().findViewById(R.id.maching_message_red).setVisibility(View.VISIBLE);
            }

        } else {
            if(getActivity().findViewById(R.id.maching_message_red)!=null){
                getActivity().findViewById(R.id.maching_message_red).setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the surface and dismissing the guide here pair with the restoring code in
        // onResume.
        if (matchingSurfaceView.getVisibility() == View.VISIBLE) {
            matchingSurfaceView.setVisibility(View.GONE);
        }
        if(guideDialog!=null){
            guideDialog.dismiss();
        }

    }

    private int pendingRequestCode = 928;

    public void startMatch() {
        // Offline, only a toast is shown. A chat client that is not connected finishes the host
        // and opens login. Off Wi-Fi, the user must confirm; on Wi-Fi, the flow goes straight to
        // the appointment check. isRegistered is only logged.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            boolean isRegistered = EMClient.getInstance().isLoggedInBefore(); //判断环信是否登陆成功
            boolean connected = EMClient.getInstance().isConnected(); //判断环信是否链接
            Logger.log("  我在这里判断环信是否登录成功的~ ：" + isRegistered+"  connected:"+connected);
            if (!connected) {//如果环信未连接成功的话，需要返回首页直接跳转登录界面重新登录操作
                ToastUtils.show(MyApplication.instance, "登录失效，重新登录！");
                getActivity().finish();
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
            } else {
                //已成功连接环信……
                //判断是否在wifi情况下
                if (!NetworkUtils.isWifi(getActivity())) {///当前网络不是wifi的情况下
                    final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), View.inflate(getActivity(), R.layout.dialog_hint, null));

                    TextView textView = dialog.findViewById(R.id.tv_hint_content);
                    textView.setText("当前网络不是WIFI网络！\n    是否继续?");
                    dialog.show();
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.yes:
                                    ((BaseActivity) getActivity()).showLoading();
                                    // MatchingFragment.this is needed because inside the listener,
                                    // this refers to the anonymous listener. The appointment
                                    // result comes back to this fragment.
                                    new AppointmentPresenterImpl(MatchingFragment.this).onComplete();
                                    dialog.dismiss();
                                    break;
                                case R.id.no:
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    dialog.findViewById(R.id.yes).setOnClickListener(onClickListener);
                    dialog.findViewById(R.id.no).setOnClickListener(onClickListener);
                } else {
                    ((BaseActivity) getActivity()).showLoading();
                    // From here the flow continues in onSuccess(IsAppoinmentBean) or in
                    // onAppointmentError, both of which may clear the loading indicator.
                    new AppointmentPresenterImpl(this).onComplete();
                }
            }
        } else {
            ToastUtils.show(getActivity(), "无法连接网络！");
        }
    }

    /**
     * Clears the loading indicator raised in startMatch and prefixes the message with a
     * match-failed note.
     */
    @Override
    public void onError(ErrorMessage message) {
        ((BaseActivity) getActivity()).dismissLoading();
        ToastUtils.show(getActivity(), "匹配失败：" + message.message());
    }

    /**
     * Same cleanup as onError, but the server message is shown unprefixed.
     */
    @Override
    public void onAppointmentError(ErrorMessage message) {
        ((BaseActivity) getActivity()).dismissLoading();
        ToastUtils.show(getActivity(), message.message());
    }

    /**
     * These defaults feed the guide dialog's button and are overwritten only for sex "2" in
     * loadUserInfo.
     */
    String helpUrl = "https://m.app.example/help/profits.html";
    String helpTitle = "如何获取收益";
    /**
     * Built when the fragment is constructed and attached to the activity's button in
     * onCreateView. The preview is hidden on leaving, and onResume restores it.
     */
    View.OnClickListener messageCenterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            if (matchingSurfaceView.getVisibility() == View.VISIBLE) {
                matchingSurfaceView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onSuccess(IsAppoinmentBean bean) {
        // appointmentSegment 1 means an unhandled appointment in the current time slot, so the
        // flow stops and the loading indicator is cleared. Any other value starts the real match,
        // and the indicator stays up until the room result arrives.
        if(bean.getAppointmentSegment()==1){
            ((BaseActivity) getActivity()).dismissLoading();
            ToastUtils.show(getActivity(), "你在当前时段有预约未处理...暂不能匹配哦");
        }else{
            matchPresenter.onComplete();
        }
    }

    private void showVerifyHintDialog(String msg) {

        View v = View.inflate(getActivity(), R.layout.dialog_verify_hint, null);
        Button btnStartVerify = v.findViewById(R.id.btn_start_verify);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        tvDesc.setText(msg);
        final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), v);
        btnStartVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifySexActivity.class);
                ((BaseActivity) getActivity()).startActivityWithAnimation(intent);
                getActivity().overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);/*指定切换的动画*/
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
