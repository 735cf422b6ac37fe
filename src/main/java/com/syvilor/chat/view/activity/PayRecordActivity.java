/*
 * Shows the user's recharge records page by page. initViews requests page 1, pull-to-refresh
 * resets to page 1, and pull-up asks for the next page while currentPage is below totalPages.
 * onSuccess replaces the list on page 1 and appends on later pages, reading currentPage at reply
 * time, so replies must come back in request order. onError steps currentPage back and shows the
 * empty view only if nothing has loaded yet.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.PayRecordCallbacks;
import com.syvilor.chat.request.PayRecordPresenter;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayRecordBean;
import com.syvilor.chat.bean.PayRecordBeanPay_log;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.PayRecordAdapter;

import java.util.HashMap;

/**
 * 用户充值记录
 */
public class PayRecordActivity extends BaseActivity implements PayRecordCallbacks.ResultListener {

    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.rv_pay_record_list)
    RecyclerView rvPayRecordList;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.iv_not_data_img)
    ImageView ivNotDataImg;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    @BindView(R.id.activity_pay_record)
    LinearLayout activityPayRecord;
    private PayRecordAdapter adapter;
    /**
     * Latest successful reply; it stays null until the first success, which lets onError tell
     * "nothing loaded" apart from a failed later page.
     */
    private PayRecordBean payRecord;
    /**
     * Incremented before a next-page request and decremented when that request fails.
     */
    private int currentPage = 1;
    /**
     * Holds 0 until the first success, so a pull-up before then takes the no-more branch.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        ButterKnife.bind(this);
        showLoading();
        initViews();
    }

    private void initViews() {
        tvPublicTitle.setText(R.string.pay_record);
        ibPublicRight.setVisibility(View.INVISIBLE);

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout layout) {
                // Reset before the request so onSuccess replaces the list instead of appending.
                currentPage = 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("page", "" + currentPage);
                new PayRecordPresenter(PayRecordActivity.this).request(params);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout layout) {
                super.onRefreshLoadMore(layout);
                // With totalPages 3 and currentPage 2, page 3 is requested; at currentPage 3 the
                // else branch stops loading and shows the no-more toast.
                if (totalPages > 1 && currentPage < totalPages) {
                    currentPage++;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "" + currentPage);
                    new PayRecordPresenter(PayRecordActivity.this).request(params);
                } else {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                    // Turns pull-up off; only a later onSuccess with totalPages above 1, such as
                    // after a refresh, turns it back on.
                    materialRefreshLayout.setLoadMore(false);
                    ToastUtils.show(PayRecordActivity.this, "没有更多咯~");
                }

            }

            @Override
            public void onfinish() {
                super.onfinish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayRecordList.setLayoutManager(manager);

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        new PayRecordPresenter(this).request(params);
    }

    @Override
    public void onSuccess(PayRecordBean payRecord) {
        this.payRecord = payRecord;
        rlNotData.setVisibility(View.GONE);
        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        PayRecordBeanPay_log[] payLog = payRecord.getPay_log();

        // pay_sum is used as the page count for the load-more check.
        totalPages = payRecord.getPay_sum();
        if (totalPages > 1) {
            materialRefreshLayout.setLoadMore(true);
        } else {
            materialRefreshLayout.setLoadMore(false);
        }

        // An empty or null page leaves the adapter untouched; the no-records toast also appears
        // for an empty later page.
        if (payLog != null && payLog.length >= 1) {
            // The adapter is created on the first non-empty reply, whatever page it was.
            if (adapter == null) {
                adapter = new PayRecordAdapter(this, ListUtils.asList(payLog));
                rvPayRecordList.setAdapter(adapter);
            } else {
                // Page 1 replaces the records, and any later page appends to them.
                if (currentPage == 1) {
                    adapter.setRecordList(ListUtils.asList(payLog));
                } else {
                    adapter.addRecordList(ListUtils.asList(payLog));
                }
            }
        } else {
            ToastUtils.show(this, "还没有记录哦！");
        }

    }

    @Override
    public void onError(ErrorMessage error) {
        // The empty view and error toast appear only when no reply has ever succeeded.
        if (payRecord == null) {
            rlNotData.setVisibility(View.VISIBLE);
            ToastUtils.show(this, error.message());
        }
        // A failed next page is asked for again on the next pull-up.
        if (currentPage > 1) {
            currentPage--;
        }

        dismissLoading();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @OnClick({R.id.ib_public_left})
    public void onClick() {
        closeWithAnimation();
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
