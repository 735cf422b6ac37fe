/*
 * Shows the earnings amount passed in the "earning_number" extra and links to the earning record
 * screen and a withdrawal hint dialog. Opening the record screen keeps this one on the back stack.
 * The back key and the header's left button both leave with a fade transition.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvilor.chat.R;
import com.syvilor.chat.utils.DialogUtils;

/**
 * @描述 : 收入提现页面
 */
public class EarningActivity extends BaseActivity {

    @BindView(R.id.tv_earning_money_number)
    TextView tvEarningMoneyNumber;
    @BindView(R.id.btn_enchashment)
    Button btnEnchashment;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;
    @BindView(R.id.ll_earning_record)
    LinearLayout llEarningRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvPublicTitle.setText(R.string.my_earning);
        // The right header button is hidden. getStringExtra gives null when the amount extra is
        // absent.
        ibPublicRight.setVisibility(View.INVISIBLE);
        try {
            String earning_number = getIntent().getStringExtra("earning_number");
            tvEarningMoneyNumber.setText(earning_number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ll_earning_record, R.id.btn_enchashment, R.id.ib_public_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_earning_record:
                // The record screen opens on top of this one, which is not finished.
                Intent intent = new Intent(this, EarningRecordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
                break;
            case R.id.btn_enchashment:
                showEnchashmentDialog();
                break;
            case R.id.ib_public_left:
                exitPage();
                break;
        }
    }

    /**
     * Only shows the hint layout in a centred dialog; no withdrawal request is made here. Each tap
     * builds a new dialog.
     */
    private void showEnchashmentDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_enchashment_hint, null);
        Dialog hintDialog = DialogUtils.createCentreDialog(this, dialogView);
        hintDialog.show();
    }
    /**
     * Leaves with the same fade as the header's left button.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }
}
