/*
 * Posts the caller's map to the cancel-offer-live endpoint and passes the DefaultBean reply or the
 * ErrorMessage on to a DefaultMessageCallback listener. Each request call uses the single
 * requester built in the constructor.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultMessageCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class CancelOfferLiveRequest implements DefaultMessageCallback.ParamsProvider
{
	private HttpRequester<DefaultBean> requester;

	private DefaultMessageCallback.ResultListener listener;

	public CancelOfferLiveRequest(DefaultMessageCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void request(Map<String, String> map) 
	{
		requester.request("https://api.videochat.example//Txlive/cancel_offer_live/", map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				// The null checks let the object be built without a listener. The call is still
				// sent, and its outcome is dropped.
				if (listener!=null) 
				{
					listener.onSuccess(o);
				}
			}

			@Override
			public void onError(ErrorMessage erroMessage) 
			{
				if (listener!=null) 
				{
					listener.onError(erroMessage);
				}
			}
		});
	}
}
