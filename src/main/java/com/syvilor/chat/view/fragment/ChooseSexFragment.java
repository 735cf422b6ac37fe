/*
 * Lets a user pick a sex. It shows the cached avatar (circle-cropped, with a placeholder) and
 * nickname, preselects woman and resets the matchInTime preference to 0. The two sex options keep
 * exactly one icon selected, and confirm sends that choice to the server with
 * UpdateUserInfoRequest. Only after the server accepts it is the local profile updated and cached
 * and the activity closed.
 */
package com.syvilor.chat.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.EditUserInfoResultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.callback.EditUserInfoCallback;
import com.syvilor.chat.request.UpdateUserInfoRequest;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.customview.GlideCircleTransform;

import java.util.HashMap;

public class ChooseSexFragment extends Fragment {


    @BindView(R.id.login_avatar)
    ImageView loginAvatar;
    @BindView(R.id.login_nickname)
    TextView loginNickname;
    @BindView(R.id.userinfo_sexwoman_iv)
    ImageView userinfoSexwomanIv;
    @BindView(R.id.userinfo_sexman_iv)
    ImageView userinfoSexmanIv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_choosesex, null);
        // The views must be bound here, before the lines below use loginAvatar and loginNickname.
        ButterKnife.bind(this, view);
        Glide.with(this).load(MySelfInfo.getInstance().getAvatar()).placeholder(R.mipmap.default_avatar).transform(new GlideCircleTransform(getActivity())).crossFade().into(loginAvatar);
        loginNickname.setText(MySelfInfo.getInstance().getNickName());

        // Woman is the default, so confirming without a tap sends "1".
        userinfoSexwomanIv.setSelected(true);
        userinfoSexmanIv.setSelected(false);
        SharedPrefsUtils.putInt(getActivity(), "matchInTime", 0);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Each sex tap selects one icon and clears the other; starting from woman selected, the state
     * read on confirm is always exactly one of the two.
     */
    @OnClick({R.id.userinfo_sexman, R.id.login_sure, R.id.userinfo_sexwoman})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.userinfo_sexman:
                userinfoSexwomanIv.setSelected(false);
                userinfoSexmanIv.setSelected(true);
                break;

            case R.id.login_sure:
                // final because the success callback reads sex_value back from this map.
                final HashMap<String, String> map = new HashMap<String, String>();
                Logger.info("---性别---", userinfoSexwomanIv.isSelected() + "");
                map.put("action", "sex");
                // Woman maps to "1" and man to "2". The value sent is applied to the local
                // profile on success.
                map.put("sex_value", userinfoSexwomanIv.isSelected() ? "1" : "2");
                new UpdateUserInfoRequest(new EditUserInfoCallback.ResultListener() {
                    @Override
                    public void onSuccess(EditUserInfoResultBean result) {
                        // The local profile takes the value sent, once the server accepts it, and
                        // then the activity closes if the user has not already left it.
                        MySelfInfo.getInstance().setSex("1".equals(map.get("sex_value")) ? 1 : 2);
                        MySelfInfo.getInstance().writeToCache(MyApplication.instance);
                        if (getActivity() != null) getActivity().finish();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        // The toast uses the application context; the selection stays on screen,
                        // so confirm can be tapped again.
                        ToastUtils.show(MyApplication.instance,
                                "用户信息初始化失败：" + error.message());

                    }
                }).request(map);
                break;
            case R.id.userinfo_sexwoman:
                userinfoSexwomanIv.setSelected(true);
                userinfoSexmanIv.setSelected(false);
                break;
            default:
                break;
        }
    }
}
