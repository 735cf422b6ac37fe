/*
 * Posts the caller's map to the inviter-start-video endpoint and reports the DefaultBean reply or
 * the ErrorMessage to a DefaultDataCallback listener. One final requester serves every onParams
 * call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultDataCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class InviterStartVideoRequest implements DefaultDataCallback.ParamsProvider
{
	private final HttpRequester<DefaultBean> requester;

	private DefaultDataCallback.ResultListener listener;

	public InviterStartVideoRequest(DefaultDataCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Paynvitation/inviter_start_video/",map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				// When no listener was given, the request still goes out and both outcomes are
				// ignored.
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
