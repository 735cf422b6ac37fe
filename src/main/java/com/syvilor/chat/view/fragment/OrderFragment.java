/*
 * Shows a two-column grid of video previews fetched page by page through OrderGirlPresenter, with
 * pull-to-refresh, load-more and a keyword search opened from views in the host activity.
 * onCreateView binds views and registers with EventBus, onViewCreated builds the adapter and sends
 * the first page-1 request, and onSuccess and onError receive each presenter answer. currentPage,
 * pageSum, searchKeyword and listKeyword are shared by the refresh listener, the search button and
 * both callbacks, and decide whether an answer replaces or extends the grid. A bottom popup opened
 * from order_upvideo routes to other activities, and a GoToSelectTimeEvent opens either the time
 * list or phone binding.
 */
package com.syvilor.chat.view.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.syvilor.chat.MyApplication;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.OrderGirlCallbacks;
import com.syvilor.chat.callback.UserCenterUserCallback;
import com.syvilor.chat.request.OrderGirlPresenter;
import com.syvilor.chat.request.UserInfoPresenter;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MySelfInfo;
import com.syvilor.chat.bean.OrderGirlBean;
import com.syvilor.chat.bean.UserCenterUserBean;
import com.syvilor.chat.bean.UserCenterUserBeanInfo;
import com.syvilor.chat.bean.eventbean.GoToSelectTimeEvent;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.VideoPreviewAdapter;
import com.syvilor.chat.view.activity.BaseActivity;
import com.syvilor.chat.view.activity.BindPhoneActivity;
import com.syvilor.chat.view.activity.MyReserveListActivity;
import com.syvilor.chat.view.activity.OrderVideoSettingActivity;
import com.syvilor.chat.view.activity.PayPreviewActivity;
import com.syvilor.chat.view.activity.SelectTimeListActivity;
import com.syvilor.chat.view.activity.VerifySexActivity;
import com.syvilor.chat.view.customview.OrderBotttomView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends Fragment implements OrderGirlCallbacks.ResultListener {


    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;
    @BindView(R.id.recyclerview_video_list)
    RecyclerView recyclerviewVideoList;
    @BindView(R.id.recyclerview_video_listrefresh)
    MaterialRefreshLayout recyclerviewVideoListrefresh;
    @BindView(R.id.order_upvideo)
    TextView orderUpvideo;
    VideoPreviewAdapter orderAdapter;
    /**
     * Replaced on every order_upvideo click; the popup's own listeners dismiss whatever this field
     * holds when they run.
     */
    private OrderBotttomView popupWindow;
    boolean isLoading = false;
    boolean isSearching = false;
    int selectedIndex = 0;

    /**
     * 1-based page of the latest request; incremented before a load-more request and given back by
     * onError when that request fails.
     */
    private int currentPage = 1;
    /**
     * Page total from the last successful answer; it stays 0 until one arrives, which makes
     * load-more take its no-more branch.
     */
    private int pageSum;
    private UserCenterUserBeanInfo userInfo;
    /**
     * Keyword of a search whose answer is still pending, otherwise empty; both callbacks empty it
     * once the answer is handled.
     */
    private String searchKeyword = "";
    /**
     * The keyword that the shown list was searched by, "" for the whole list. Load-more asks for
     * the next page of that same list.
     */
    private String listKeyword = "";

    RecyclerView.LayoutManager layoutManager;
    OrderGirlPresenter orderPresenter;
    private boolean isFirstLoad = false;

    /**
     * initView must run before initRecyclerView, because the latter sends the first request and
     * onSuccess writes into the adapter that initView creates.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initRecyclerView();
        Logger.info("orderlifee", "" + view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        // Paired with the EventBus call in onDestroyView, so a view made again registers once.
        EventBus.getDefault().register(this);
        Logger.info("orderlife","onCreateView");
        // Records under firstOpenorder that this screen has been opened; each view creation writes
        // the same value again.
        SharedPrefsUtils.putString(getActivity(), "firstOpenorder", "1");
        return view;
    }

    /**
     * Delivered by EventBus while the fragment is registered, between onCreateView and
     * onDestroyView. A hasPhone of exactly 1 opens the time list with the event's nickname and
     * isauth_uid; any other value opens phone binding instead, each with its own transition.
     */
    @Subscribe
    public void onSelectTimeEvent(GoToSelectTimeEvent event) {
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
        super.onHiddenChanged(hidden);
        // On show, user info is reloaded and the activity's search button is pointed at this
        // fragment's listener again; setOnClickListener replaces whatever listener that shared
        // view had before.
        if (!hidden) {
            //请求用户信息
            loadUserInfo();
            //点击显示搜索框
            getActivity().findViewById(R.id.maching_message_center).setOnClickListener(searchClickListener);
            // Showing this fragment also hides the one tagged matching; any exception from that
            // transaction is printed and otherwise ignored.
            try {
                getFragmentManager().beginTransaction().hide(getFragmentManager().findFragmentByTag("matching")).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // On hide, preview playback stops first, then a transaction hiding this fragment
                // is committed.
                if (orderAdapter != null) {
                    orderAdapter.stopPlaying();
                }
                getFragmentManager().beginTransaction().hide(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onPause() {
        // Playback stops on every pause; the null check covers a pause before initView has built
        // the adapter.
        if (orderAdapter != null) {
            orderAdapter.stopPlaying();
        }
        super.onPause();
    }

    /**
     * Builds the adapter with no initial data, the presenter and the refresh listener; load-more
     * stays off until an answer reports more than one page.
     */
    private void initView() {
        //初始化adapter
        orderAdapter = new VideoPreviewAdapter(getActivity(), null);
        orderPresenter = new OrderGirlPresenter(this);
        recyclerviewVideoList.setAdapter(orderAdapter);
        recyclerviewVideoListrefresh.setLoadMore(false);
        recyclerviewVideoListrefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh always asks for page 1 of the unsearched list; it leaves
                // searchKeyword alone, so the page-1 answer normally stores an empty listKeyword.
                currentPage = 1;
                HashMap<String, String> map = new HashMap<>();
                map.put("page", "" + currentPage);
                map.put("id", "");
                orderPresenter.request(map);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Logger.info("上拉加载-----","onRefreshLoadMore");
                // Requests only while pages remain: with pageSum 3, currentPage 2 becomes 3 and is
                // requested, while at currentPage 3 the else branch closes both indicators, turns
                // load-more off and shows a toast.
                if(pageSum>1 && currentPage<pageSum){
                    currentPage++;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "" + currentPage);
                    // listKeyword is used rather than searchKeyword, which the callbacks empty
                    // after each answer, so later pages continue the list on screen.
                    map.put("id", listKeyword);
                    orderPresenter.request(map);
                }else{
                    recyclerviewVideoListrefresh.finishRefresh();
                    recyclerviewVideoListrefresh.finishRefreshLoadMore();
                    recyclerviewVideoListrefresh.setLoadMore(false);
                    ToastUtils.showToast(getActivity(), "没有更多咯~");
                }

            }

            @Override
            public void onfinish() {
                super.onfinish();

            }
        });

        //点击显示搜索框
        getActivity().findViewById(R.id.maching_message_center).setOnClickListener(searchClickListener);
        // 请求用户信息
        loadUserInfo();


    }


    /**
     * Sends a user-info request. Both callbacks ignore the result; the presenter itself refreshes
     * MySelfInfo, whose sex the bottom popup reads.
     */
    private void loadUserInfo() {
        new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {

            @Override
            public void onSuccess(UserCenterUserBean data) {
            }

            @Override
            public void onError(ErrorMessage error) {
            }
        }).onStart();

    }

    /**
     * Stops playback and opens the activity's search layout; the search button's listener is set
     * again on each opening, replacing the previous one.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //搜索按钮回调
            if (orderAdapter != null) {
                orderAdapter.stopPlaying();
            }
            final View searchLayout = getActivity().findViewById(R.id.search_input_layout);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.findViewById(R.id.order_search_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchKeyword = ((TextView) searchLayout.findViewById(R.id.order_search_input)).getText().toString();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", searchKeyword);
                    // Resetting to page 1 makes onSuccess replace the grid and store this keyword
                    // as listKeyword; an empty input sends the same request as a refresh.
                    currentPage = 1;
                    params.put("page", "1");

                    isSearching = true;
                    //查找关键字
                    orderPresenter.request(params);
                    searchLayout.setVisibility(View.GONE);
                }
            });
        }
    };


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.order_upvideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_upvideo:
                // Each click inflates a fresh popup layout and builds a new popup, so the dismiss
                // calls below act on the most recently opened one.
                View contentView = View.inflate(getActivity(), R.layout.popupwindow_order_bottom, null);
                popupWindow = new OrderBotttomView(contentView);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(orderUpvideo, Gravity.BOTTOM, 0, 0);
                //拿到用户信息
                if (MySelfInfo.getInstance().getSex() != 1) {
                    ((TextView) contentView.findViewById(R.id.popup_updatevideo)).setText("快速充值");
                    // This branch runs for any sex value from MySelfInfo other than 1: the first
                    // action gets new text and icon and opens PayPreviewActivity, while sex 1
                    // keeps the layout's own look and opens OrderVideoSettingActivity.
                    contentView.findViewById(R.id.reserve_video).setBackground(getResources().getDrawable(R.mipmap.reserve_recharge_icon));
                    contentView.findViewById(R.id.reserve_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), PayPreviewActivity.class));

                        }
                    });
                } else {
                    contentView.findViewById(R.id.reserve_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                            ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), OrderVideoSettingActivity.class));

                        }
                    });
                }
                // reserve_xiala only closes the popup; reserve_time closes it and opens the
                // reservation list.
                contentView.findViewById(R.id.reserve_xiala).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.reserve_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        ((BaseActivity) getActivity()).startActivityWithAnimation(new Intent(getActivity(), MyReserveListActivity.class));

                    }
                });
                break;
            default:
                break;
        }
    }

    /*
    * 弹出需要认证的提示框，点击按钮跳转认证页面
    * */
    private void showVerifyDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_verify_hint, null);
        Button verifyButton = view.findViewById(R.id.btn_start_verify);
        ((TextView) view.findViewById(R.id.tv_desc)).setText("上传预约视频\n   需要进行认证哦！");
        // The dialog is created before the button listener so the listener can dismiss it after
        // starting VerifySexActivity.
        final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), view);
        verifyButton.setOnClickListener(new View.OnClickListener() {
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
     * Sets a grid of 2 columns and requests page 1 with an empty id, the unsearched list; it
     * builds a new presenter, which the refresh and search handlers then reach through the field.
     */
    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerviewVideoList.setHasFixedSize(true);
        recyclerviewVideoList.setLayoutManager(layoutManager);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "1");
        hashMap.put("id", "");
        Logger.info("--adapter准备好了去请求数据吧--", "" + hashMap);
        orderPresenter = new OrderGirlPresenter(this);
        orderPresenter.request(hashMap);
    }

    @Override
    public void onSuccess(OrderGirlBean data) {
        // A page 1 answer starts a list, searched by searchKeyword or not.
        if (currentPage == 1) listKeyword = searchKeyword;
        // Emptied after every answer so a later refresh's page-1 answer records an empty
        // listKeyword. For a search for abc, the page-1 answer sets listKeyword to abc, and a
        // load-more then asks for page 2 with id abc and appends.
        searchKeyword = "";
        pageSum = data.getPage_sum();
        recyclerviewVideoListrefresh.finishRefresh();
        recyclerviewVideoListrefresh.finishRefreshLoadMore();
        // Load-more is enabled only when the answer reports more than one page; otherwise it is
        // switched off.
        if (pageSum > 1) {
            recyclerviewVideoListrefresh.setLoadMore(true);
        } else {
            recyclerviewVideoListrefresh.setLoadMore(false);
        }
        // A null or empty info array leaves the grid unchanged and shows a toast; otherwise page 1
        // replaces the grid and later pages append to it.
        if (data.getInfo() != null && data.getInfo().length >= 1) {
            List girls = ListUtils.asList(data.getInfo());
            if (currentPage == 1) {
                orderAdapter.setGirls(girls);
            } else if (currentPage > 1) {
                orderAdapter.addGirls(girls);
            }
           Logger.info("successByOrder", "" + data.getInfo());
        } else {
            ToastUtils.showToast(getActivity(), "您还没有可预约的主播！");
        }


    }

    @Override
    public void onError(ErrorMessage error) {
        // The null check skips the indicators when the refresh layout is not bound.
        if (recyclerviewVideoListrefresh != null) {
            recyclerviewVideoListrefresh.finishRefresh();
            recyclerviewVideoListrefresh.finishRefreshLoadMore();
        }
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (currentPage > 1) currentPage--;
        // The toast depends on whether a search was pending. Without one it carries the error
        // text, joining message and other with a colon when code is 1 (message m and other o give
        // m:o); with one it shows a different fixed text. listKeyword is untouched, so a failed
        // search keeps the previous list and its load-more keyword.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToast(MyApplication.instance, "没有获取到数据 " + (error.code() == 1 ? error.message() + ":" + error.other() : error.message()));
        } else {
            ToastUtils.showToast(MyApplication.instance, "可能没有预约呢！");
        }
        searchKeyword = "";

    }

    @Override
    public void onDestroyView() {
        // After this, no GoToSelectTimeEvent reaches the fragment until onCreateView registers it
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

}
