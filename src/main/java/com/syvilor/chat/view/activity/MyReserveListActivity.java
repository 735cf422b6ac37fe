/*
 * Shows the user's reservation list and, when a reservation begins, invites the other party to a
 * video call. The list comes from ReservePresenter with no parameters and is reloaded whole on
 * pull-to-refresh. A StartReserveVideoEvent from EventBus sends the invite, shows a waiting layout
 * and arms a 40-second timeout on timeoutHandler. A RequestVideoResultEvent cancels that timeout
 * and then either opens VideoCallActivity or hides the layout. While the waiting layout is
 * visible, back and the title arrow cancel the invite instead of leaving. The page stays
 * registered with EventBus from onCreate until onDestroy.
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
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MyReserveBean;
import com.syvilor.chat.bean.eventbean.RequestVideoResultEvent;
import com.syvilor.chat.bean.eventbean.StartReserveVideoEvent;
import com.syvilor.chat.callback.DefaultBeanPairCallback;
import com.syvilor.chat.callback.DefaultMessageCallback;
import com.syvilor.chat.callback.MyReserveCallbacks;
import com.syvilor.chat.request.CancelOfferLiveRequest;
import com.syvilor.chat.request.ReservePresenter;
import com.syvilor.chat.request.VideoChatOfferLivePresenter;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.MyReserveAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

public class MyReserveListActivity extends BaseActivity implements MyReserveCallbacks.ResultListener,
        DefaultBeanPairCallback.ResultListener, DefaultMessageCallback.ResultListener {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.rv_my_reserve_list)
    RecyclerView rvMyReserveList;
    @BindView(R.id.rl_null_data)
    RelativeLayout rlNullData;

    @BindView(R.id.rl_request_video_layout)
    RelativeLayout rlRequestVideoLayout;
    /**
     * Kept so that each refresh reuses the same presenter.
     */
    private ReservePresenter reservePresenter;

    private MyReserveAdapter reserveAdapter;
    /**
     * The friend from the latest start event; closePage sends this id with the cancel request.
     */
    private String friendId;

    /**
     * What-code of the pending timeout message. It is used to post that message and to remove it
     * when an answer, a failure, a cancel or onDestroy makes it moot.
     */
    private static final int MSG_REQUEST_TIMEOUT = 2016103120;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there. When the
     * timeout fires it hides the waiting layout and shows a toast; the null check guards the view
     * reference.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_TIMEOUT:
                    if (rlRequestVideoLayout != null) {
                        rlRequestVideoLayout.setVisibility(View.GONE);
                        ToastUtils.show(MyReserveListActivity.this, "对方可能再忙呢~没有看到哦~");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reserve);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();

    }

    private void initData() {
        tvPublicTitle.setText(R.string.my_reserve_list_title);
        reservePresenter = new ReservePresenter(this);
        // An empty map: the whole list is fetched, with no page parameter.
        reservePresenter.request(new HashMap<String, String>());
        showLoading();

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {// 设置刷新的监听
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reservePresenter.request(new HashMap<String, String>());
                showLoading();
            }

        });
    }

    @Subscribe
    public void onStartReserveVideo(StartReserveVideoEvent reserveEvent) {
        friendId = reserveEvent.getFriend_id();

        // An empty friend id sends nothing and only hides the waiting layout.
        if (!TextUtils.isEmpty(friendId)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("isauth_uid", friendId);
            params.put("aid", reserveEvent.getAid());
            params.put("orderid", reserveEvent.getOrder_id());
            params.put("offer_msg", "预约您的时间开始了");

            new VideoChatOfferLivePresenter(this).request(params);

            rlRequestVideoLayout.setVisibility(View.VISIBLE);
            Message msg = Message.obtain();
            msg.what = MSG_REQUEST_TIMEOUT;
            // 40 * 1000 ms gives the other side 40 seconds to answer before the timeout message
            // hides the layout.
            timeoutHandler.sendMessageDelayed(msg, 40 * 1000);
        } else {
            rlRequestVideoLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onRequestVideoResult(final RequestVideoResultEvent requestVideoResultEvent) {

        final boolean agree = requestVideoResultEvent.isAgree();
        // Removed first so the timeout toast cannot follow a real answer.
        timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
        // @Subscribe with no thread mode delivers on the posting thread, so the view and activity
        // work is moved to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (agree) {
                    Intent intent = new Intent(MyReserveListActivity.this, VideoCallActivity.class);
                    intent.putExtra("isCall", true);
                    intent.putExtra("username", requestVideoResultEvent.getOtherId());
                    intent.putExtra("is_request", true);
                    // Only an is_reserve value of exactly 1 passes the reservation ids on; any
                    // other value sends false and empty strings.
                    if (1 == requestVideoResultEvent.getIs_reserve()) {
                        intent.putExtra("is_reserve", true);
                        intent.putExtra("reserve_aid", requestVideoResultEvent.getReserve_aid());
                        intent.putExtra("reserve_order_id", requestVideoResultEvent.getReserve_order_id());
                    } else {
                        intent.putExtra("is_reserve", false);
                        intent.putExtra("reserve_aid", "");
                        intent.putExtra("reserve_order_id", "");
                    }
                    startActivity(intent);
                    closePage();
                } else {
                    rlRequestVideoLayout.setVisibility(View.GONE);
                    // 对方拒绝
                    ToastUtils.show(MyReserveListActivity.this, "对方现在可能在忙呢~");
                }
            }
        });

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

        // A visible waiting layout means an invite is pending. In that case this hides the layout,
        // sends a cancel for friendId and drops the timeout, and the page stays open; the next
        // back press closes it.
        if (rlRequestVideoLayout.getVisibility() == View.VISIBLE) {
            rlRequestVideoLayout.setVisibility(View.GONE);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("friend_id", friendId);
            params.put("offer_msg", "取消邀请");

            new CancelOfferLiveRequest(this).request(params);
            timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
        } else {
            finish();
            overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
        }
    }

    @Override
    public void onSuccess(MyReserveBean myReserve) {
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        Logger.log(" 我的预约数据获取成功~");
        materialRefreshLayout.setVisibility(View.VISIBLE);
        rlNullData.setVisibility(View.GONE);

        // The layout manager and adapter are set up only on the first success; later refreshes
        // replace the rows wholesale.
        List list = ListUtils.asList(myReserve.getInfo());

        if (reserveAdapter == null) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMyReserveList.setLayoutManager(mLinearLayoutManager);
            reserveAdapter = new MyReserveAdapter(this, list);
            rvMyReserveList.setAdapter(reserveAdapter);
        } else {
            reserveAdapter.setReserveList(list);
        }
    }

    @Override
    public void onReserveError(ErrorMessage errorMessage) {
        dismissLoading();

        materialRefreshLayout.finishRefresh();
        ToastUtils.show(this, "没有获取到预约列表！");
        // On failure the list area is hidden and the empty view is shown; a later success reverses
        // both.
        materialRefreshLayout.setVisibility(View.GONE);
        rlNullData.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches the page while the handler is being cleared.
        EventBus.getDefault().unregister(this);
        if (timeoutHandler != null) {
            try {
                timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                // The pending message is removed before the field is nulled, so no timeout can
                // fire on a destroyed page.
                timeoutHandler = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onDestroy();
    }

    @Override
    public void onResult(DefaultBean result) {
        // Only confirms that the invite was sent. The waiting layout and timeout stay until an
        // answer, a failure, a cancel or the timeout itself.
        ToastUtils.show(this, "已邀请 马上开始咯");
    }

    @Override
    public void onFailed(ErrorMessage errorMessage) {
        // Cancels the timeout and hides the waiting layout, so the user gets this error toast and
        // not the timeout toast as well. After onDestroy the handler is gone and nothing is pending.
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_REQUEST_TIMEOUT);
        }
        rlRequestVideoLayout.setVisibility(View.GONE);
        ToastUtils.show(this, errorMessage.message());
    }

    /**
     * Left empty, like onError below, so this callback's result causes no reaction.
     */
    @Override
    public void onSuccess(DefaultBean result) {

    }

    @Override
    public void onError(ErrorMessage errorMessage) {

    }
}
