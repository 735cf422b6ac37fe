/*
 * Shows the signed-in user's profile screen: it loads the cached identity, sends anyone without an
 * id to login, then asks the presenter for full profile data and fills the header and menu items
 * when onSuccess arrives. The loaded userInfo is shared state: the handlers that need profile
 * fields refuse to act until it is set. Screens opened for a result with the shared requestCode
 * trigger a reload on return, so edits, payments and verification show up at once. Any load or
 * parse failure closes the screen. Logout clears the cache and always ends at the login screen.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.callback.UserCenterUserCallback;
import com.syvilor.chat.request.UserInfoPresenter;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.LogoutHelper;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;
import com.syvilor.chat.view.customview.UserCenterItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity extends BaseActivity implements UserCenterUserCallback.ResultListener {
    /**
     * Profile from the last successful load; stays null until onSuccess runs, which
     * isInfoNotLoaded checks before any handler reads it.
     */
    private UserCenterUserBeanInfo userInfo;
    /**
     * Shared by every startActivityForResult call here so onActivityResult can tell these returns
     * apart and reload the profile.
     */
    private int requestCode = 928;
    /**
     * Set only when sex is "1" or "2"; any other value keeps the previous value, which is false on
     * the first load.
     */
    private boolean isBoy;

    @BindView(R.id.ib_user_center_back)
    RelativeLayout ibUserCenterBack;
    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;
    @BindView(R.id.iv_user_auth)
    ImageView ivUserAuth;
    @BindView(R.id.activity_user_center)
    ScrollView activityUserCenter;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.ib_user_center_edit_btn)
    ImageView ibUserCenterEditbtn;
    @BindView(R.id.tv_user_uid)
    TextView tvUserUid;
    @BindView(R.id.ib_user_center_edit)
    RelativeLayout ibUserCenterEdit;
    @BindView(R.id.user_center_item_money)
    UserCenterItemView userCenterItemMoney;
    @BindView(R.id.user_center_item_reserve)
    UserCenterItemView userCenterItemReserve;
    @BindView(R.id.user_center_item_pay)
    UserCenterItemView userCenterItemPay;
    @BindView(R.id.user_center_item_video_setting)
    UserCenterItemView userCenterItemVideoSetting;
    @BindView(R.id.user_center_item_friend)
    UserCenterItemView userCenterItemFriend;
    @BindView(R.id.user_center_item_message)
    UserCenterItemView userCenterItemMessage;
    @BindView(R.id.user_center_item_about)
    UserCenterItemView userCenterItemAbout;
    @BindView(R.id.user_center_item_feedback)
    UserCenterItemView userCenterItemFeedback;
    @BindView(R.id.user_center_item_logout)
    UserCenterItemView userCenterItemLogout;
    @BindView(R.id.user_center_item_cover)
    UserCenterItemView userCenterItemCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        showLoading();
        // Cache is loaded before the id check so a stored session counts as signed in.
        MySelfInfo.getInstance().getCache(this);
        // With no id, the screen opens login and closes; the early return leaves every menu
        // listener unset.
        if (TextUtils.isEmpty(MySelfInfo.getInstance().getId())) {
            dismissLoading();
            openActivity(LoginActivity.class);
            finishWithAnimation();
            ToastUtils.show(this, "请先登录");
            return;
        }
        // Only reached for a signed-in user, so the network load is never started without an id.
        refreshData();

        userCenterItemPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, PayPreviewActivity.class);
                // Opened for a result so that returning from payment reloads the gold balance
                // shown on this item.
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            }
        });
        userCenterItemMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The earnings screen gets the profit figure from userInfo, so it cannot open
                // before the first load.
                if (isInfoNotLoaded()) {
                    return;
                }
                Intent intent = new Intent(UserCenterActivity.this, EarningActivity.class);
                intent.putExtra("earning_number", userInfo.getProfit_gold_sum());
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            }
        });
        userCenterItemCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInfoNotLoaded()) {
                    return;
                }

                // is_auth drives three outcomes: "0" offers verification, "1" reports that review
                // is pending, "2" opens the cover settings; any other value does nothing.
                if ("0".equals(userInfo.getIs_auth())) {
                    showVerifyDialog("开启遮面功能\n   需要进行认证哦！");
                } else if ("1".equals(userInfo.getIs_auth())) {
                    ToastUtils.show(UserCenterActivity.this, "正在审核中，我们将在3个工作日内通知您审核结果！请耐心等待...");
                } else if ("2".equals(userInfo.getIs_auth())) {
                    openActivity(CoverSettingActivity.class);
                }
            }
        });
        userCenterItemReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyReserveListActivity.class);
            }
        });
        userCenterItemFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FriendsActivity.class);
            }
        });
        userCenterItemMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MessageCenterActivity.class);
            }
        });
        userCenterItemAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AboutActivity.class);
            }
        });
        userCenterItemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, WebActivity.class);
                intent.putExtra("url", "https://m.app.example/help/");
                intent.putExtra("title", "帮助与反馈");
                startActivityWithAnimation(intent);
            }
        });
        userCenterItemVideoSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OrderVideoSettingActivity.class);
            }
        });
        userCenterItemLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Both callbacks end by closing this screen and opening login, so the user leaves
                // this screen whether logout succeeds or fails; only success clears the cached
                // identity.
                new LogoutHelper().logout(new LogoutHelper.AccountHelperCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(UserCenterActivity.this, "注销成功！");
                        // Uses the application context so clearing the cache does not depend on
                        // this activity, which is about to finish.
                        MySelfInfo.getInstance().clearCache(MyApplication.instance);
                        dismissLoading();
                        finishWithAnimation();
                        openActivity(LoginActivity.class);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        dismissLoading();
                        ToastUtils.show(UserCenterActivity.this, "退出失败:" + errorMessage.message());
                        finishWithAnimation();
                        openActivity(LoginActivity.class);
                    }
                });
            }
        });
        ibUserCenterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
        ibUserCenterEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInfoNotLoaded()) {
                    return;
                }
                Intent intent = new Intent(UserCenterActivity.this, UserInfoEditActivity.class);
                // Passes the whole loaded profile so the edit screen starts from current values;
                // the result brings control back to onActivityResult for a reload.
                intent.putExtra("user_info", userInfo);
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            }
        });
        // Same action as the edit row, so both entry points open the editor and trigger the same
        // reload.
        ibUserCenterEditbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInfoNotLoaded()) {
                    return;
                }
                Intent intent = new Intent(UserCenterActivity.this, UserInfoEditActivity.class);
                intent.putExtra("user_info", userInfo);
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            }
        });
    }

    /**
     * Builds a centred dialog with the given text; its button starts verification for a result, so
     * finishing verification reloads is_auth and the cover item's label.
     */
    private void showVerifyDialog(String desc) {
        View view = View.inflate(this, R.layout.dialog_verify_hint, null);
        Button btn_verify = (Button) view.findViewById(R.id.btn_start_verify);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setText(desc);
        final Dialog dialog = DialogUtils.createCentreDialog(this, view);

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this, VerifySexActivity.class);
                startActivityForResult(intent, requestCode);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the new-message flag again on every return to the foreground so a flag set on
        // another screen shows up; the null check skips this when the view is not bound.
        if (userCenterItemMessage != null) {
            boolean has_new_message = SharedPrefsUtils.getBoolean(this, "has_new_message", false);
            userCenterItemMessage.setHas_hint(has_new_message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            requestUserInfo();
        }
    }

    /**
     * Returns true, after telling the user to wait, while the first profile load has not finished;
     * callers just return in that case.
     */
    private boolean isInfoNotLoaded() {
        if (userInfo == null) {
            ToastUtils.show(this, "还没加载完成哦，别慌~");
            return true;
        }

        return false;
    }

    private void refreshData() {
        requestUserInfo();
        //判断消息中心状态
        boolean has_new_message = SharedPrefsUtils.getBoolean(this, "has_new_message", false);
        userCenterItemMessage.setHas_hint(has_new_message);
    }

    private void requestUserInfo() {
        showLoading();
        // Hands this activity, which implements the result listener, to the presenter; the spinner
        // shown here is cleared in onSuccess or onError.
        new UserInfoPresenter(this).onStart();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Must follow finish() so the fade replaces the default exit transition.
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onSuccess(UserCenterUserBean userCenterUserBean) {
        dismissLoading();
        try {
            // is_first == 1 sets both the system-message and general message flags, so the hint
            // stays on after later resumes read the stored value.
            if (userCenterUserBean.getIs_first() == 1) {
                SharedPrefsUtils.putBoolean(getApplicationContext(), "has_new_system_message", true);
                SharedPrefsUtils.putBoolean(getApplicationContext(), "has_new_message", true);
                userCenterItemMessage.setHas_hint(true);
            }
            // Stored before any view is filled, so the click handlers can use it even if a later
            // line throws.
            userInfo = userCenterUserBean.getInfo();
            String avatar = userInfo.getAvatar();
            Logger.log("  获取到了头像地址：" + avatar);
            Glide.with(this).load(avatar)
                    .transform(new GlideCircleTransform(this))
                    .crossFade()
                    .into(ivUserAvatar);
            tvUserNickname.setText(userInfo.getNickname());
            // Sex "1" shows the girl icon; every other value, including "2", shows the boy icon.
            ivUserSex.setImageResource(userInfo.getSex().equals("1") ? R.mipmap.icon_girl : R.mipmap.icon_boy);
            tvUserUid.setText("映社号:" + userInfo.getShow_id());
            if (userInfo.getSex().equals("1")) {
                isBoy = false;
            } else if (userInfo.getSex().equals("2")) {
                isBoy = true;
            }

            // Shows the balance number followed by the currency word, for example gold 120 gives
            // "120" then the suffix.
            userCenterItemPay.setDescText(userInfo.getGold() + "映币");
            userCenterItemMoney.setDescText(userInfo.getProfit_gold_sum() + "宝石");
            // When isBoy is true, earnings, cover and video settings are hidden.
            if (isBoy) {
                userCenterItemMoney.setVisibility(View.GONE);
                userCenterItemCover.setVisibility(View.GONE);
                userCenterItemVideoSetting.setVisibility(View.GONE);
            } else {
                userCenterItemMoney.setVisibility(View.VISIBLE);
                userCenterItemCover.setVisibility(View.VISIBLE);
                // is_auth maps "0" and "1" to status labels with the badge hidden and "2" to a
                // verified label with the badge shown; other values change neither.
                if (userInfo.getIs_auth().equals("0")) {
                    userCenterItemCover.setDescText("未认证");
                    ivUserAuth.setVisibility(View.GONE);
                } else if (userInfo.getIs_auth().equals("1")) {
                    userCenterItemCover.setDescText("正在审核中...");
                    ivUserAuth.setVisibility(View.GONE);
                } else if (userInfo.getIs_auth().equals("2")) {
                    userCenterItemCover.setDescText("已认证");
                    ivUserAuth.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "用户信息解析失败：" + e.getMessage());
            finishWithAnimation();
        }
    }

    @Override
    public void onError(ErrorMessage msg) {
        dismissLoading();
        ToastUtils.show(this, msg.message());
        // A failed load closes the screen, since the handlers that need profile data could never
        // be used.
        finishWithAnimation();
    }
}
