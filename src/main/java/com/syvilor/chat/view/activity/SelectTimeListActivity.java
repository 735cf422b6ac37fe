/*
 * On create it binds the view, registers with EventBus, reads isauth_uid and asks
 * AppointmentTimeListPresenter for the day list. The presenter answers through this activity's
 * onSuccess or onError, which hide the loading dialog and then fill the adapter or show a toast.
 * Each UpdateSelectTimeListEvent runs the same load again. Registration here is paired with
 * unregister in onDestroy.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.TimeListBean;
import com.syvilor.chat.bean.eventbean.UpdateSelectTimeListEvent;
import com.syvilor.chat.callback.TimeListCallback;
import com.syvilor.chat.request.AppointmentTimeListPresenter;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.SelectTimeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * 选择预约时间: the host's (extra isauth_uid) bookable days, each with its slots. Booking is done by
 * SelectTimeSlotAdapter, which posts UpdateSelectTimeListEvent afterwards so the list is reloaded.
 */
public class SelectTimeListActivity extends BaseActivity implements TimeListCallback.ResultListener {

    @BindView(R.id.select_time_daylist)
    RecyclerView selectTimeDaylist;

    private SelectTimeAdapter adapter;
    private String isauthUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_list);
        ButterKnife.bind(this);
        // Registration must come before any booking can post UpdateSelectTimeListEvent; without it
        // the list would not reload after a booking.
        EventBus.getDefault().register(this);
        isauthUid = getIntent().getStringExtra("isauth_uid");
        // The nickname is the receiver named in each slot's confirm dialog.
        adapter = new SelectTimeAdapter(getIntent().getStringExtra("nickname"), this, null);
        selectTimeDaylist.setLayoutManager(new LinearLayoutManager(this));
        selectTimeDaylist.setAdapter(adapter);
        loadTimeList();
        // The request has already been started when the dialog opens; both result callbacks
        // dismiss it.
        showLoading();
    }

    private void loadTimeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("isauth_uid", isauthUid);
        // Each load uses a fresh presenter with this activity as its listener, and isauth_uid is
        // its only parameter.
        new AppointmentTimeListPresenter(this).onParams(params);
    }

    @Subscribe
    public void onUpdateSelectTimeList(UpdateSelectTimeListEvent event) {
        // A reload shows no loading dialog, so the old list stays visible until the new one
        // replaces it.
        loadTimeList();
    }

    @Override
    public void onSuccess(TimeListBean timeListBean) {
        dismissLoading();
        // A null info leaves the list that is already shown unchanged.
        if (timeListBean.getInfo() != null) {
            adapter.setTimeList(ListUtils.asList(timeListBean.getInfo()));
        }
    }

    @Override
    public void onError(ErrorMessage message) {
        dismissLoading();
        ToastUtils.show(this, message.message());
    }

    @Override
    public void onBackPressed() {
        // The override must follow finish so the exit animation replaces the default one.
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.bottom_trans_hide);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
