/*
 * Shows one of two paged message lists, friend requests or system messages, chosen once in
 * onCreate from the intent's "type" extra. initRefreshAndList sets up pull-to-refresh and
 * load-more for the matching request class and asks for page 1. The answer comes back through one
 * of the onSuccess overloads, which fill or extend the adapter, or through onError or onFailure.
 * The listeners and the callbacks share the page and pageSum fields: listeners move page forward
 * or reset it, success stores the server's page count, and errors roll a failed forward step back.
 * Each success also clears the matching unread flags in shared preferences.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsRequestMessageBean;
import com.syvilor.chat.bean.FriendsRequestMessageBeanInfo;
import com.syvilor.chat.bean.SystemMessageBean;
import com.syvilor.chat.bean.SystemMessageBeanInfo;
import com.syvilor.chat.callback.FriendsRequestCallback;
import com.syvilor.chat.callback.SystemMessageCallback;
import com.syvilor.chat.request.AdminMessagePresenter;
import com.syvilor.chat.request.GetMessageListRequest;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.SharedPrefsUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.FriendRequestAdapter;
import com.syvilor.chat.view.adapter.SystemMessageAdapter;

import java.util.HashMap;

public class MessageDetailActivity extends BaseActivity implements SystemMessageCallback.ResultListener,
        FriendsRequestCallback.ResultListener {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    @BindView(R.id.rv_message_detail_list)
    RecyclerView rvMessageDetailList;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;


    /**
     * Set once in onCreate and never changed after. It stays false for any type other than
     * "system_msg", so the friend-request list is the default.
     */
    private boolean isSystemMsg; // true表示系统
    /**
     * Last system-message response. onFailure treats null here as "nothing has loaded yet" when it
     * decides whether to show the empty view.
     */
    private SystemMessageBean systemMessage;
    /**
     * Last friend-request response. onError treats null here as "nothing has loaded yet" when it
     * decides whether to show the empty view.
     */
    private FriendsRequestMessageBean friendsRequestMessage;
    /**
     * Created on the first non-empty response of its list type. A given screen uses only one of
     * the two adapters, since isSystemMsg never changes.
     */
    private SystemMessageAdapter systemAdapter;
    private FriendRequestAdapter friendsAdapter;
    /**
     * 1-based page number of the most recent request, put back by one when a later page fails.
     * Page 1 means the list is replaced; any higher page is appended.
     */
    private int page = 1;
    /**
     * Total page count from the latest successful response. It starts at 0, so a load-more before
     * any success hits the pageSum <= 1 check and stops.
     */
    private int pageSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Whichever callback answers the first request dismisses this loading state.
        showLoading();
        // Read before initRefreshAndList, which branches on isSystemMsg.
        String type = getIntent().getStringExtra("type");
        if (type.equals("friends_msg")) {
            isSystemMsg = false;
        } else if (type.equals("system_msg")) {
            isSystemMsg = true;
        }
        initRefreshAndList();

    }

    private void initRefreshAndList() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both branches set up the same refresh behaviour and differ only in the request class and
        // the title. The first page-1 request is sent only after the listener is in place.
        if (isSystemMsg) {
            materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {// 设置刷新的监听
                @Override
                public void onRefresh(MaterialRefreshLayout layout) {
                    // A refresh starts over at page 1, which makes the success callback replace
                    // the list instead of appending to it.
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    new AdminMessagePresenter(MessageDetailActivity.this).request(map);
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                    super.onRefreshLoadMore(layout);

                    // Stops when there is at most one page or the last page is already loaded. For
                    // example, with pageSum 3 and page 3 it stops, while with page 2 it goes on
                    // and asks for page 3. The two finish calls end the spinners, and
                    // setLoadMore(false) keeps load-more off until a success with pageSum above 1
                    // turns it back on.
                    if (pageSum <= 1 || page >= pageSum) {
                        materialRefreshLayout.finishRefresh();
                        materialRefreshLayout.finishRefreshLoadMore();
                        materialRefreshLayout.setLoadMore(false);
                        ToastUtils.show(MessageDetailActivity.this, "没有更多咯~");
                        return;
                    }

                    // Advanced before the request so the success callback sees page > 1 and
                    // appends.
                    page += 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    new AdminMessagePresenter(MessageDetailActivity.this).request(map);
                }

                @Override
                public void onfinish() {
                    super.onfinish();
                }
            });
            rvMessageDetailList.setLayoutManager(mLinearLayoutManager);
            tvPublicTitle.setText(getString(R.string.syvilor_custom_service_title));
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page + "");
            new AdminMessagePresenter(this).request(map);
        } else {
            materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {// 设置刷新的监听
                @Override
                public void onRefresh(MaterialRefreshLayout layout) {
                    page = 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    new GetMessageListRequest(MessageDetailActivity.this).request(map);
                }

                @Override
                public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                    super.onRefreshLoadMore(layout);

                    // Same end-of-list check as the system list: at most one page, or page already
                    // at pageSum.
                    if (pageSum <= 1 || page >= pageSum) {
                        materialRefreshLayout.finishRefresh();
                        materialRefreshLayout.finishRefreshLoadMore();
                        materialRefreshLayout.setLoadMore(false);
                        ToastUtils.show(MessageDetailActivity.this, "没有更多咯~");
                        return;
                    }

                    page += 1;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", page + "");
                    new GetMessageListRequest(MessageDetailActivity.this).request(map);
                }

                @Override
                public void onfinish() {
                    super.onfinish();
                }
            });
            rvMessageDetailList.setLayoutManager(mLinearLayoutManager);
            tvPublicTitle.setText(getString(R.string.friends_request_title));
            HashMap<String, String> map = new HashMap<>();
            map.put("page", page + "");
            new GetMessageListRequest(this).request(map);
        }
    }

    @OnClick(R.id.ib_public_left)
    public void onClick() {
        closePage();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
        // A fade transition replaces the default one; the back arrow and the back key both close
        // the page this way.
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onSuccess(FriendsRequestMessageBean friendsMessage) {
        friendsRequestMessage = friendsMessage;
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        rlNotData.setVisibility(View.GONE);
        // Clears the friend flag. The overall has_new_message flag is cleared only when no unread
        // system message is flagged, so unread items of the other kind keep it set.
        SharedPrefsUtils.putBoolean(this, "has_new_friend_message", false);
        if (!SharedPrefsUtils.getBoolean(this, "has_new_system_message", false)) {
            SharedPrefsUtils.putBoolean(this, "has_new_message", false);
        }

        FriendsRequestMessageBeanInfo[] friendsRequestList = friendsMessage.getInfo();
        pageSum = friendsMessage.getPage_sum();
        // Load-more is enabled only when the server reports more than one page.
        if (pageSum > 1) {
            materialRefreshLayout.setLoadMore(true);
        } else {
            materialRefreshLayout.setLoadMore(false);
        }
        // An empty or missing list leaves any adapter and its rows untouched and only shows a
        // toast.
        if (friendsRequestList == null || friendsRequestList.length < 1) {
            ToastUtils.show(this, "还没有好友哦！");
        } else {
            try {
                // The first non-empty response creates and attaches the adapter, whatever the
                // page. Later responses replace the rows on page 1 and append them for any higher
                // page.
                if (friendsAdapter == null) {
                    friendsAdapter = new FriendRequestAdapter(this, ListUtils.asList(friendsRequestList));
                    rvMessageDetailList.setAdapter(friendsAdapter);
                } else {
                    if (page == 1) {
                        friendsAdapter.setRequests(ListUtils.asList(friendsRequestList));
                    } else {
                        friendsAdapter.appendRequests(ListUtils.asList(friendsRequestList));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(SystemMessageBean systemMessage) {
        this.systemMessage = systemMessage;
        rlNotData.setVisibility(View.GONE);

        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        dismissLoading();
        // Mirrors the friend case: the overall flag is cleared only if no friend message is still
        // flagged.
        SharedPrefsUtils.putBoolean(this, "has_new_system_message", false);
        if (!SharedPrefsUtils.getBoolean(this, "has_new_friend_message", false)) {
            SharedPrefsUtils.putBoolean(this, "has_new_message", false);
        }
        pageSum = systemMessage.getPage_sum();
        SystemMessageBeanInfo[] systemMessageInfo = systemMessage.getInfo();
        if (pageSum > 1) {
            materialRefreshLayout.setLoadMore(true);
        } else {
            materialRefreshLayout.setLoadMore(false);
        }
        if (systemMessageInfo == null || systemMessageInfo.length < 1) {
            ToastUtils.show(this, "还没有好友哦！");
        } else {
            if (systemAdapter == null) {
                systemAdapter = new SystemMessageAdapter(this, ListUtils.asList(systemMessageInfo));
                rvMessageDetailList.setAdapter(systemAdapter);
            } else {
                if (page == 1) {
                    systemAdapter.setMessages(ListUtils.asList(systemMessageInfo));
                } else {
                    systemAdapter.addMessages(ListUtils.asList(systemMessageInfo));
                }

            }
        }
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        dismissLoading();

        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        // The empty view and the error toast appear only if no friend-request response has ever
        // arrived. After one has, the earlier rows stay on screen.
        if (friendsRequestMessage == null) {
            rlNotData.setVisibility(View.VISIBLE);
            ToastUtils.show(this, errorMessage.message());
        }
        // A failed next page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onFailure(ErrorMessage errorMessage) {
        dismissLoading();

        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        // The empty view and the error toast appear only if no system-message response has ever
        // arrived. After one has, the earlier rows stay on screen.
        if (systemMessage == null) {
            rlNotData.setVisibility(View.VISIBLE);
            ToastUtils.show(this, errorMessage.message());
        }
        // A failed next page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
    }
}
