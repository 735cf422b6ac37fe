/*
 * Shows a paged list of earning records and drives paging through a pull-to-refresh layout. Page 1
 * is requested on create, pulling down asks for page 1 again, and pulling up asks for the next
 * page while currentPage is below totalPages. Each request reports back to onSuccess or onError,
 * which stop both refresh indicators and keep currentPage and totalPages in step with the server's
 * answer. onSuccess then creates, replaces or extends the adapter's list.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.syvilor.chat.R;
import com.syvilor.chat.bean.EarningRecordBean;
import com.syvilor.chat.bean.EarningRecordBeanPay_log;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EarningRecordCallback;
import com.syvilor.chat.request.EarningRecordRequest;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.EarningRecordAdapter;

import java.util.HashMap;

/**
 * 收益记录
 */

public class EarningRecordActivity extends BaseActivity implements EarningRecordCallback.ResultListener {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.rv_earning_record_list)
    RecyclerView rvEarningRecordList;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * 1-based page last asked for. It is raised before a load-more request and lowered again in
     * onError, so it matches the page whose results onSuccess receives.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, which keeps load-more
     * from requesting anything.
     */
    private int totalPages;

    private EarningRecordAdapter adapter;
    /**
     * Last successful response. onError shows its toast only while this is still null, so errors
     * after a first success stay silent.
     */
    private EarningRecordBean earningRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_record);
        ButterKnife.bind(this);
        // The loading dialog is closed by onSuccess or onError once the request below answers.
        showLoading();
        initViews();
    }

    private void initViews() {
        tvPublicTitle.setText(R.string.earning_record);
        ibPublicRight.setVisibility(View.INVISIBLE);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down always restarts at page 1, so onSuccess replaces the list instead of
                // appending to it.
                currentPage = 1;
                HashMap<String, String> param = new HashMap<>();
                param.put("page", currentPage + "");
                new EarningRecordRequest(EarningRecordActivity.this).request(param);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Example: with totalPages 3 and currentPage 2 this asks for page 3. At
                // currentPage 3 the else branch stops the indicators, turns load-more off and
                // shows a "no more" toast. A totalPages of 0 or 1 always takes the else branch.
                if (totalPages > 1 && currentPage < totalPages) {
                    currentPage++;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("page", currentPage + "");
                    new EarningRecordRequest(EarningRecordActivity.this).request(param);
                } else {
                    EarningRecordActivity.this.materialRefreshLayout.finishRefresh();
                    EarningRecordActivity.this.materialRefreshLayout.finishRefreshLoadMore();
                    EarningRecordActivity.this.materialRefreshLayout.setLoadMore(false);
                    ToastUtils.show(EarningRecordActivity.this, "没有更多咯~");
                }
            }

            @Override
            public void onfinish() {
                super.onfinish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEarningRecordList.setLayoutManager(manager);

        // Initial request for page 1. The layout manager is already in place before any result
        // reaches the adapter.
        HashMap<String, String> param = new HashMap<>();
        param.put("page", currentPage + "");
        new EarningRecordRequest(this).request(param);
    }

    @OnClick(R.id.ib_public_left)
    public void onClick() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * The title-bar back button and the system back key both leave with the same fade transition.
     */
    private void exitPage() {
        this.finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    @Override
    public void onSuccess(EarningRecordBean earningRecord) {
        this.earningRecord = earningRecord;
        dismissLoading();
        // Both indicators are stopped because the same callback serves pull-down and pull-up.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();

        Logger.log(" 收益记录 拿到数据了的啊：" + earningRecord);

        if (earningRecord != null) {
            EarningRecordBeanPay_log[] pay_logs = earningRecord.getPay_log();

            // getConsumer_sum is taken as the page count. More than one page enables pull-up
            // loading, otherwise it is switched off.
            totalPages = earningRecord.getConsumer_sum();
            if (totalPages > 1) {
                materialRefreshLayout.setLoadMore(true);
            } else {
                materialRefreshLayout.setLoadMore(false);
            }

            if (pay_logs != null && pay_logs.length >= 1) {
                // The first non-empty response creates the adapter whatever page it holds. Later
                // responses replace the list on page 1 and append on higher pages.
                if (adapter == null) {
                    adapter = new EarningRecordAdapter(EarningRecordActivity.this, ListUtils.asList(pay_logs));
                    rvEarningRecordList.setAdapter(adapter);
                } else {
                    if (currentPage == 1) {
                        adapter.setRecords(ListUtils.asList(pay_logs));
                    } else {
                        adapter.appendRecords(ListUtils.asList(pay_logs));
                    }
                }
            } else {
                // A missing or empty page only shows a toast, and the rows already shown are kept.
                ToastUtils.show(this, "还没有记录哦！");
            }
        }
    }

    @Override
    public void onError(ErrorMessage message) {
        // The error toast appears only before any data has loaded.
        if (earningRecord == null) {
            ToastUtils.show(this, message.message());
        }
        // A failed next page is asked for again on the next pull-up.
        if (currentPage > 1) {
            currentPage--;
        }
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }
}
