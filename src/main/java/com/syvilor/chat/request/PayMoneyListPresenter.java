/*
 * Requests a PayMoneyListBean from the server with an empty parameter map whenever onStart is
 * called, and hands the result or the ErrorMessage to the view.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayMoneyListBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.PayMoneyListCallback;

import java.util.HashMap;

public class PayMoneyListPresenter implements PayMoneyListCallback.ParamsProvider {
	private PayMoneyListCallback.ResultListener view;
	/**
	 * One requester per presenter, reused across onStart calls.
	 */
	private HttpRequester<PayMoneyListBean> request;

	public PayMoneyListPresenter(PayMoneyListCallback.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void onStart() {
		request.send("https://newapi.service.example//Pay/money_list/", new HashMap<String, String>(), PayMoneyListBean.class, new HttpRequester.RequestCallback<PayMoneyListBean>() {
			@Override
			public void onSuccess(PayMoneyListBean obj) {
				// The view is used without a null check, so it must be non-null.
				view.onSuccess(obj);
			}

			@Override
			public void onFailure(ErrorMessage em) {
				view.onError(em);
			}
		});
	}
}
