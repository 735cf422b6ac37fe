/*
 * Fetches a list from the server using the caller's map and delivers an OrderGirlBean to
 * view.onSuccess or an ErrorMessage to view.onError, logging before the call and on each outcome.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.OrderGirlBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.OrderGirlCallbacks;
import com.syvilor.chat.utils.Logger;

import java.util.Map;

public class OrderGirlPresenter implements OrderGirlCallbacks.MapSuccessListener {
	private OrderGirlCallbacks.ResultListener view;

	public OrderGirlPresenter(OrderGirlCallbacks.ResultListener view) {
		this.view = view;
	}

	@Override
	public void request(Map<String, String> map) {
		Logger.info("去请求-----","11111111115222");

		// Each request builds its own requester instead of sharing one held in a field.
		HttpRequester<OrderGirlBean> request = new HttpRequester<>();
		request.send("https://newapi.service.example//Rightfemale/get_rightfemale_list", map, OrderGirlBean.class, new HttpRequester.RequestCallback<OrderGirlBean>() {
			@Override
			public void onSuccess(OrderGirlBean obj) {
				Logger.info("请求成功-----","");
				// There is no null check here, so the view passed to the constructor must be
				// non-null.
				view.onSuccess(obj);
			}

			@Override
			public void onFailure(ErrorMessage em) {
				Logger.info("请求失败-----","");
				view.onError(em);
			}
		});
	}
}
