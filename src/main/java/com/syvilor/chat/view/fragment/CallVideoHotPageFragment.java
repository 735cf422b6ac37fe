/*
 * Shows a two-column grid of anchors sorted by "hot", loaded page by page through
 * OrderGirlPresenter, whose answers come back to this fragment's onSuccess and onError. The fields
 * page, pageSum, keyword and listKeyword are shared by refresh, load-more and search, so that each
 * answer is put in the right place: replacing the list or appending to it. The host activity's
 * search button is bound to searchClickListener when the views are set up and again each time the
 * fragment is shown. The upload button opens a bottom popup that toggles the free-order switch or
 * starts a video upload once a bound phone is confirmed. A GoToSelectTimeEvent on the EventBus
 * leads either to time selection or to phone binding.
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

/**
 * 预约视频列表fragment
 */

public class CallVideoHotPageFragment extends BaseFragment implements OrderGirlCallbacks.ResultListener {


    /**
     * Upload button. It is shown at creation for a local sex of 2; after that, every loadUserInfo
     * answer shows it only when the server's sex is "1".
     */
    @BindView(R.id.order_upvideo)
    TextView orderUpvideo;
    @BindView(R.id.recyclerview_video_list)
    RecyclerView recyclerviewVideoList;
    @BindView(R.id.recyclerview_video_listrefresh)
    MaterialRefreshLayout recyclerviewVideoListrefresh;
    @BindView(R.id.callvideolist_tishi)
    TextView callvideolistTishi;
    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;
    private UserCenterUserBeanInfo userInfo;
    /**
     * Popup built anew on each upload click; the hide button dismisses the one built by that same
     * click.
     */
    private OrderBotttomView bottomView;

    RecyclerView.LayoutManager layoutManager;
    /**
     * Page count from the last onSuccess. Load-more asks only while page < pageSum: with pageSum 3
     * and page 3, it shows the "no more" toast instead.
     */
    private int pageSum;

    boolean isLoading = false;
    boolean isSearching = false;
    int retryCount = 0;
    /**
     * Page of the request in flight or last answered. onSuccess reads it to choose between
     * replacing (1) and appending (>1), so it must be set before presenter.request is called.
     */
    private int page = 1;
    CallVideoPhoneAdapter adapter;

    OrderGirlPresenter presenter;

    /**
     * Free-order switch state as last reported by the server; the toggle asks for the opposite
     * value.
     */
    boolean isCallPhoneOn;

    /**
     * One map serves both switch requests of a popup: it is created per upload click with action
     * "select", and the toggle then rewrites action to "update" and adds swith on the same map.
     */
    HashMap params;
    /**
     * Holds the submitted search text only from a search click until its answer, because onSuccess
     * and onError both clear it.
     */
    private String keyword = ""; //关键字 搜索
    private String listKeyword = ""; // the search that the shown list answers; "" for the whole list
    private boolean isLoadingMore = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views. initViews attaches the adapter and refresh
        // listener before initRecyclerView sends the first page request.
        initViews();
        initRecyclerView();
        Logger.info("orderlifee", view + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding must come before the orderUpvideo access below, or that field would still be
        // null.
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so GoToSelectTimeEvent is received
        // while the view exists, even while hidden, and a view made again registers once.
        EventBus.getDefault().register(this);
        Logger.info("orderlife", "onCreateView");
        SharedPrefsUtils.putString(getActivity(), "firstOpenorder", "1");
        // Local profile sex 2 shows the upload button at once; loadUserInfo later sets it from the
        // server's answer.
        if (MySelfInfo.getInstance().getSex() == 2) {
            orderUpvideo.setVisibility(View.VISIBLE);
        }


        return rootView;
    }

    @Subscribe
    public void onSelectTimeEvent(GoToSelectTimeEvent event) {

        // A hasPhone of 1 opens time selection with the nickname and isauth_uid extras; any other
        // value opens phone binding.
        if (event.getHasPhone() == 1) {
            //如果绑定过------
            Intent intent = new Intent(getActivity(), SelectTimeListActivity.class);
            intent.putExtra("nickname", event.getNickname());
            intent.putExtra("isauth_uid", event.getIsauth_uid());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_trans_show, R.anim.alpha_hide);
        } else {//没有绑定手机号，跳到绑定手机界面
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
        }

    }

    /**
     * Sent as "sort" in every list request made here.
     */
    private final String sortType = "hot";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the profile is reloaded and the activity's shared search button is
        // rebound to this listener, since another page may have taken it over.
        if (hidden == false) {
            loadUserInfo();
            Logger.log("hot~~~~~~onHiddenChanged");
            getActivity().findViewById(R.id.maching_serch_bt).setOnClickListener(searchClickListener);
        } else {
            try {
                // When hidden, it commits a hide of itself; any exception from the transaction is
                // caught and printed, so the hide is simply skipped.
                getFragmentManager().beginTransaction().hide(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        Logger.log("onPause~~~~~hot");
        if (adapter != null) {
            // Stops the adapter's video playback while the fragment is paused.
            adapter.stopVideo();
        }
        super.onPause();
    }

    private void initViews() {
        // Starts with no list; onSuccess fills it.
        adapter = new CallVideoPhoneAdapter(getActivity(), null);
        presenter = new OrderGirlPresenter(this);
        recyclerviewVideoList.setAdapter(adapter);

        // Load-more stays off until onSuccess sees pageSum > 1.
        recyclerviewVideoListrefresh.setLoadMore(false);

        recyclerviewVideoListrefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh asks for page 1 with an empty id, i.e. the whole list. keyword is empty
                // unless a search is still in flight, so the answer also resets listKeyword to ""
                // and drops the earlier search.
                page = 1;
                HashMap params = new HashMap();
                params.put("page", page + "");
                params.put("id", "");
                params.put("sort", sortType);
                //刷新,重新加载
                presenter.request(params);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Logger.info("上拉加载-----", "onRefreshLoadMore");
                // Example: with pageSum 4 and page 2, it asks for page 3 with listKeyword, so the
                // next page answers the same search. Otherwise it stops both spinners, turns
                // load-more off and shows the "no more" toast.
                if (pageSum > 1 && page < pageSum) {
                    page++;
                    HashMap params = new HashMap();
                    params.put("page", page + "");
                    params.put("id", listKeyword);
                    params.put("sort", sortType);
                    //加载下一页
                    presenter.request(params);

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

        // The first page shown owns the search button; CallVideoFragment hands it on per page.
        getActivity().findViewById(R.id.maching_serch_bt).setOnClickListener(searchClickListener);
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so that the upload button follows the current server profile.
        loadUserInfo();
    }

    /**
     * Asks for the profile each time it is called. A sex of "1" shows the upload button; any other
     * value hides both the button and the hint text. An error hides both as well.
     */
    private void loadUserInfo() {
        new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {
            @Override
            public void onSuccess(UserCenterUserBean result) {
                userInfo = result.getInfo();
                if ("1".equals(userInfo.getSex())) {
                    if (orderUpvideo != null)
                        orderUpvideo.setVisibility(View.VISIBLE);
                } else {
                    if (orderUpvideo != null) {
                        orderUpvideo.setVisibility(View.GONE);
                        callvideolistTishi.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onError(ErrorMessage error) {
                callvideolistTishi.setVisibility(View.GONE);
                orderUpvideo.setVisibility(View.GONE);
            }
        }).onStart();
    }

    /**
     * Each click builds a fresh popup and fresh request maps, so nothing is carried over from an
     * earlier popup except isCallPhoneOn.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.order_upvideo})
    public void onClick(View view) {
        switch (view.getId()) {
            //上传视频预约用户，
            case R.id.order_upvideo:
                params = new HashMap();
                params.put("action", "select");
                View contentView = View.inflate(getActivity(), R.layout.popupwindow_callvideo_bottom, null);
                bottomView = new OrderBotttomView(contentView);
                // The empty drawable background together with outside-touchable lets a touch
                // outside the popup dismiss it.
                bottomView.setBackgroundDrawable(new BitmapDrawable());
                bottomView.setOutsideTouchable(true);
                bottomView.showAtLocation(orderUpvideo, Gravity.BOTTOM, 0, 0);
                contentView.findViewById(R.id.hide_bottomview_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomView.dismiss();
                    }
                });


                // The first request (action "select") reads the switch: swith "1" marks the toggle
                // selected. On failure the toggle is hidden, so it can't be flipped without a
                // known state.
                final ImageView callPhoneSelect = contentView.findViewById(R.id.cancallphone_select);
                callPhoneSelect.setVisibility(View.VISIBLE);
                //女主播获取是否可以免费接单的状态，0关闭，1 开启
                //swith=1 开启接单，0关闭接单
                new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                    @Override
                    public void onSuccess(CallPhoneSelectBean bean) {
                        isCallPhoneOn = bean.getInfo().getSwith().equals("1");
                        callPhoneSelect.setSelected(isCallPhoneOn);
                    }

                    @Override
                    public void onError(ErrorMessage errorMsg) {
                        ToastUtils.show(getActivity(), "获取状态失败啦~请重试");
                        callPhoneSelect.setVisibility(View.GONE);
                    }
                }).onParams(params);

                // Example: with isCallPhoneOn true, it sends swith "0". The toggle changes only
                // when the server answers, and then shows the state the server reports, not the
                // one that was asked for.
                callPhoneSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        params.put("action", "update");
                        params.put("swith", isCallPhoneOn ? "0" : "1");
                        new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                            @Override
                            public void onSuccess(CallPhoneSelectBean bean) {
                                isCallPhoneOn = bean.getInfo().getSwith().equals("1");
                                callPhoneSelect.setSelected(isCallPhoneOn);
                            }

                            @Override
                            public void onError(ErrorMessage errorMsg) {
                                ToastUtils.show(getActivity(), "改变状态失败啦~请重试");
                            }
                        }).onParams(params);

                    }
                });


                // Checks phone binding (which_time "3"). A result of 1 opens the video upload; any
                // other result, or an error, opens phone binding.
                contentView.findViewById(R.id.callphone_reserve_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HashMap<String, String> params = new HashMap<String, String>();
                        params.put("which_time", "3");
                        //判断当前用户绑定手机
                        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                            @Override
                            public void onSuccess(IsHasPhoneBean result) {
                                if (result.getIshasphone() == 1) {
                                    //判断如果绑定了就跳到上传视频界面
                                    ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), VideoActivity.class));
                                } else {//没有绑定手机号，跳到绑定手机界面
                                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage errorMsg) {
                                //请求失败也跳到绑定手机界面
                                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }).request(params);


                    }
                });
                break;
        }


    }

    private void showVerifyDialog() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_verify_hint, null);
        Button verifyBt = contentView.findViewById(R.id.btn_start_verify);
        TextView desc = contentView.findViewById(R.id.tv_desc);
        desc.setText("上传预约视频\n   需要进行认证哦！");
        final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), contentView);
        verifyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VerifySexActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 搜索切换
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final View searchLayout = getActivity().findViewById(R.id.search_input_layout);
            searchLayout.setVisibility(View.VISIBLE);

            searchLayout.findViewById(R.id.order_search_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // keyword stays set until the answer arrives, so that onError can show the "no
                    // anchor found" message for a failed search.
                    keyword = ((TextView) searchLayout.findViewById(R.id.order_search_input)).getText().toString();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", keyword);
                    params.put("sort", sortType);
                    page = 1;
                    params.put("page", "1");
                    isSearching = true;
                    presenter.request(params);
                    searchLayout.setVisibility(View.GONE);
                }
            });

        }
    };


    private void initRecyclerView() {
        // Two columns with spacing 2 and no edge spacing.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerviewVideoList.setHasFixedSize(true);
        recyclerviewVideoList.setLayoutManager(layoutManager);
        recyclerviewVideoList.addItemDecoration(
                new GridSpacingItemDecoration(2, 2, false));
        // First load: page 1 of the whole list, because the id is empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("id", "");
        map.put("sort", sortType);
        Logger.info("--adapter准备好了去请求数据吧--", map + "");
        presenter = new OrderGirlPresenter(this);
        presenter.request(map);
    }

    @Override
    public void onSuccess(OrderGirlBean result) {
        // Clears the search keyword once any response arrives, so onError only shows the "no
        // anchor found" message for the request that had a keyword. A page 1 answer starts a list,
        // whose next pages are asked with the same keyword.
        if (page == 1) listKeyword = keyword;
        keyword = "";
        // pageSum alone decides whether load-more stays on, whether or not this page had items.
        pageSum = result.getPage_sum();
        recyclerviewVideoListrefresh.finishRefresh();
        recyclerviewVideoListrefresh.finishRefreshLoadMore();
        if (pageSum > 1) {
            recyclerviewVideoListrefresh.setLoadMore(true);
        } else {
            recyclerviewVideoListrefresh.setLoadMore(false);
        }


        // A non-empty info array replaces the list on page 1 and is appended on later pages; for
        // example, a page 2 answer adds to the first page's items. An empty or null array leaves
        // the current list unchanged and shows a toast.
        if (result.getInfo() != null && result.getInfo().length >= 1) {
            List girls = ListUtils.asList(result.getInfo());

            if (page == 1) {
                adapter.setGirls(girls);
            } else if (page > 1) {
                adapter.appendGirls(girls);
            }

            Logger.info("successByOrder", result.getInfo() + "");
        } else {
            ToastUtils.show(getActivity(), "您还没有可邀请的美女哦~！");
        }
    }

    @Override
    public void onError(ErrorMessage errorMsg) {
        if (recyclerviewVideoListrefresh != null) {
            recyclerviewVideoListrefresh.finishRefresh();
            recyclerviewVideoListrefresh.finishRefreshLoadMore();
        }
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (page > 1) page--;
        // With no pending keyword it shows a generic failure; error code 1 adds message and other,
        // e.g. "message:other". With a keyword it shows "no anchor found". In both cases the
        // keyword is then cleared.
        if (TextUtils.isEmpty(keyword))
            ToastUtils.show(MyApplication.instance, "没有获取到数据 " + (errorMsg.code() == 1 ? errorMsg.message() + ":" + errorMsg.other() : errorMsg.message()));
        else {
            ToastUtils.show(MyApplication.instance, "没有查到主播哦~！");
        }

        keyword = "";
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so the fragment is registered once per
        // view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        // Stops the adapter's video playback.
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

}
