/*
 * Shows the user's time plan list and lets each entry be changed or deleted through the server. On
 * create it registers with EventBus, asks TimePlanPresenter for the plan and shows loading;
 * onSuccess(MtTimePlanBean) builds the RecyclerView adapter on the first result and swaps its day
 * list after that. A CHANGE event opens ReserveTimeActivity for a result, and a RESULT_FIRST_USER
 * answer becomes an "edit" request; a DELETE event sends a "del" request at once. When either
 * request succeeds, onSuccess(EditMyTimePlanBean) fetches the whole plan again, so the list
 * changes only after the server has answered.
 */
package com.syvilor.chat.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.EditMyTimePlanBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MtTimePlanBean;
import com.syvilor.chat.bean.eventbean.MyReserveOperationEvent;
import com.syvilor.chat.callback.EditMyTimePlanCallback;
import com.syvilor.chat.callback.TimePlanCallbacks;
import com.syvilor.chat.request.EditRightfemaleInfoRequest;
import com.syvilor.chat.request.TimePlanPresenter;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.MyTimeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

public class MyTimePlanListActivity extends BaseActivity implements TimePlanCallbacks.ResultListener, EditMyTimePlanCallback.ResultListener {

    /**
     * Created on the first plan result and then kept, so later results only replace its data and
     * the layout manager is set up once.
     */
    private MyTimeAdapter adapter;
    /**
     * Kept so that an edit success can run the same fetch again; onSuccess(EditMyTimePlanBean)
     * creates it if it is null.
     */
    private TimePlanPresenter presenter;


    /**
     * Only results that come back with this code are handled in onActivityResult.
     * Request codes must fit in 16 bits (FragmentActivity).
     */
    private static final int REQUEST_TIME_PLAN = 1026;

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.rv_my_time_list)
    RecyclerView rvMyTimePlanList;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.ib_public_right_addtime)
    TextView ibPublicRightAddtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_time_list);
        ButterKnife.bind(this);
        // Lets onReserveOperation receive events; onDestroy unregisters before calling
        // super.onDestroy.
        EventBus.getDefault().register(this);
        initViews();

    }

    @Subscribe
    public void onReserveOperation(MyReserveOperationEvent event) {
        if (event.getOp() == MyReserveOperationEvent.Operation.CHANGE) {     //修改时间

            Intent intent = new Intent(this, ReserveTimeActivity.class);
            // The aid sent here names the entry, but the edit request later takes its aid from the
            // result Intent's "aid" extra, not from this event.
            intent.putExtra("aid", event.getBean().getAid());
            startActivityForResult(intent, REQUEST_TIME_PLAN);
            overridePendingTransition(R.anim.bottom_trans_show, R.anim.alpha_hide);

        } else if (event.getOp() == MyReserveOperationEvent.Operation.DELETE) {     // 删除时间

            // Delete needs no extra screen: the "del" action and the entry's aid go straight to
            // the server, and the list is reloaded only after the edit callback reports success.
            HashMap<String, String> map_del = new HashMap<>();
            map_del.put("action", "del");
            map_del.put("aid", event.getBean().getAid());
            new EditRightfemaleInfoRequest(this).execute(map_del);
            showLoading();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  // 选择完时间后回调至此
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_TIME_PLAN) {
            Logger.log(" 获取到回调了~ 另一个Activity的~");
            switch (resultCode) {
                case RESULT_CANCELED:
                    Logger.log(" 是取消的哦~");
                    break;
                // Only RESULT_FIRST_USER carries a chosen time; any other result code, RESULT_OK
                // included, matches no case and does nothing.
                case RESULT_FIRST_USER:
                    String aid = data.getStringExtra("aid");
                    String startTime = data.getStringExtra("start_time");
                    String endTime = data.getStringExtra("end_time");
                    Logger.log(" 取到了时间选择Activity回传的时间额~ aid：" + aid + "  start_time:" + startTime + "  end_time:" + endTime);
                    // The edit payload is action "edit" plus the aid, start_time and end_time
                    // strings copied as they are from the result Intent.
                    HashMap<String, String> map_edit = new HashMap<>();
                    map_edit.put("action", "edit");
                    map_edit.put("aid", aid);
                    map_edit.put("start_time", startTime);
                    map_edit.put("end_time", endTime);
                    new EditRightfemaleInfoRequest(MyTimePlanListActivity.this).execute(map_edit);
                    showLoading();
                    break;
            }


        }

    }

    private void initViews() {
        tvPublicTitle.setText(R.string.my_time_plan_title);

        // An empty map starts the time plan fetch. The answer arrives in onSuccess(MtTimePlanBean)
        // or onTimePlanError.
        presenter = new TimePlanPresenter(this);
        // 调用获取时间安排的接口
        presenter.request(new HashMap<String, String>());
        ibPublicRightAddtime.setVisibility(View.VISIBLE);  //显示添加时间按钮

        ibPublicRightAddtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ReserveTimeActivity.class);
            }
        });

        // Dismissed by onSuccess(MtTimePlanBean), onTimePlanError or onError.
        showLoading();

    }

    @OnClick(R.id.ib_public_left)
    public void onClick() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Used by both the title-bar back button and the system back key so that both leave with the
     * same fade; overridePendingTransition comes after finish() to replace the default exit
     * animation.
     */
    private void closeActivity() {
        finish();
        /**
         * R.anim.alpha_show 在下层不动的Activity的动画
         * R.anim.alpha_hide 当前Activity退出后的动画
         */
        Logger.log(" 运行到了 back这里~ By MyTimePlanListActivity");
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(MtTimePlanBean bean) {
        dismissLoading();

        List myMtTimePlanDays = ListUtils.asList(bean.getInfo());


        // The first result creates a vertical LinearLayoutManager and the adapter; every later
        // result, such as the reload after an edit, only hands the new list to setDayList.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            rvMyTimePlanList.setLayoutManager(layoutManager);
            adapter = new MyTimeAdapter(this, myMtTimePlanDays);
            rvMyTimePlanList.setAdapter(adapter);

        } else {
            adapter.setDayList(myMtTimePlanDays);
        }
    }

    @Override
    public void onTimePlanError(ErrorMessage message) {
        // For example, code 1 with message "Failed" and other "busy" shows "Failed:busy"; any
        // other code shows only the message.
        dismissLoading();
        // code 为 1 时附带 other 信息
        ToastUtils.show(this, message.code() == 1 ? message.message() + ":" + message.other() : message.message());
    }

    @Override   //修改 时间安排的接口
    public void onSuccess(EditMyTimePlanBean bean) {
        // The null check covers an edit result arriving while presenter is unset. The loading
        // shown for the edit stays up until this fetch's callback dismisses it.
        if (presenter == null) {
            presenter = new TimePlanPresenter(this);
        }
        // 调用获取时间的安排的接口
        presenter.request(new HashMap<String, String>());
    }

    @Override
    public void onError(ErrorMessage message) {
        // An edit or delete request failed: loading is dismissed and the list is not fetched
        // again, so it still shows the old entries.
        dismissLoading();
        ToastUtils.show(this, message.message());
    }

}
