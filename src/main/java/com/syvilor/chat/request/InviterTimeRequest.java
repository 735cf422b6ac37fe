/*
 * Queries the inviter-time endpoint and reports the reply, typed as DefaultDisconnectTimeBean, or
 * the ErrorMessage to the listener. Unlike the other requests here, it takes no parameters from
 * the caller.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultDisconnectTimeBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultDisconnectTimeCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.HashMap;

public class InviterTimeRequest implements DefaultDisconnectTimeCallback.ParamsProvider
{
	private final HttpRequester<DefaultDisconnectTimeBean> requester;

	private DefaultDisconnectTimeCallback.ResultListener listener;

	public InviterTimeRequest(DefaultDisconnectTimeCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}


	@Override
	public void onStart() 
	{
		// Each onStart call sends a new empty HashMap. The request therefore carries no fields of
		// its own, and no caller values can reach it through this method.
		requester.request("https://api.videochat.example//Paynvitation/inviter_time/",new HashMap<String,String>(), DefaultDisconnectTimeBean.class, new HttpRequester.RequestCallback<DefaultDisconnectTimeBean>() {
			@Override
			public void onSuccess(DefaultDisconnectTimeBean o) 
			{
				// With a null listener the reply is dropped.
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
