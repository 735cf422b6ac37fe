/*
 * Sends one of two server calls with the caller's map: request goes to the pay-invitation endpoint
 * and onRenewParams goes to the inviter end-video endpoint. Both parse a RandomRenewBean and
 * report to the same view methods, so the view cannot tell from the callback alone which call
 * produced a result.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.RandomRenewBean;
import com.syvilor.chat.net.http.HttpRequester;
import com.syvilor.chat.callback.RandomRenewCallbacks;

import java.util.Map;

public class RenewInviterPresenter implements RandomRenewCallbacks.MapSuccessListener {
	private RandomRenewCallbacks.ResultListener view;
	/**
	 * Shared by request and onRenewParams.
	 */
	private final HttpRequester<RandomRenewBean> request;

	public RenewInviterPresenter(RandomRenewCallbacks.ResultListener view) {
		this.view = view;
		request = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) {
		request.send("https://newapi.service.example//Renewinviter/Paynvitation_video/", map, RandomRenewBean.class, new HttpRequester.RequestCallback<RandomRenewBean>() {
			@Override
			public void onSuccess(RandomRenewBean obj) {
				// A null view drops the result without error, both here and in onRenewParams.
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


	@Override
	public void onRenewParams(Map<String, String> map) {
		request.send("https://newapi.service.example//Renewinviter/inviter_end_video/", map, RandomRenewBean.class, new HttpRequester.RequestCallback<RandomRenewBean>() {
			@Override
			public void onSuccess(RandomRenewBean obj) {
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
