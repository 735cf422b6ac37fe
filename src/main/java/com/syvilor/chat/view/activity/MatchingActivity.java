package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.callback.SomeOneCallmeCallback;
import com.syvilor.chat.callback.UserCenterUserCallback;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.SomeOneCallmeBean;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.request.InviterTimeUnderwayPresenter;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.UserInfoPresenter;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.fragment.CallVideoFragment;
import com.syvilor.chat.view.fragment.ChooseSexFragment;
import com.syvilor.chat.view.fragment.MatchingFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MatchingActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    @BindView(R.id.iv_user_center)
    ImageButton ivUserCenter;
    @BindView(R.id.matching_fragment_replace)
    ViewPager matchingFragmentReplace;

    @BindView(R.id.random_entrance)
    TextView randomEntrance;
    @BindView(R.id.order_entrance)
    TextView orderEntrance;
    @BindView(R.id.maching_serch_bt)
    ImageButton machingSerchBt;
    @BindView(R.id.search_input_layout)
    RelativeLayout searchInputLayout;
    @BindView(R.id.order_search_bt)
    Button orderSearchBt;
    @BindView(R.id.maching_message_center)
    ImageButton ivMessageCenter;
    @BindView(R.id.maching_message_red)
    TextView machingMessageRed;
    private ChooseSexFragment chooseSexFragment;
    private boolean sexChosen = false;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private GestureDetector gestureDetector = null;
    private boolean touchEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        ButterKnife.bind(this);
        showLoading();
        initData();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initData() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this);
        }
        fragments.add(new MatchingFragment());
        fragments.add(new CallVideoFragment());
        matchingFragmentReplace.setAdapter(new MatchingPagerAdapter(getSupportFragmentManager()));
        matchingFragmentReplace.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        randomEntrance.setTextColor(getResources().getColor(R.color.blue_live));
        orderEntrance.setTextColor(getResources().getColor(R.color.defaultBlackColor));

        HashMap<String, String> map = new HashMap<>();
        map.put("which_time", "4");
        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
            @Override
            public void onSuccess(IsHasPhoneBean bean) {


                if (bean.getIshasphone() != 1) { //没绑定
                    Intent intent = new Intent(MatchingActivity.this, BindPhoneActivity.class);
                    intent.putExtra("comefrom", "matching");
                    startActivityWithAnimation(intent);
                }

                dismissLoading();

                new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {
                    @Override
                    public void onSuccess(UserCenterUserBean bean) {
                        Logger.info("------请求成功取到的性别-----", bean.getInfo().getSex() + "");

                        try {
                            int mSex = Integer.parseInt(bean.getInfo().getSex());

                            MySelfInfo.getInstance().setSex(mSex);
                            MySelfInfo.getInstance().setAvatar(bean.getInfo().getAvatar());
                            MySelfInfo.getInstance().setNickName(bean.getInfo().getNickname());
                            MySelfInfo.getInstance().writeToCache(MatchingActivity.this);

                            Logger.log("  go od Matching界面 获取到用户缓存信息了 sex：" + MySelfInfo.getInstance().getSex());
                            if (mSex == 0) { // 未设置过性别，则跳转至选择性别界面
                                Intent intent = new Intent(MatchingActivity.this, ChooseSexActivity.class);
                                startActivityWithAnimation(intent);
                            } else { // 已经设置过性别，直接进行随机连接状态
                                // 性别为1时，请求是否在通话中
                                if (mSex == 1) {
                                    new InviterTimeUnderwayPresenter(new SomeOneCallmeCallback.ResultListener() {
                                        @Override
                                        public void onSuccess(SomeOneCallmeBean bean) {
                                            Logger.info("你咋这么倔强呢~~~", bean.getIs_video_phone() + "");
                                            if (bean.getIs_video_phone() == 1) { //是正在通话中的状态 ，去消耗面板
                                                Intent intent = new Intent(MatchingActivity.this, ExpenseInviteActivity.class);
                                                intent.putExtra("bean", bean.getInfo());
                                                startActivityWithAnimation(intent);
                                            }
                                        }

                                        @Override
                                        public void onError(ErrorMessage msg) {
                                            ToastUtils.show(MatchingActivity.this, msg.message());
                                        }
                                    }).onParams(new HashMap<String, String>());
                                }

                                matchingFragmentReplace.setCurrentItem(0);
                                sexChosen = true;
                            }
                            dismissLoading();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMessage msg) {
                        dismissLoading();
                        Logger.info("登陆获取userinfo", msg.message());
                        ToastUtils.show(MatchingActivity.this, "获取个人信息失败，检查网络尝试重新登录！");
                        MySelfInfo.getInstance().clearCache(MatchingActivity.this);
                        finishAndOpen(LoginActivity.class);
                    }
                }).onStart();

            }

            @Override
            public void onError(ErrorMessage msg) {
                dismissLoading();
                openActivity(BindPhoneActivity.class);
            }
        }).request(map);

    }

    @Override
    public void onBackPressed() {
        if (searchInputLayout != null) {
            if (searchInputLayout.getVisibility() == View.VISIBLE) {
                searchInputLayout.setVisibility(View.GONE);
            } else {
                finishAndOpen(null);
            }
        } else {
            finishAndOpen(null);
        }
    }

    public void finishAndOpen(Class cls) {
        if (cls != null) {
            openActivity(cls);
        }
        finish();
    }

    @OnClick({R.id.iv_user_center, R.id.random_entrance, R.id.order_entrance, R.id.search_input_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_center: {
                Intent intentUserCenter = new Intent(MatchingActivity.this, UserCenterActivity.class);
                startActivity(intentUserCenter);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
            }
            break;

            case R.id.random_entrance: {
                updateTabState(0);
                matchingFragmentReplace.setCurrentItem(0);
            }
            break;

            case R.id.order_entrance: {
                updateTabState(1);
                matchingFragmentReplace.setCurrentItem(1);
            }
            break;

            case R.id.search_input_layout:
                if (searchInputLayout != null) {
                    searchInputLayout.setVisibility(View.GONE);
                }

                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // 向右滑动
        if (e2.getX() > e1.getX() + 30) {
            setCurrentTab(1);
        } else if (e1.getX() > e2.getX() + 30) {// 向左滑动
            setCurrentTab(0);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return touchEnabled;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setCurrentTab(int position) {
        matchingFragmentReplace.setCurrentItem(position);
    }

    public void updateTabState(int position) {
        switch (position) {
            case 0:
                fragments.get(1).onPause();
                ivMessageCenter.setImageResource(R.drawable.navibar_icon_selector);
                if (SharedPrefsUtils.getBoolean(this, "has_new_message", false)
                        ) {
                    machingMessageRed.setVisibility(View.VISIBLE);
                }

                machingSerchBt.setVisibility(View.GONE);
                randomEntrance.setSelected(false);
                orderEntrance.setSelected(false);
                randomEntrance.setTextColor(getResources().getColor(R.color.blue_live));
                orderEntrance.setTextColor(getResources().getColor(R.color.defaultBlackColor));
                ivMessageCenter.setImageResource(R.drawable.navibar_message_selector);
                break;

            case 1:
                randomEntrance.setSelected(false);
                orderEntrance.setSelected(false);
                orderEntrance.setTextColor(getResources().getColor(R.color.blue_live));
                randomEntrance.setTextColor(getResources().getColor(R.color.defaultBlackColor));
                machingSerchBt.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

    class MatchingPagerAdapter extends FragmentPagerAdapter {
        public MatchingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
