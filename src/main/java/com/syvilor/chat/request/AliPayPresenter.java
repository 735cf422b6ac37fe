/*
 * Bridges a payment screen to PayRequest: onParams passes the caller's map to requestAliPayOrder
 * and reports the reply to the order listener, while onSignParams passes its map to
 * verifyAliPayOrder and reports to the verify listener. Either listener may be null, so a screen
 * that only places orders or only verifies can pass null for the other, and replies meant for a
 * missing listener are dropped.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.AliPayOrderBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.VerifyAliPayOrderBean;
import com.syvilor.chat.net.http.PayRequest;
import com.syvilor.chat.callback.AliPayCallbacks;

import java.util.Map;

/**
 * 支付宝
 */
public class AliPayPresenter implements AliPayCallbacks.AliPayParamListener {
	private AliPayCallbacks.AliPayOrderListener payView;
	private AliPayCallbacks.VerifyAliPayListener verifyView;
	private PayRequest request;

	public AliPayPresenter(AliPayCallbacks.AliPayOrderListener payView, AliPayCallbacks.VerifyAliPayListener vp) {
		if (payView != null) {
			this.payView = payView;
		}
		if (vp != null) {
			this.verifyView = vp;
		}
		// One PayRequest is created per presenter and shared by both onParams and onSignParams.
		request = new PayRequest();
	}

	@Override
	public void onParams(Map<String, String> map) {
		request.requestAliPayOrder(map, new PayRequest.AliPayOrderCallback() {
			@Override
			public void onSuccess(AliPayOrderBean bean) {
				if (payView != null) {
					payView.onOrder(bean);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (payView != null) {
					payView.onOrderError(em);
				}
			}
		});
	}

	@Override
	public void onSignParams(Map<String, String> map) {
		request.verifyAliPayOrder(map, new PayRequest.VerifyAliPayCallback() {
			@Override
			public void onSuccess(VerifyAliPayOrderBean bean) {
				if (verifyView != null) {
					verifyView.onVerified(bean);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (verifyView != null) {
					verifyView.onVerifyError(em);
				}
			}
		});
	}
}
