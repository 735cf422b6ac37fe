/*
 * Shows a two-column grid of video hosts loaded page by page from OrderGirlPresenter, with search,
 * pull-to-refresh and load-more, plus a bottom sheet for the call switch and the reserve video.
 * onCreateView binds the views and registers for EventBus, and onViewCreated builds the adapter
 * and refresh listener before asking for page 1. Every list answer comes back through this
 * fragment's onSuccess or onError. The fields page, pageSum, searchId and listSearchId are shared
 * by the refresh, load-more and search paths and by those two callbacks. The callbacks read page
 * to choose between replacing and appending, and read searchId to choose which toast to show.
 */
package com.syvilor.chat.view.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.CallPhoneSelectCallback;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.callback.OrderGirlCallbacks;
import com.syvilor.chat.callback.UserCenterUserCallback;
import com.syvilor.chat.request.CallPhoneSelectRequest;
import com.syvilor.chat.request.OrderGirlPresenter;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.UserInfoPresenter;
import com.syvilor.chat.bean.CallPhoneSelectBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.OrderGirlBean;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.bean.eventbean.GoToSelectTimeEvent;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.GridSpacingItemDecoration;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.activity.BaseActivity;
import com.syvilor.chat.view.activity.BindPhoneActivity;
import com.syvilor.chat.view.activity.SelectTimeListActivity;
import com.syvilor.chat.view.activity.VerifySexActivity;
import com.syvilor.chat.view.activity.VideoActivity;
import com.syvilor.chat.view.adapter.CallVideoPhoneAdapter;
import com.syvilor.chat.view.customview.OrderBotttomView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallVideoNewPageFragment extends BaseFragment implements OrderGirlCallbacks.ResultListener {
    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;
    /**
     * Grid adapter created in initView with no items, filled by setGirls or appendGirls, and told
     * to stop video in onPause and loadData.
     */
    CallVideoPhoneAdapter adapter;
    @BindView(R.id.recyclerview_video_list)
    RecyclerView recyclerviewVideoList;
    @BindView(R.id.recyclerview_video_listrefresh)
    MaterialRefreshLayout recyclerviewVideoListrefresh;
    @BindView(R.id.callvideolist_tishi)
    TextView callvideolistTishi;
    @BindView(R.id.order_upvideo)
    TextView orderUpvideo;
    /**
     * Sends list requests and reports back to this fragment's onSuccess and onError; initView and
     * initList each assign a new one, and since initList runs second, its presenter serves every
     * later request.
     */
    OrderGirlPresenter presenter;
    RecyclerView.LayoutManager layoutManager;
    boolean pendingLoad = false;
    boolean searching = false;
    int counter = 0;
    /**
     * Page count from the last successful list answer; load-more asks for another page only while
     * this is above 1 and page is below it.
     */
    private int pageSum;
    /**
     * One-based page of the last list request, given back when a load-more fails. onSuccess
     * replaces the list when this is 1 and appends when it is greater.
     */
    private int page = 1;
    /**
     * Text from the search box, sent as id with the next page 1 request; onSuccess and onError
     * clear it, and while it is non-empty onError shows the not-found toast instead of the generic
     * one.
     */
    private String searchId = "";
    /**
     * The id that the shown list was searched by, "" for the whole list. Load-more asks for the
     * next page of that same list.
     */
    private String listSearchId = "";
    private UserCenterUserBeanInfo userInfo;
    private boolean flag = false;
    private final String sort = "new";
    /**
     * Last switch state the server returned, true when its swith value is "1"; a tap on the switch
     * sends the opposite value.
     */
    boolean phoneSwitchOn;
    /**
     * Map shared by the select request and every switch tap in the current bottom sheet; the first
     * tap overwrites action with update, and it stays that way until the sheet is opened again.
     */
    HashMap requestParams;
    private OrderBotttomView bottomView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so the adapter and refresh listener exist before initList's page 1
        // answer reaches onSuccess.
        initView();
        initList();
        Logger.info("orderlifee", "" + view);

    }

    //  实例化fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before the check below reads orderUpvideo.
        ButterKnife.bind(this, view);
        // Receives GoToSelectTimeEvent; onDestroyView unregisters, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
        Logger.info("orderlife", "onCreateView");
        SharedPrefsUtils.putString(getActivity(), "firstOpenorder", "1");

        //如果是女号显示上传预约视频
        if (MySelfInfo.getInstance().getSex() == 2) {
            // loadUserInfo later sets this button's visibility again from the server's sex value,
            // where "1" shows it.
            orderUpvideo.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //根据是否绑定了手机，跳转到选择时间页面或绑定手机页面
    @Subscribe
    public void onSelectTimeEvent(GoToSelectTimeEvent event) {
        // A hasPhone of 1 opens SelectTimeListActivity with the event's nickname and isauth_uid;
        // any other value opens BindPhoneActivity, each with its own transition.
        if (event.getHasPhone() == 1) {
            Intent intent = new Intent(getActivity(), SelectTimeListActivity.class);
            intent.putExtra("nickname", event.getNickname());
            intent.putExtra("isauth_uid", event.getIsauth_uid());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_trans_show, R.anim.alpha_hide);
        } else {
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.log("  CallVideoNewPageFragment执行了onHiddenChanged方法哦：" + hidden);
        super.onHiddenChanged(hidden);
        // When shown, this re-reads the account and points the host activity's search button at
        // this fragment's searchClickListener, so searches from that button land in this list.
        // When hidden, it commits a hide of itself and only prints an exception from that commit.
        if (!hidden) {
            loadUserInfo();
            Logger.log("new~~~~~~onHiddenChanged");
            getActivity().findViewById(R.id.maching_serch_bt).setOnClickListener(searchClickListener);
        } else {
            try {
                getFragmentManager().beginTransaction().hide(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        Logger.log("onPause~~~~~new");
        if (adapter != null)
            adapter.stopVideo();
        super.onPause();
    }

    private void initView() {
        adapter = new CallVideoPhoneAdapter(getActivity(), null);
        presenter = new OrderGirlPresenter(this);
        recyclerviewVideoList.setAdapter(adapter);
        // Load-more stays off until an answer reports more than one page.
        recyclerviewVideoListrefresh.setLoadMore(false);
        //设置刷新控件的属性
        recyclerviewVideoListrefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh always asks for page 1 with an empty id. onSuccess then sets
                // listSearchId from searchId, which is empty unless a search is still waiting for
                // its answer.
                page = 1;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("page", page + "");
                hashMap.put("id", "");
                hashMap.put("sort", sort);
                presenter.request(hashMap);

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Logger.info("上拉加载-----", "onRefreshLoadMore");
                // Example: with pageSum 3 and page 1, two pulls ask for pages 2 and 3. A third
                // pull finds page equal to pageSum, closes both indicators, turns load-more off
                // and shows the no-more toast.
                if (pageSum > 1 && page < pageSum) {
                    page++;

                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("page", page + "");
                    hashMap.put("id", listSearchId);
                    hashMap.put("sort", sort);
                    presenter.request(hashMap);
                } else {
                    recyclerviewVideoListrefresh.finishRefresh();
                    recyclerviewVideoListrefresh.finishRefreshLoadMore();
                    recyclerviewVideoListrefresh.setLoadMore(false);
                    ToastUtils.show(getActivity(), "没有更多咯~");
                }
            }

            @Override
            public void onfinish() {
                super.onfinish();
            }

        });

        // Also called from onResume and onHiddenChanged, so the upload button follows the latest
        // account data.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * A sex of "1" shows the upload button; any other value hides it along with the hint text, and
     * an error hides both.
     */
    private void loadUserInfo() {
        //获取个人的账户信息
        new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {
            @Override
            public void onSuccess(UserCenterUserBean bean) {
                userInfo = bean.getInfo();
                if ("1".equals(userInfo.getSex())) {
                    if (orderUpvideo != null)
                        orderUpvideo.setVisibility(View.VISIBLE);
                } else if (orderUpvideo != null) {
                    orderUpvideo.setVisibility(View.GONE);
                    callvideolistTishi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorMessage message) {
                callvideolistTishi.setVisibility(View.GONE);
                orderUpvideo.setVisibility(View.GONE);
            }
        }).onStart();
    }

    /**
     * 搜索监听
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The search box is in the host activity's layout, not this fragment's; each tap on
            // the search button sets a new listener on its confirm button.
            final View searchInputLayout = getActivity().findViewById(R.id.search_input_layout);
            searchInputLayout.setVisibility(View.VISIBLE);
            searchInputLayout.findViewById(R.id.order_search_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is sent as typed. An empty box asks for page 1 of the unsearched
                    // list, and a failure then shows the generic toast.
                    searchId = ((TextView) searchInputLayout.findViewById(R.id.order_search_input)).getText().toString();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", searchId);
                    // Resetting page makes onSuccess replace the list and record this id as
                    // listSearchId.
                    page = 1;
                    hashMap.put("page", "1");
                    hashMap.put("sort", sort);
                    searching = true;
                    presenter.request(hashMap);  //请求网络获得视频女嘉宾信息
                    searchInputLayout.setVisibility(View.GONE);
                }
            });
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.order_upvideo)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_upvideo:
                // A new map each time the sheet opens, starting in select mode so the first
                // request reads the current switch.
                requestParams = new HashMap();
                requestParams.put("action", "select");
                final View contentView = View.inflate(getActivity(), R.layout.popupwindow_callvideo_bottom, null);
                bottomView = new OrderBotttomView(contentView);
                bottomView.setBackgroundDrawable(new BitmapDrawable());
                // 注意  要是点击外部空白处弹框消息，那么必须给弹框设置一个背景色
                bottomView.setOutsideTouchable(true);

                bottomView.showAtLocation(orderUpvideo, Gravity.BOTTOM, 0, 0);

                contentView.findViewById(R.id.hide_bottomview_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomView.dismiss();
                    }
                });
                //获取当前的状态
                final ImageView phoneSwitchView = contentView.findViewById(R.id.cancallphone_select);
                phoneSwitchView.setVisibility(View.VISIBLE);
                new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                    @Override
                    public void onSuccess(CallPhoneSelectBean bean) {
                        // The switch shows as selected only when the server's swith value is "1".
                        phoneSwitchOn = bean.getInfo().getSwith().equals("1");
                        phoneSwitchView.setSelected(phoneSwitchOn);
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        ToastUtils.show(getActivity(), "获取状态失败啦~请重试");
                        // Hidden on failure, so the switch cannot be toggled from a state that was
                        // not read.
                        phoneSwitchView.setVisibility(View.GONE);
                    }
                }).onParams(requestParams);
                //修改状态的请求数据
                phoneSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestParams.put("action", "update");
                        // Example: with phoneSwitchOn true this sends swith "0". The view changes
                        // only from the server's answer, so a failed update leaves it as it was.
                        requestParams.put("swith", phoneSwitchOn ? "0" : "1");
                        new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                            @Override
                            public void onSuccess(CallPhoneSelectBean bean) {
                                phoneSwitchOn = bean.getInfo().getSwith().equals("1");
                                phoneSwitchView.setSelected(phoneSwitchOn);
                            }

                            @Override
                            public void onError(ErrorMessage message) {
                                ToastUtils.show(getActivity(), "改变状态失败啦~请重试");
                            }
                        }).onParams(requestParams);
                    }
                });
                //跳转到录制预约视频状态
                contentView.findViewById(R.id.callphone_reserve_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final HashMap params = new HashMap();
                        params.put("which_time", "3");
                        // Asks whether a phone is bound. A 1 opens VideoActivity through
                        // BaseActivity's animated start, which requires the host to be a
                        // BaseActivity. Any other value, or an error, opens BindPhoneActivity.
                        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                            @Override
                            public void onSuccess(IsHasPhoneBean bean) {
                                if (bean.getIshasphone() == 1) {
                                    ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), VideoActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage message) {
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).request(params);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds a centred dialog saying the upload needs verification; its button opens
     * VerifySexActivity and then dismisses the dialog.
     */
    private void showVerifyDialog() {
        View verifyHintView = View.inflate(getActivity(), R.layout.dialog_verify_hint, null);
        Button btnVerify = verifyHintView.findViewById(R.id.btn_start_verify);
        TextView tvDesc = verifyHintView.findViewById(R.id.tv_desc);
        tvDesc.setText("上传预约视频\n   需要进行认证哦！");
        final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), verifyHintView);

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去做认证
                Intent intent = new Intent(getActivity(), VerifySexActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initList() {
        // Two columns, and the spacing decoration is given the same span count of 2.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerviewVideoList.setHasFixedSize(true);
        recyclerviewVideoList.setLayoutManager(layoutManager);
        recyclerviewVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "1");
        hashMap.put("id", "");
        hashMap.put("sort", sort);
        Logger.info("--adapter准备好了去请求数据吧--", "" + hashMap);
        presenter = new OrderGirlPresenter(this);
        // First load is page 1 of the unsearched list, matching page's initial value of 1.
        presenter.request(hashMap);  //请求网络获得视频女嘉宾信息
    }

    @Override
    public void onSuccess(OrderGirlBean bean) {
        // Cleared on every answer, so the next failure without a new search shows the generic
        // toast. A page 1 answer starts a list, searched by searchId or not.
        if (page == 1) listSearchId = searchId;
        searchId = "";
        pageSum = bean.getPage_sum();
        recyclerviewVideoListrefresh.finishRefresh();
        recyclerviewVideoListrefresh.finishRefreshLoadMore();
        // Load-more is set from every answer's page count, so a one-page search result turns it
        // off.
        if (pageSum > 1) {
            recyclerviewVideoListrefresh.setLoadMore(true);
        } else {
            recyclerviewVideoListrefresh.setLoadMore(false);
        }
        // A missing or empty page only shows a toast and leaves the shown items as they are, even
        // for page 1.
        if (bean.getInfo() == null || bean.getInfo().length < 1) {

            ToastUtils.show(getActivity(), "您还没有可邀请的美女哦~！");
        } else {
            List list = ListUtils.asList(bean.getInfo());
            if (page == 1) {
                adapter.setGirls(list);
            } else if (page > 1) {
                adapter.appendGirls(list);
            }
            Logger.info("successByOrder", "" + bean.getInfo());

        }

    }

    @Override
    public void onError(ErrorMessage message) {
        if (recyclerviewVideoListrefresh != null) {
            // Both indicators are closed whether the failed request was a refresh, a load-more or
            // a search.
            recyclerviewVideoListrefresh.finishRefresh();
            recyclerviewVideoListrefresh.finishRefreshLoadMore();
        }
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--;
        if (TextUtils.isEmpty(searchId)) {
            // With code 1 the toast appends ":" and message.other() to the message; otherwise it
            // shows only the message. The application instance is the toast context.
            ToastUtils.show(MyApplication.instance, "没有获取到数据 " + (message.code() == 1 ? message.message() + ":" + message.other() : message.message()));
        } else {
            ToastUtils.show(MyApplication.instance, "没有查到主播哦~！");
        }
        searchId = "";
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        if (adapter != null)
            adapter.stopVideo();
    }
}
