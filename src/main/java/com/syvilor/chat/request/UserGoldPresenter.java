/*
 * Posts the caller's map to the user gold endpoint and passes the PayUserNumberBean reply to
 * view.onSuccess or the ErrorMessage to view.onPayUserNumberError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.PayUserNumberBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.PayUserNumberCallbacks;

import java.util.Map;

public class UserGoldPresenter implements PayUserNumberCallbacks.MapSuccessListener {
	private PayUserNumberCallbacks.ResultListener view;
	/**
	 * Created in the constructor and shared by every request call.
	 */
	private HttpRequester<PayUserNumberBean> request;

	public UserGoldPresenter(PayUserNumberCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		// The map goes through unchanged, and the presenter adds nothing to it.
		request.send("https://newapi.service.example//Member/user_gold/", map, PayUserNumberBean.class, new HttpRequester.RequestCallback<PayUserNumberBean>() {
			@Override
			public void onSuccess(PayUserNumberBean obj) {
				// Nothing is delivered when the view is null.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onPayUserNumberError(em);
				}
			}
		});
	}
}
