/*
 * Shows a paged friends list fetched with FriendsListRequest, with pull-down refresh and pull-up
 * load-more, and runs a video-call invite started by a RequestVideoEvent. Replies come back
 * through onSuccess and onFailure, which share page, pageCount and friendsBean with the refresh
 * listener. An invite shows an overlay, sends the offer and posts a 40-second timeout on
 * timeoutHandler. The answer arrives as a RequestVideoResultEvent, which either opens
 * VideoCallActivity or hides the overlay. Back and the left title button cancel a pending invite
 * before they close the page, and EventBus registration made in onCreate is undone in onDestroy.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.syvilor.chat.callback.DefaultMessageCallback;
import com.syvilor.chat.callback.DefaultNotifyCallbacks;
import com.syvilor.chat.callback.FriendsCallback;
import com.syvilor.chat.request.CancelOfferLiveRequest;
import com.syvilor.chat.request.FriendsListRequest;
import com.syvilor.chat.request.TxliveOfferLivePresenter;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsBean;
import com.syvilor.chat.bean.FriendsBeanInfo;
import com.syvilor.chat.bean.eventbean.RequestVideoEvent;
import com.syvilor.chat.bean.eventbean.RequestVideoResultEvent;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.FriendsListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/*
 * @describe 好友列表页面
 */

public class FriendsActivity extends BaseActivity implements DefaultNotifyCallbacks.ResultListener,
        DefaultMessageCallback.ResultListener,FriendsCallback.ResultListener {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.rv_friends_list)
    RecyclerView rvFriendsList;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Empty-state view, shown only when the very first load fails.
     */
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    /**
     * Invite overlay; whether it is visible decides whether back cancels an invite or closes the
     * page.
     */
    @BindView(R.id.rl_request_video_layout)
    RelativeLayout rlRequestVideoLayout;
    @BindView(R.id.tv_request_video_hint)
    TextView tvRequestVideoHint;

    private FriendsListAdapter friendsAdapter;
    /**
     * 1-based number of the last requested page: reset to 1 on refresh, raised before a load-more
     * request and lowered again if that page fails.
     */
    private int page = 1;
    /**
     * Page total from the last reply's getFriend_sum; load-more only asks for another page while
     * page is below it.
     */
    private int pageCount;
    /**
     * Stays null until the first successful load, so onFailure can tell that nothing has been shown
     * yet.
     */
    private FriendsBean friendsBean;
    /**
     * Friend of the current invite, kept so a later cancel names the same friend.
     */
    private String friendId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);
        // The loading view stays up until onSuccess or onFailure dismisses it.
        showLoading();

        // Registering here lets the @Subscribe methods receive invite events.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        tvPublicTitle.setText(R.string.friends_list);
        HashMap<String, String> commitData = new HashMap<>();
        commitData.put("page", "" + page);
        // The first page is requested before the listener is attached; its reply comes back
        // through onSuccess or onFailure.
        new FriendsListRequest(this).request(commitData);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            /**
             * 最下拉刷新
             */
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so onSuccess replaces the rows instead of appending
                // them.
                page = 1;
                HashMap<String, String> commitData = new HashMap<>();
                commitData.put("page", "" + page);
                new FriendsListRequest(FriendsActivity.this).request(commitData);
            }

            /**
             * 上拉加载更多
             */
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                super.onRefreshLoadMore(refreshLayout);
                // Example: with pageCount 3 and page 2 this asks for page 3; at page 3, or with
                // pageCount 1 or 0, it stops both spinners, turns load-more off and shows a toast
                // instead.
                if (pageCount > 1 && page < pageCount) {
                    page++;
                    HashMap<String, String> commitData = new HashMap<>();
                    commitData.put("page", "" + page);
                    new FriendsListRequest(FriendsActivity.this).request(commitData);
                } else {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    materialRefreshLayout.setLoadMore(false);
                    ToastUtils.show(FriendsActivity.this, "没有更多咯~");
                }
            }

            @Override
            public void onfinish() {
                super.onfinish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriendsList.setLayoutManager(layoutManager);

        // The overlay takes the clicks itself, so they do not reach the list beneath it.
        rlRequestVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击该区域不做任何操作
            }
        });
    }

    /**
     * what-code of the timeout message; the same value is used to post, check and remove it.
     */
    private int timeoutWhat = 0;
    @Subscribe
    public void onRequestVideoEvent(RequestVideoEvent event) {
        friendId = event.getFriend_id();
        // An empty friend id only hides the overlay and sends no offer.
        if (!TextUtils.isEmpty(friendId)) {
            rlRequestVideoLayout.setVisibility(View.VISIBLE);
            HashMap<String,String> commitData = new HashMap<>();
            commitData.put("friend_id",friendId);
            commitData.put("offer_msg","正在邀请您视频");
            new TxliveOfferLivePresenter(this).request(commitData);

            Message message = Message.obtain();
            message.what = timeoutWhat;
            // The timeout fires after 40000 ms unless a result, an error or a cancel removes it
            // first.
            timeoutHandler.sendMessageDelayed(message,40000);
        } else {
            rlRequestVideoLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onRequestVideoResult(final RequestVideoResultEvent event) {
        final boolean agree = event.isAgree();
        // Any answer removes the pending timeout, so its toast cannot follow the result.
        timeoutHandler.removeMessages(timeoutWhat);
        // View changes and the activity start run on the main thread, whichever thread posted the
        // event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (agree) {
                    Intent intent = new Intent(FriendsActivity.this, VideoCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isCall", true);
                    intent.putExtra("username", event.getOtherId());
                    intent.putExtra("is_request", true);
                    // Reservation data is passed only when getIs_reserve() returns 1; otherwise
                    // the three keys are still set, to false and empty strings.
                    if (1 == event.getIs_reserve()) {
                        intent.putExtra("is_reserve", true);
                        intent.putExtra("reserve_aid", event.getReserve_aid());
                        intent.putExtra("reserve_order_id", event.getReserve_order_id());
                    } else {
                        intent.putExtra("is_reserve", false);
                        intent.putExtra("reserve_aid", "");
                        intent.putExtra("reserve_order_id", "");
                    }
                    startActivity(intent);
                    // The overlay is still visible here, so this hides it and sends a cancel
                    // request rather than finishing the page.
                    exitOrCancelInvite();
                } else {
                    rlRequestVideoLayout.setVisibility(View.GONE);
                    ToastUtils.show(FriendsActivity.this,"对方现在可能在忙呢~");
                }
            }
        });

    }

    @Override
    public void onNotifySuccess(DefaultBean bean) {

    }

    @Override
    public void onNotifyError(ErrorMessage message) {
        // A failed offer drops the timeout and the overlay and shows the server message.
        timeoutHandler.removeMessages(timeoutWhat);
        rlRequestVideoLayout.setVisibility(View.GONE);
        ToastUtils.show(this,message.message());
    }

    @Override
    public void onSuccess(FriendsBean bean) {
        // Kept so that later failures leave the shown rows instead of showing the empty view.
        friendsBean = bean;
        rlNotData.setVisibility(View.GONE);
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        FriendsBeanInfo[] info = bean.getInfo();
        pageCount = bean.getFriend_sum();
        // Load-more is switched on again after each reply with more than one page, undoing the
        // setLoadMore(false) set when the end was reached.
        if (pageCount > 1) {
            materialRefreshLayout.setLoadMore(true);
        } else {
            materialRefreshLayout.setLoadMore(false);
        }
        // An empty page has already stopped the spinners and set load-more above, but leaves the
        // adapter untouched.
        if (info == null || info.length < 1) {
            ToastUtils.show(this, "还没有好友哦！");
            return;
        }
        Logger.log(" 获取好友列表成功了~：" + info[0]);

        // The first data creates the adapter; after that, page 1 replaces the rows and later pages
        // append them.
        if (friendsAdapter == null) {
            friendsAdapter = new FriendsListAdapter(this, ListUtils.asList(info));
            rvFriendsList.setAdapter(friendsAdapter);
        } else {
            // page is set before the request goes out, so it tells which kind of request this
            // reply answers.
            if (page == 1) {
                friendsAdapter.setFriends(ListUtils.asList(info));
            } else if (page > 1) {
                friendsAdapter.appendFriends(ListUtils.asList(info));
            }
        }
    }

    @Override
    public void onFailure(ErrorMessage message) {
        // The empty view and error toast appear only if no page has ever loaded.
        if (friendsBean == null) {
            rlNotData.setVisibility(View.VISIBLE);
            ToastUtils.show(this, message.message());
        }
        // A failed next page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }

        // Spinners and the loading view are stopped on every failure, so neither stays stuck.
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @OnClick(R.id.ib_public_left)
    public void onClick() {
        exitOrCancelInvite();
    }

    @Override
    public void onBackPressed() {
        exitOrCancelInvite();
    }

    /**
     * Shared by back, the title button and an accepted call: while the overlay is visible it
     * cancels the invite and keeps the page open; otherwise it closes the page with a fade.
     */
    private void exitOrCancelInvite() {
        if (rlRequestVideoLayout.getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlRequestVideoLayout.setVisibility(View.GONE);
                    HashMap<String,String> commitData = new HashMap<>();
                    // friendId is the id from the last RequestVideoEvent.
                    commitData.put("friend_id",friendId);
                    commitData.put("offer_msg","取消邀请");
                    new CancelOfferLiveRequest(FriendsActivity.this).request(commitData);
                    timeoutHandler.removeMessages(timeoutWhat);
                }
            });
        } else {
            finish();
            overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
        }
    }

    /**
     * The no-argument Handler uses the looper of the creating thread, here the main thread, so the
     * timeout runs there.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hides the overlay and tells the user that the friend did not answer in time.
            if (msg.what == timeoutWhat && rlRequestVideoLayout != null) {
                rlRequestVideoLayout.setVisibility(View.GONE);
                ToastUtils.show(FriendsActivity.this,"对方可能再忙呢~没有看到哦~");
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (timeoutHandler != null) {
            try {
                // Removing the pending timeout stops it from running after the activity is gone.
                timeoutHandler.removeMessages(timeoutWhat);
                timeoutHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unregistering stops EventBus from calling into the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(DefaultBean bean) {
        Logger.log("已取消邀请！");
    }

    @Override
    public void onError(ErrorMessage message) {
        Logger.log("取消邀请操作失败："+message.message());
    }
}
