/*
 * Shows a two-column grid of users fetched page by page from OrderGirlPresenter with sort "city",
 * and lets the user search it, pull to refresh, load more pages and open a bottom popup for
 * call-phone and reserve-video settings. Every list request goes through orderGirlPresenter and
 * its answer arrives in onSuccess or onError. pageIndex, pageSum, searchKeyword and listKeyword
 * are the state those callbacks share with the refresh and search handlers, and pageIndex must be
 * set before a request so that the answer knows whether to replace or append. loadUserInfo runs on
 * creation, resume and unhide, and it decides from the profile's sex whether the upload button and
 * hint show. The EventBus registration made in onCreateView is paired with the unregistration in
 * onDestroyView.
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

public class CallVideoSameCityPageFragment extends BaseFragment implements OrderGirlCallbacks.ResultListener {

    @BindView(R.id.callvideolist_tishi)
    TextView callvideolistTishi;
    @BindView(R.id.recyclerview_video_list)
    RecyclerView recyclerviewVideoList;
    @BindView(R.id.recyclerview_video_listrefresh)
    MaterialRefreshLayout recyclerviewVideoListrefresh;
    @BindView(R.id.order_upvideo)
    TextView orderUpvideo;
    @BindView(R.id.order_layout)
    RelativeLayout orderLayout;

    /**
     * Created with no items in initView, then filled by setGirls for page 1 and by appendGirls for
     * later pages.
     */
    CallVideoPhoneAdapter adapter;
    /**
     * Built in initView and again in setupVideoList, which replaces the first one; the refresh and
     * search handlers read this field when they fire, so they use the latest presenter.
     */
    OrderGirlPresenter orderGirlPresenter;

    /**
     * Parameter map shared by the popup's status fetch and its toggle: it starts with action
     * select, and once the icon is tapped it holds action update and the swith value.
     */
    HashMap switchParams;
    RecyclerView.LayoutManager layoutManager;

    boolean pendingLoad = false;
    boolean searching = false;
    /**
     * Switch state as last reported by the server, not as last tapped; the toggle sends its
     * opposite.
     */
    boolean callPhoneSwitchOn;

    int retryCount = 0;
    /**
     * Page last requested. A value of 1 makes the next answer replace the list and record
     * listKeyword, while higher values append. Refresh and search reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the last successful answer. It is 0 until one arrives, so load-more asks
     * for nothing before the first list is in.
     */
    private int pageSum;
    /**
     * Keyword of a search in flight. Both callbacks clear it, so it is non-empty only between the
     * search tap and its answer, which lets onError tell a failed search from a failed list load.
     */
    private String searchKeyword = "";
    /**
     * The keyword that the shown list was searched by, "" for the whole list. Load-more asks for
     * the next page of that same list.
     */
    private String listKeyword = "";
    private OrderBotttomView bottomView;

    private boolean sortByDistance = false;
    /**
     * Sent as sort in every list request from this page.
     */
    private final String sortType = "city";
    /**
     * Profile from the last successful loadUserInfo answer.
     */
    private UserCenterUserBeanInfo userInfo;

    /**
     * initView must run before setupVideoList, because it creates the adapter that onSuccess fills
     * once the first page request answers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        setupVideoList();
        Logger.info("orderlifee", view + "");
    }

    /**
     * Inflates and binds the views, registers for EventBus events and marks firstOpenorder in
     * shared preferences. The upload button shows at once when the cached profile's sex is 2;
     * loadUserInfo later sets it again from the server's profile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, rootView);
        // Registered each time the view is made and unregistered in onDestroyView; EventBus
        // rejects a second registration of the same subscriber, so the pair must stay matched.
        EventBus.getDefault().register(this);
        Logger.info("orderlife", "onCreateView");
        SharedPrefsUtils.putString(getActivity(), "firstOpenorder", "1");
        if (MySelfInfo.getInstance().getSex() == 2) {
            orderUpvideo.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * A posted GoToSelectTimeEvent with hasPhone 1 opens the time list for the event's nickname
     * and isauth_uid, sliding up from the bottom; any other value opens phone binding instead.
     */
    @Subscribe
    public void onSelectTimeEvent(GoToSelectTimeEvent selectTimeEvent) {
        if (selectTimeEvent.getHasPhone() == 1) {
            Intent intent = new Intent(getActivity(), SelectTimeListActivity.class);
            intent.putExtra("nickname", selectTimeEvent.getNickname());
            intent.putExtra("isauth_uid", selectTimeEvent.getIsauth_uid());
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_trans_show, R.anim.alpha_hide);

        } else {
            Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
        }
    }

    /**
     * When shown, this refreshes the profile and sets the activity's search button listener again,
     * because that button belongs to the activity rather than this fragment. When hidden, it
     * commits a hide of itself inside try/catch, so a commit that throws is only printed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
            Logger.log("city~~~~~onHiddenChanged");
            getActivity().findViewById(R.id.maching_serch_bt).setOnClickListener(searchClickListener);
        } else {
            try {
                getFragmentManager().beginTransaction().hide(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens the activity's search input and installs the handler for its search button;
     * setOnClickListener replaces any earlier handler, so repeated opens leave only one.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final View searchLayout = getActivity().findViewById(R.id.search_input_layout);
            searchLayout.setVisibility(View.VISIBLE);
            searchLayout.findViewById(R.id.order_search_bt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView inputView = searchLayout
                            .findViewById(R.id.order_search_input);
                    searchKeyword = inputView.getText().toString();
                    HashMap<String, String> params = new HashMap<>();
                    // The typed text is sent as id, so an empty box sends "" just like a plain
                    // list load.
                    params.put("id", searchKeyword);
                    // pageIndex goes back to 1 before the request, so onSuccess replaces the list
                    // and records searchKeyword as listKeyword; load-more then pages through the
                    // search results.
                    pageIndex = 1;
                    params.put("page", "1");
                    params.put("sort", sortType);
                    searching = true;
                    orderGirlPresenter.request(params);
                    searchLayout.setVisibility(View.GONE);
                }
            });
        }
    };

    /**
     * Stops any playing video in the grid before the fragment pauses.
     */
    @Override
    public void onPause() {
        Logger.log("onPause~~~~~city");
        if (adapter != null) {
            adapter.stopVideo();
        }
        super.onPause();
    }

    private void initView() {
        adapter = new CallVideoPhoneAdapter(getActivity(), null);
        orderGirlPresenter = new OrderGirlPresenter(this);
        recyclerviewVideoList.setAdapter(adapter);
        // Load-more starts off; only onSuccess turns it on, and only when more than one page
        // exists.
        recyclerviewVideoListrefresh.setLoadMore(false);
        recyclerviewVideoListrefresh
                .setMaterialRefreshListener(new MaterialRefreshListener() {
                    @Override
                    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                        // Pull-to-refresh reloads page 1 of the whole list with id "", whatever
                        // search is currently shown.
                        pageIndex = 1;
                        final HashMap params = new HashMap<>();
                        params.put("page", pageIndex + "");
                        params.put("id", "");
                        params.put("sort", sortType);
                        orderGirlPresenter.request(params);
                    }

                    @Override
                    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                        super.onRefreshLoadMore(materialRefreshLayout);
                        Logger.info("上拉加载-----", "onRefreshLoadMore");
                        // Asks for the next page only while pages remain. For example, with
                        // pageSum 3 and pageIndex 2 it asks for page 3; at pageIndex 3 it stops
                        // both spinners, turns load-more off and shows a no-more toast.
                        if (pageSum > 1 && pageIndex < pageSum) {
                            pageIndex++;
                            final HashMap params = new HashMap<>();
                            params.put("page", pageIndex + "");
                            // listKeyword keeps each following page in the same list the first
                            // page came from, searched or not.
                            params.put("id", listKeyword);
                            params.put("sort", sortType);
                            orderGirlPresenter.request(params);
                        } else {
                            recyclerviewVideoListrefresh.finishRefresh();
                            recyclerviewVideoListrefresh.finishRefreshLoadMore();
                            recyclerviewVideoListrefresh.setLoadMore(false);
                            ToastUtils.show(CallVideoSameCityPageFragment.this.getActivity(), "没有更多咯~");
                        }
                    }
                    @Override
                    public void onfinish() {
                        super.onfinish();
                    }
                });
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    /**
     * Fetches the profile again on each call through a new UserInfoPresenter started by onStart;
     * initView, onResume and onHiddenChanged call it. Sex "1" shows the upload button, any other
     * value hides both the button and the hint, and a failed fetch hides both as well.
     */
    private void loadUserInfo() {
        new UserInfoPresenter(new UserCenterUserCallback.ResultListener() {

            @Override
            public void onSuccess(UserCenterUserBean info) {
                userInfo = info.getInfo();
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
     * Opens the bottom popup for the upload button, with a close button, the call-phone switch
     * icon and the reserve-video entry. The switch state is fetched with action select before the
     * icon shows any state.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.order_upvideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_upvideo:
                switchParams = new HashMap();
                switchParams.put("action", "select");
                View bottomViewLayout = View.inflate(getActivity(), R.layout.popupwindow_callvideo_bottom, null);
                bottomView = new OrderBotttomView(bottomViewLayout);
                bottomView.setBackgroundDrawable(new BitmapDrawable());
                bottomView.setOutsideTouchable(true);
                bottomView.showAtLocation(orderUpvideo, Gravity.BOTTOM, 0, 0);

                bottomViewLayout.findViewById(R.id.hide_bottomview_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomView.dismiss();
                    }
                });
                final ImageView selectIcon = bottomViewLayout.findViewById(R.id.cancallphone_select);
                // The icon stays visible only if the status fetch succeeds; on error it is hidden,
                // so an unknown state cannot be toggled.
                selectIcon.setVisibility(View.VISIBLE);
                new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                    @Override
                    public void onSuccess(CallPhoneSelectBean info) {
                        // The icon mirrors the server: swith "1" selects it and any other value
                        // clears it.
                        callPhoneSwitchOn = info.getInfo().getSwith().equals("1");
                        selectIcon.setSelected(callPhoneSwitchOn);
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.show(getActivity(), "获取状态失败啦~请重试");
                        selectIcon.setVisibility(View.GONE);
                    }
                }).onParams(switchParams);
                selectIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses switchParams as an update whose swith is the opposite of the last
                        // server state, so a state of on sends "0". The icon changes only when the
                        // answer comes back, and a failure leaves it as it was and shows a toast.
                        switchParams.put("action", "update");
                        switchParams.put("swith", callPhoneSwitchOn ? "0" : "1");
                        new CallPhoneSelectRequest(new CallPhoneSelectCallback.ResultListener() {
                            @Override
                            public void onSuccess(CallPhoneSelectBean info) {
                                callPhoneSwitchOn = info.getInfo().getSwith().equals("1");
                                selectIcon.setSelected(callPhoneSwitchOn);
                            }

                            @Override
                            public void onError(ErrorMessage error) {
                                ToastUtils.show(getActivity(), "改变状态失败啦~请重试");
                            }
                        }).onParams(switchParams);
                    }
                });
                // Reserve video first asks whether a phone is bound. ishasphone 1 opens the video
                // activity with the base activity's animation, while any other value or a failed
                // check opens phone binding.
                bottomViewLayout.findViewById(R.id.callphone_reserve_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap params = new HashMap<>();
                        params.put("which_time", "3");
                        new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                            @Override
                            public void onSuccess(IsHasPhoneBean info) {
                                if (info.getIshasphone() == 1) {
                                    //直接跳转到预约视频页面
                                    ((BaseActivity) getActivity()).
                                            startActivityWithAnimation(new Intent(getActivity(), VideoActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(ErrorMessage error) {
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
     * Builds a centred dialog whose button opens sex verification and then dismisses the dialog.
     */
    private void showVerifyDialog() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_verify_hint, null);
        Button verifyButton = contentView.findViewById(R.id.btn_start_verify);
        TextView descText = contentView.findViewById(R.id.tv_desc);
        descText.setText("上传预约视频\n   需要进行认证哦！");
        final Dialog dialog = DialogUtils.createCentreDialog(getActivity(), contentView);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VerifySexActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up a fixed-size two-column grid with spacing, then requests page 1 of the whole list.
     * pageIndex is still 1 at this point, so the answer fills the adapter.
     */
    private void setupVideoList() {
        layoutManager = new GridLayoutManager(getActivity(), 2);//GridLayoutManager对象
        recyclerviewVideoList.setHasFixedSize(true);
        recyclerviewVideoList.setLayoutManager(layoutManager);
        recyclerviewVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        HashMap params = new HashMap<>();
        params.put("page", "1");
        params.put("id", "");
        params.put("sort", sortType);
        Logger.info("--adapter准备好了去请求数据吧--", params + "");
        // Replaces the presenter made in initView; both presenters deliver their results to this
        // fragment.
        orderGirlPresenter = new OrderGirlPresenter(this);
        orderGirlPresenter.request(params);
    }


    /**
     * Ends both refresh spinners, stores pageSum and turns load-more on only when pageSum exceeds
     * 1, all before the items are checked. A null or empty info array shows a toast and leaves the
     * adapter's current items. Otherwise page 1 replaces the list and later pages append; for
     * example, after a search with pageSum 3, load-more adds pages 2 and 3 under listKeyword.
     */
    @Override
    public void onSuccess(OrderGirlBean result) {
        // A page 1 answer starts a list, searched by searchKeyword or not.
        if (pageIndex == 1) listKeyword = searchKeyword;
        // Cleared on every answer, so the next response is taken as a search only if a new search
        // sets the keyword again.
        searchKeyword = "";
        pageSum = result.getPage_sum();
        recyclerviewVideoListrefresh.finishRefresh();
        recyclerviewVideoListrefresh.finishRefreshLoadMore();
        if (pageSum > 1) {
            recyclerviewVideoListrefresh.setLoadMore(true);
        } else {
            recyclerviewVideoListrefresh.setLoadMore(false);
        }
        // The return comes after pageSum and load-more are set, so the paging state follows the
        // answer even when it carries no items.
        if (result.getInfo() == null || result.getInfo().length < 1) {
            ToastUtils.show(getActivity(),
                    "您还没有可邀请的美女哦~！");
            return;
        }
        List girls = ListUtils.asList(result.getInfo());
        if (pageIndex == 1) {
            adapter.setGirls(girls);
        } else if (pageIndex > 1) {
            adapter.appendGirls(girls);
        }
        Logger.info("successByOrder", result.getInfo() + "");

    }

    /**
     * Ends both spinners when the refresh layout exists and shows a toast. A search failure,
     * marked by a non-empty searchKeyword, gets a not-found message. Otherwise the toast shows the
     * server message, with its other part added when code is 1: message "x" with other "y" gives
     * "x:y".
     */
    @Override
    public void onError(ErrorMessage message) {
        if (recyclerviewVideoListrefresh != null) {
            recyclerviewVideoListrefresh.finishRefresh();
            recyclerviewVideoListrefresh.finishRefreshLoadMore();
        }
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (pageIndex > 1) pageIndex--;
        if (!TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.show(MyApplication.instance, "没有查到主播哦~！");
        } else {
            String error = message.code() == 1 ? message.message() + ":" + message.other() : message.message();
            ToastUtils.show(MyApplication.instance, "没有获取到数据 " + error);
        }

        // Cleared only after the toast, because the branch above reads it.
        searchKeyword = "";
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Only stops grid video and fetches nothing; list loading starts in setupVideoList and in the
     * refresh, load-more and search handlers.
     */
    @Override
    public void loadData() {
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

}
