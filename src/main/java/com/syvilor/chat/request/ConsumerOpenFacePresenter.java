/*
 * Posts the caller's parameter map to the consumer open-face endpoint and turns the DefaultBean
 * reply or the ErrorMessage into view.onSuccess or view.onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.DefaultOperationCallbacks;

import java.util.Map;

public class ConsumerOpenFacePresenter implements DefaultOperationCallbacks.MapSuccessListener {
	private DefaultOperationCallbacks.ResultListener view;
	/**
	 * A single requester is created here and reused for every call to request.
	 */
	private final HttpRequester<DefaultBean> request;

	public ConsumerOpenFacePresenter(DefaultOperationCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Pay/consumerOpenFace", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean obj) {
				// The view may be null, and results are then dropped instead of throwing.
				if (view != null) {
					view.onSuccess(obj);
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
