/*
 * Shows a hint after the other side leaves a red-packet video call, and closes with a fade on the
 * button or the back key. The "isCall" extra picks the first text: true says the gift will be
 * returned, false says the gift was received. onSuccess and onError close the loading dialog and
 * switch to the received text or the returned text respectively.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultOperationCallback;

/**
 * 红包视频邀请 - 通话结束提示
 */

public class ExpenseInviteEndHintActivity extends BaseActivity implements DefaultOperationCallback.ResultListener {

    @BindView(R.id.tv_expense_invite_end_hint_text)
    TextView tvExpenseInviteEndHintText;
    @BindView(R.id.btn_i_know)
    Button btnIKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_invite_end_hint);
        ButterKnife.bind(this);

        // A missing extra defaults to false, which shows the "received" message.
        boolean isCall = getIntent().getBooleanExtra("isCall", false);
        if (isCall) {
            tvExpenseInviteEndHintText.setText("对方退出了视频通话，可能是有急事哦\n您的礼物将返还给您");
        } else {
            tvExpenseInviteEndHintText.setText("对方退出了视频通话，可能是有急事哦\n他的礼物您已经收到了");
        }
    }

    @Override
    public void onSuccess(DefaultBean bean) {
        dismissLoading();
        tvExpenseInviteEndHintText.setText("对方退出了视频通话，可能是有急事哦\n他的礼物您已经收到了");
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        dismissLoading();
        tvExpenseInviteEndHintText.setText("对方退出了视频通话，可能是有急事哦\n您的礼物将返还给您");
    }

    @OnClick(R.id.btn_i_know)
    public void onClick() {
        closeHint();
    }

    @Override
    public void onBackPressed() {
        closeHint();
    }

    private void closeHint() {
        this.finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

}
