/*
 * Requests a room id from the server with no parameters and passes the RoomBean or the
 * ErrorMessage straight to the view.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RoomBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.RoomCallbacks;

import java.util.HashMap;

public class MatchingPresenter implements RoomCallbacks.CompletionListener {
	private String TAG="MatchingPresenter";

	private RoomCallbacks.ResultListener view;


	public MatchingPresenter(RoomCallbacks.ResultListener view) {
		this.view = view;
	}

	@Override
	public void onComplete() {
		// A new requester is built for each onComplete call rather than kept in a field.
		HttpRequester<RoomBean> request = new HttpRequester<>();
		request.send("https://newapi.service.example//Txlive/get_room_id/", new HashMap<String, String>(), RoomBean.class, new HttpRequester.RequestCallback<RoomBean>() {
			@Override
			public void onSuccess(RoomBean obj) {
				// The view is called without a null check, so it must be non-null when the
				// presenter is constructed.
				view.onSuccess(obj);
			}

			@Override
			public void onFailure(ErrorMessage em) {
				view.onError(em);
			}
		});
	}
}
