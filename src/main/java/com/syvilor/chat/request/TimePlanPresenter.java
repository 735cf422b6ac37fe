/*
 * Posts the caller's map to the server's edit-list endpoint and returns an MtTimePlanBean through
 * view.onSuccess, while errors go to view.onTimePlanError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.MtTimePlanBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.TimePlanCallbacks;

import java.util.Map;

public class TimePlanPresenter implements TimePlanCallbacks.MapSuccessListener {
	private TimePlanCallbacks.ResultListener view;
	/**
	 * Built once and reused for each request call.
	 */
	private HttpRequester<MtTimePlanBean> request;

	public TimePlanPresenter(TimePlanCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		// The map is passed through unchanged, and the presenter adds no parameters of its own.
		request.send("https://newapi.service.example//Rightfemale/edit_rightfemale_list/", map, MtTimePlanBean.class, new HttpRequester.RequestCallback<MtTimePlanBean>() {
			@Override
			public void onSuccess(MtTimePlanBean obj) {
				// With a null view both outcomes are discarded without error.
				if (view != null) {
					view.onSuccess(obj);
				}
			}

			@Override
			public void onFailure(ErrorMessage em) {
				if (view != null) {
					view.onTimePlanError(em);
				}
			}
		});
	}
}
