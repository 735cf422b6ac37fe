/*
 * Posts the caller's map to the pay log endpoint and forwards the PayRecordBean reply to
 * view.onSuccess or the ErrorMessage to view.onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayRecordBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.PayRecordCallbacks;

import java.util.Map;

public class PayRecordPresenter implements PayRecordCallbacks.MapSuccessListener {
	private PayRecordCallbacks.ResultListener view;

	/**
	 * Built once in the constructor and shared by every request call.
	 */
	private HttpRequester<PayRecordBean> request;

	public PayRecordPresenter(PayRecordCallbacks.ResultListener view) {
		this.view = view;
		this.request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Pay/pay_log/", map, PayRecordBean.class, new HttpRequester.RequestCallback<PayRecordBean>() {
			@Override
			public void onSuccess(PayRecordBean bean) {
				// The view is not null-checked, so a non-null view must be given to the
				// constructor.
				view.onSuccess(bean);
			}

			@Override
			public void onFailure(ErrorMessage em) {
				view.onError(em);
			}
		});
	}
}
