/*
 * Sends the caller's map to the server and returns a RandomForTextBean through view.onSuccess,
 * while failures go to view.onRandomTextError rather than a generic onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomForTextBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.RandomTextCallbacks;

import java.util.Map;

public class PromptMessagePresenter implements RandomTextCallbacks.MapSuccessListener {
	private RandomTextCallbacks.ResultListener view;
	/**
	 * One requester, created in the constructor, serves every request.
	 */
	private final HttpRequester<RandomForTextBean> request;

	public PromptMessagePresenter(RandomTextCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Randomvideo/prompt_message/", map, RandomForTextBean.class, new HttpRequester.RequestCallback<RandomForTextBean>() {
			@Override
			public void onSuccess(RandomForTextBean obj) {
				// Each callback checks the view for null, so a presenter made with a null view
				// just discards replies.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onRandomTextError(em);
				}
			}
		});
	}
}
