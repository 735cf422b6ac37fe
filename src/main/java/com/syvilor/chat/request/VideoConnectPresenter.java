/*
 * Sends the caller's map to the server's video connect endpoint and hands a RandomForAvatarBean to
 * view.onSuccess or the ErrorMessage to view.onRandomAvatarError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomForAvatarBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.RandomAvatarCallbacks;

import java.util.Map;

public class VideoConnectPresenter implements RandomAvatarCallbacks.MapSuccessListener {
	private RandomAvatarCallbacks.ResultListener view;
	/**
	 * Final, created once, and reused for every request call.
	 */
	private final HttpRequester<RandomForAvatarBean> request;

	public VideoConnectPresenter(RandomAvatarCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		// The parameters come entirely from the caller's map.
		request.send("https://newapi.service.example//Randomvideo/video_connect_line/", map, RandomForAvatarBean.class, new HttpRequester.RequestCallback<RandomForAvatarBean>() {
			@Override
			public void onSuccess(RandomForAvatarBean obj) {
				// A null view means both outcomes are dropped.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onRandomAvatarError(em);
				}
			}
		});
	}
}
