/*
 * Sends a request with no parameters to the server's logout endpoint, then tells the view
 * onComplete on success or passes the ErrorMessage to onError on failure.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.ResetCallbacks;

import java.util.HashMap;

public class LogoutPresenter implements ResetCallbacks.CompletionListener {
	private ResetCallbacks.ResultListener view;
	private final HttpRequester<DefaultBean> request;

	public LogoutPresenter(ResetCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void onComplete() {
		// The body is an empty map, so the call carries no parameters of its own, and the
		// DefaultBean reply is parsed but its contents are ignored.
		request.send("https://newapi.service.example//Member/login_out/", new HashMap<String, String>(), DefaultBean.class, new HttpRequester.RequestCallback() {
			@Override
			public void onSuccess(Object obj) {
				if (view != null) {
					view.onComplete();
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onError(em);
				}
			}
		});
	}
}
