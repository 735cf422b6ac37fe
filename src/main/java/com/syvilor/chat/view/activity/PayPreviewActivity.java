/*
 * Recharge screen: it loads the list of top-up amounts and the user's gold balance, and lets the
 * user pick an amount, either from a PayEvent posted on EventBus or typed into the custom field. A
 * dialog chooses one of two pay types. submitRecharge validates the amount and asks
 * GetOrderPresenter for an order. An order reply that arrives as XXBWechatPayOrderBean becomes a
 * MerchantOrder and is handed to PayLauncher. On a success code, the screen checks phone binding
 * and then refreshes the gold balance. The payType field is shared between the dialog and its OK
 * button. The loading indicator shown before each request is dismissed by the callbacks that
 * answer it.
 */
package com.syvilor.chat.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.seldavan.mp.MerchantOrder;
import com.seldavan.mp.PayLauncher;
import com.seldavan.mp.PayResultListener;
import com.syvilor.chat.R;
import com.syvilor.chat.callback.AliPayCallbacks;
import com.syvilor.chat.callback.HasPhoneCallbacks;
import com.syvilor.chat.callback.PayMoneyListCallback;
import com.syvilor.chat.callback.PayUserNumberCallbacks;
import com.syvilor.chat.callback.WechatPayOrderCallback;
import com.syvilor.chat.request.AliPayPresenter;
import com.syvilor.chat.request.GetOrderPresenter;
import com.syvilor.chat.request.PayMoneyListPresenter;
import com.syvilor.chat.request.PhonePresenterImpl;
import com.syvilor.chat.request.UserGoldPresenter;
import com.syvilor.chat.bean.AliPayOrderBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.IsHasPhoneBean;
import com.syvilor.chat.bean.PayMoneyListBean;
import com.syvilor.chat.bean.PayUserNumberBean;
import com.syvilor.chat.bean.VerifyAliPayOrderBean;
import com.syvilor.chat.bean.XXBWechatPayOrderBean;
import com.syvilor.chat.bean.XXBWechatPayOrderBeanOrder_msg;
import com.syvilor.chat.bean.eventbean.PayEvent;
import com.syvilor.chat.utils.DialogUtils;
import com.syvilor.chat.utils.ListUtils;
import com.syvilor.chat.utils.Logger;
import com.syvilor.chat.utils.ToastUtils;
import com.syvilor.chat.view.adapter.PayPreviewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * Implements several presenter listener interfaces, so each presenter built with `this` reports
 * back through one of these overloads; the three onSuccess methods differ only in their bean type.
 */
public class PayPreviewActivity extends BaseActivity implements AliPayCallbacks.AliPayOrderListener, AliPayCallbacks.VerifyAliPayListener, PayUserNumberCallbacks.ResultListener, WechatPayOrderCallback.ResultListener, PayMoneyListCallback.ResultListener {

    @BindView(R.id.rl_pay_record)
    RelativeLayout rlPayRecord;
    @BindView(R.id.recyclerView_money_number_list)
    RecyclerView recyclerViewMoneyNumberList;
    @BindView(R.id.et_money_number)
    EditText etMoneyNumber;
    @BindView(R.id.ib_public_left)
    ImageButton ibPublicLeft;
    @BindView(R.id.tv_public_title)
    TextView tvPublicTitle;
    @BindView(R.id.ib_public_right)
    ImageButton ibPublicRight;

    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;

    /**
     * Created in initViews from resource arrays and later refilled with the server's lists in
     * onSuccess(PayMoneyListBean), so it must exist before that reply arrives.
     */
    private PayPreviewAdapter moneyAdapter;

    /**
     * 微信支付
     */
    private final int wechatPayType = 1;
    /**
     * 支付宝支付
     */
    private final int alipayPayType = 2;
    /**
     * 默认是支付宝支付
     */
    private int payType = alipayPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_preview);
        ButterKnife.bind(this);
        // Both callbacks of the amount-list request and both callbacks of the balance callback
        // interface call dismissLoading, so the first answer hides the indicator.
        showLoading();
        // Registered before any PayEvent can arrive and unregistered in onDestroy, so the
        // subscriber does not outlive the activity.
        EventBus.getDefault().register(this);
        // initViews runs before loadUserData so that moneyAdapter is already set when the amount
        // list comes back.
        initViews();
        loadUserData();
    }

    private void loadUserData() {
        //请求可用的金额列表
        new PayMoneyListPresenter(this).onStart();
        new UserGoldPresenter(this).request(new HashMap<>());
    }

    private void initViews() {
        tvPublicTitle.setText(R.string.my_recharge);
        ibPublicRight.setVisibility(View.INVISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewMoneyNumberList.setLayoutManager(manager);

        // Seeds the list with two parallel resource arrays, one of amounts and one of gold, which
        // stay on screen until the server list replaces them.
        moneyAdapter = new PayPreviewAdapter(this,
                ListUtils.asList(getResources().getStringArray(R.array.pay_money_rmb_list)),
                ListUtils.asList(getResources().getStringArray(R.array.pay_money_gold_list)));
        recyclerViewMoneyNumberList.setAdapter(moneyAdapter);
    }

    /**
     * Uses EventBus's default posting mode, so it runs on whatever thread posted the event; an
     * empty money string is ignored and no dialog opens.
     */
    @Subscribe
    public void onPayEvent(PayEvent event) {
        if (!TextUtils.isEmpty(event.getMoney())) {
            showPayMethodDialog(event.getMoney());
        }
    }

    /**
     * Checks run in a fixed order. For example, "" shows the empty toast, "6.5" shows the integer
     * toast, "5" parses to 5.0 and shows the minimum toast, "abc" throws and shows the format
     * toast, and "100" passes and starts an order request.
     */
    private void submitRecharge(String money, String payType) {
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(this, "支付金额不能为空！");
        } else {
            // The dot check comes before parsing, so "6.0" is rejected even though its value is at
            // least 6.
            if (money.contains(".")) {
                ToastUtils.show(this, "充值金额必须为整数！");
            } else {
                try {
                    // Parsing as float accepts plain integer strings; a negative value such as
                    // "-10" parses and then fails the minimum check.
                    if (Float.parseFloat(money) < 6) {
                        ToastUtils.show(this, "支付金额必须大于等于6！");
                        return;
                    }
                } catch (Exception ex) {
                    ToastUtils.show(this, "请输入正确的金额格式！");
                    ex.printStackTrace();
                    return;
                }

                // Loading is shown only once validation has passed; it is dismissed later by the
                // order callbacks.
                showLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("money", money);
                // This is the string code chosen in the dialog, not the int payType field.
                params.put("payType", payType);
                params.put("product_name", "充值");
                new GetOrderPresenter(this).getOrder(params);
            }
        }
    }

    /**
     * 自定义充值金额
     */
    public void custom_pay(View view) {
        // If getText() returns null, nothing happens and no toast is shown.
        if (etMoneyNumber.getText() != null) {
            if (!TextUtils.isEmpty(etMoneyNumber.getText().toString())) {
                showPayMethodDialog(etMoneyNumber.getText().toString());
            } else {
                showToast("充值金额不能为空哦！");
            }
        }
    }

    /**
     * 显示支付方式的选择dialog
     */
    private void showPayMethodDialog(final String money) {
        // A new view and dialog are built on every call, so each call gets its own listener bound
        // to this money value.
        View inflaterView = View.inflate(this, R.layout.dialog_pay_check_layout, null);
        final ImageView wechatImage = (ImageView) inflaterView.findViewById(R.id.iv_check_wechat_pay);
        LinearLayout wechatLayout = (LinearLayout) inflaterView.findViewById(R.id.ll_check_wechat_pay);

        final ImageView alipayImage = (ImageView) inflaterView.findViewById(R.id.iv_check_alipay_pay);
        LinearLayout alipayLayout = (LinearLayout) inflaterView.findViewById(R.id.ll_check_alipay_pay);

        Button okButton = (Button) inflaterView.findViewById(R.id.btn_check_pay_method_ok);

        final Dialog dialog = DialogUtils.createCentreDialog(this, inflaterView);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves both option rows and the OK button, dispatching on the
                // clicked view's id.
                switch (view.getId()) {
                    case R.id.ll_check_wechat_pay:
                        payType = wechatPayType;
                        wechatImage.setImageResource(R.mipmap.switch_on);
                        alipayImage.setImageResource(R.mipmap.switch_off);
                        break;
                    case R.id.ll_check_alipay_pay:
                        payType = alipayPayType;
                        alipayImage.setImageResource(R.mipmap.switch_on);
                        wechatImage.setImageResource(R.mipmap.switch_off);
                        break;
                    case R.id.btn_check_pay_method_ok:
                        // Maps the int field to the request code: wechatPayType sends "10001" and
                        // alipayPayType sends "10012". The dialog is dismissed after
                        // submitRecharge whether or not validation passed.
                        if (payType == wechatPayType) {
                            showToast("选择的是微信支付！");
                            submitRecharge(money, "10001");
                        } else if (payType == alipayPayType) {
                            showToast("选择的是支付宝支付！");
                            submitRecharge(money, "10012");
                        }

                        dialog.dismiss();
                        break;
                }
            }
        };
        okButton.setOnClickListener(listener);
        wechatLayout.setOnClickListener(listener);
        alipayLayout.setOnClickListener(listener);

        // Resets the shared field so every dialog starts on the default type; the option icons are
        // not set here, so their starting state comes from the layout.
        payType = alipayPayType;

        dialog.show();
    }

    /**
     * 请求支付宝订单
     */
    private void requestPayOrder() {
        AliPayPresenter presenter = new AliPayPresenter(this, this);
        presenter.onParams(new HashMap<String, String>());
    }

    private void setAmount(float amount) {

    }

    private void showToast(String message) {
        ToastUtils.show(this, message);
    }


    /**
     * Runs PayTask on a new thread because the Alipay SDK's pay call blocks until it returns; the
     * signing request is then issued from that same background thread.
     */
    @Override
    public void onOrder(AliPayOrderBean order) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPreviewActivity.this);
                alipay.pay("", true);
                AliPayPresenter presenter = new AliPayPresenter(PayPreviewActivity.this, PayPreviewActivity.this);
                presenter.onSignParams(new HashMap<String, String>());
            }
        };

        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onOrderError(ErrorMessage error) {
        ToastUtils.show(this, error.message());
    }


    @Override
    public void onVerified(VerifyAliPayOrderBean orderBean) {

    }

    @Override
    public void onVerifyError(ErrorMessage error) {
        ToastUtils.show(this, error.message());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(PayMoneyListBean payMoneyListBean) {
        dismissLoading();
        Logger.log("获取到支付金额列表~");
        // Replaces both adapter lists at once with the server's amount and gold arrays, which the
        // adapter pairs in the same way as the resource arrays.
        moneyAdapter.setData(ListUtils.asList(payMoneyListBean.getRmb_list()), ListUtils.asList(payMoneyListBean.getGold_list()));
    }

    @Override
    public void onError(ErrorMessage error) {
        dismissLoading();
        ToastUtils.show(this, error.message());
    }


    @OnClick({R.id.rl_pay_record, R.id.ib_public_left, R.id.ll_alipay_pay_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_record:
                startActivity(new Intent(this, PayRecordActivity.class));
                overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
                break;
            case R.id.ib_public_left:
                closeWithAnimation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    /**
     * overridePendingTransition is called right after finish so the fade applies to the closing
     * transition.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.alpha_show, R.anim.alpha_hide);
    }

    /**
     * A null bean only hides the loading indicator; an empty gold string leaves the balance text
     * as it was.
     */
    @Override
    public void onSuccess(PayUserNumberBean payUserNumberBean) {
        dismissLoading();
        if (payUserNumberBean != null) {
            String goldNumber = payUserNumberBean.getInfo().getGold();
            if (!TextUtils.isEmpty(goldNumber))
                tvMoneyNumber.setText(goldNumber);
        }
    }


    @Override
    public void onPayUserNumberError(ErrorMessage error) {
        dismissLoading();
        ToastUtils.show(this, error.message());
    }

    @Override
    public void onSuccess(XXBWechatPayOrderBean payOrderBean) {
        Logger.log(" 获取小小贝微信支付订单成功！" + payOrderBean);
        if (payOrderBean == null || payOrderBean.getOrder_msg() == null) {
            dismissLoading();
        }
        if (payOrderBean != null) {
            if (payOrderBean.getOrder_msg() != null) {
                XXBWechatPayOrderBeanOrder_msg orderMsg = payOrderBean.getOrder_msg();

                MerchantOrder order = new MerchantOrder();
                order.setOrderId(orderMsg.getOrderId());
                order.setName(orderMsg.getOrderName());
                order.setPrice((float) orderMsg.getPrice());
                order.setNotifyUrl(orderMsg.getNotifyulr());
                order.setPayType(orderMsg.getPayType());
                order.setPrivateKey(orderMsg.getPrivateKey());

                // The listener below receives the pay result as a code plus a message string.
                PayLauncher.startPay(this, order, new PayResultListener() {
                    @Override
                    public void onPayResult(int code, String s) {
                        Logger.log("小小贝支付结果返回： code:" + code + "   s:" + s);
                        // Only code 20000 counts as success; any other code shows s in the failure
                        // toast, e.g. code 0 with s "cancel" gives "充值失败：cancel".
                        if (code == 20000) {
                            HashMap<String, String> map = new HashMap<>();
                            // Asks whether the user has a bound phone, sending which_time as "5".
                            map.put("which_time", "5");
                            new PhonePresenterImpl(new HasPhoneCallbacks.ResultListener() {
                                @Override
                                public void onSuccess(IsHasPhoneBean booleanBean) {
                                    // A value of 1 refreshes the gold balance; any other value
                                    // hides loading and opens BindPhoneActivity. If the check
                                    // fails, the balance is still refreshed.
                                    if (booleanBean.getIshasphone() == 1) {
                                        new UserGoldPresenter(PayPreviewActivity.this).request(new HashMap<String, String>());
                                    } else {
                                        //跳转到绑定手机号码
                                        dismissLoading();
                                        openActivity(BindPhoneActivity.class);
                                    }
                                }

                                @Override
                                public void onError(ErrorMessage error) {
                                    new UserGoldPresenter(PayPreviewActivity.this).request(new HashMap<String, String>());

                                }
                            }).request(map);
                            // Shown right after the phone check is sent, before its answer
                            // arrives.
                            ToastUtils.show(PayPreviewActivity.this, "充值成功！");
                        } else {
                            dismissLoading();
                            ToastUtils.show(PayPreviewActivity.this, "充值失败：" + s);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRequestError(ErrorMessage error) {
        dismissLoading();
        ToastUtils.show(this, error.message());
        Logger.log(" 获取小小贝微信支付订单失败！：" + error.message());
    }
}
