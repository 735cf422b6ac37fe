/*
 * Posts the caller's map to the inviter open-face pay endpoint and reports the DefaultBean reply
 * to view.onSuccess, or the ErrorMessage to view.onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.ActionResultCallbacks;

import java.util.Map;

public class OpenFacePresenter implements ActionResultCallbacks.MapSuccessListener {
	private ActionResultCallbacks.ResultListener view;
	/**
	 * Created once in the constructor and reused by every request call.
	 */
	private final HttpRequester<DefaultBean> request;

	public OpenFacePresenter(ActionResultCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Pay/InviterOpenFace/", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean obj) {
				// A null view drops the result without any error.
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
