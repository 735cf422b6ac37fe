/*
 * Fetches a MyReserveBean from the server using the caller's map and sends it to view.onSuccess,
 * while failures go to view.onReserveError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MyReserveBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.MyReserveCallbacks;

import java.util.Map;

public class ReservePresenter implements MyReserveCallbacks.MapSuccessListener {
	private MyReserveCallbacks.ResultListener view;
	/**
	 * Created in the constructor and reused by every request call.
	 */
	private HttpRequester<MyReserveBean> request;

	public ReservePresenter(MyReserveCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Rightfemale/get_my_reserve_list/", map, MyReserveBean.class, new HttpRequester.RequestCallback<MyReserveBean>() {
			@Override
			public void onSuccess(MyReserveBean obj) {
				// Both callbacks check for a null view first, so nothing is delivered if none was
				// given.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onReserveError(em);
				}
			}
		});
	}
}
