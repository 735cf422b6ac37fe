package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.iv_syvilor_custom_service_avatar)
    ImageView ivSyvilorCustomServiceAvatar;
    @BindView(R.id.iv_has_new_system_msg)
    ImageView ivHasNewSystemMsg;
    @BindView(R.id.rl_syvilor_custom_service)
    RelativeLayout rlSyvilorCustomService;
    @BindView(R.id.tv_message_type)
    TextView tvMessageType;
    @BindView(R.id.tv_new_message_desc)
    TextView tvNewMessageDesc;
    @BindView(R.id.tv_new_message_time)
    TextView tvNewMessageTime;
    @BindView(R.id.rl_syvilor_friends_request)
    LinearLayout rlSyvilorFriendsRequest;
    @BindView(R.id.iv_has_new_friends_msg)
    ImageView ivHasNewFriendsMsg;

    @BindView(R.id.tv_friends_new_message_desc)
    TextView tvFriendsNewMessageDesc;
    @BindView(R.id.tv_friends_new_message_time)
    TextView tvFriendsNewMessageTime;
    @BindView(R.id.tv_friends_message_type)
    TextView tvFriendsMessageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        refreshMessageState();

    }

    private void refreshMessageState() {
        tvPublicTitle.setText("消息通知");
        boolean hasNewSystemMsg = SharedPrefsUtils.getBoolean(this, "has_new_system_message", false);
        ivHasNewSystemMsg.setVisibility(hasNewSystemMsg ? View.VISIBLE : View.GONE);
        boolean hasNewFriendsMsg = SharedPrefsUtils.getBoolean(this, "has_new_friend_message", false);
        ivHasNewFriendsMsg.setVisibility(hasNewFriendsMsg ? View.VISIBLE : View.GONE);

        Logger.log(" 获取到的消息有无未读： 系统消息：" + hasNewSystemMsg + "  好友请求：" + hasNewFriendsMsg);

        String systemMsgContent = SharedPrefsUtils.getString(this, "new_system_message_content"
                , "欢迎来到星河大家庭......");

        systemMsgContent = systemMsgContent.length() > 9 ? systemMsgContent.substring(0, 9) + "..." : systemMsgContent;

        tvNewMessageDesc.setText(systemMsgContent);

        String newFriendNickName = SharedPrefsUtils.getString(this, "NEW_FRIEND_NICK_NAME", "");
        newFriendNickName = newFriendNickName.length() > 8 ? newFriendNickName.substring(0, 7) + ".." : newFriendNickName;
        tvFriendsNewMessageDesc.setText(newFriendNickName + "请求添加您为好友···");


    }

    @Override
    protected void onResume() {
        if (ivHasNewSystemMsg != null) {
            boolean hasNewSystemMsg = SharedPrefsUtils.getBoolean(this, "has_new_system_message"
                    , false);
            ivHasNewSystemMsg.setVisibility(hasNewSystemMsg ? View.VISIBLE : View.GONE);
        }

        if (ivHasNewFriendsMsg != null) {
            boolean hasNewFriendsMsg = SharedPrefsUtils.getBoolean(this, "has_new_friend_message", false);
            ivHasNewFriendsMsg.setVisibility(hasNewFriendsMsg ? View.VISIBLE : View.GONE);

        }

        super.onResume();
    }

    @OnClick({R.id.rl_syvilor_custom_service, R.id.ib_public_left, R.id.rl_syvilor_friends_request})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_public_left:
                exitWithAnimation();
                break;

            case R.id.rl_syvilor_custom_service:
                Intent intent = new Intent(this, MessageDetailActivity.class);
                intent.putExtra("type", "system_msg");
                startActivity(intent);

                break;

            case R.id.rl_syvilor_friends_request:
                Intent intent2 = new Intent(this, MessageDetailActivity.class);
                intent2.putExtra("type", "friends_msg");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
