/*
 * Posts the caller's map to the inviter-order-status endpoint and passes the DefaultBean reply or
 * the ErrorMessage on through a DefaultOperationCallback listener. Apart from endpoint and
 * callback type, it is built like InviterStartVideoRequest and InviterEndVideoRequest.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultOperationCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class InviterOrderStatusRequest implements DefaultOperationCallback.ParamsProvider
{

	private final HttpRequester<DefaultBean> requester;

	private DefaultOperationCallback.ResultListener listener;

	public InviterOrderStatusRequest(DefaultOperationCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Paynvitation/inviter_order_status/",map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				// The null guard lets an instance built with a null listener still send its
				// request.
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
