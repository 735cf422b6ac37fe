/*
 * Asks the server for a random video match using the caller's map, and hands a RandomMatchingBean
 * to view.onSuccess or the ErrorMessage to view.onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomMatchingBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.RandomMatchingCallbacks;

import java.util.Map;

public class RandomVideoPresenter implements RandomMatchingCallbacks.MapSuccessListener {
	private RandomMatchingCallbacks.ResultListener view;
	/**
	 * Final, and reused by every request call on this presenter.
	 */
	private final HttpRequester<RandomMatchingBean> request;

	public RandomVideoPresenter(RandomMatchingCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Randomvideo/random_video/", map, RandomMatchingBean.class, new HttpRequester.RequestCallback<RandomMatchingBean>() {
			@Override
			public void onSuccess(RandomMatchingBean obj) {
				// With a null view the results are dropped rather than raising a
				// NullPointerException.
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
