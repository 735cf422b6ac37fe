/*
 * Posts the caller's map unchanged to the server and delivers a ReceiverVideoBean to
 * view.onSuccess, or an ErrorMessage to view.onReceiverVideoError, which is separate from any
 * generic error method.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.ReceiverVideoBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.ReceiverVideoCallbacks;

import java.util.Map;

public class ReceiverVideoPresenter implements ReceiverVideoCallbacks.MapSuccessListener {
	private ReceiverVideoCallbacks.ResultListener view;
	/**
	 * Created once in the constructor, and each request call reuses it.
	 */
	private HttpRequester<ReceiverVideoBean> request;

	public ReceiverVideoPresenter(ReceiverVideoCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Txlive/get_offer_live_msg/", map, ReceiverVideoBean.class, new HttpRequester.RequestCallback<ReceiverVideoBean>() {
			@Override
			public void onSuccess(ReceiverVideoBean obj) {
				// Both callbacks skip the view when it is null, so nothing is delivered in that
				// case.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onReceiverVideoError(em);
				}
			}
		});
	}
}
