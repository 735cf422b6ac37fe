/*
 * Posts the caller's map to the inviter-end-video endpoint and passes the DefaultBean reply or the
 * ErrorMessage to a DefaultMapCallback listener. Its requester is final and built once in the
 * constructor.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultMapCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class InviterEndVideoRequest implements DefaultMapCallback.ParamsProvider
{
	private final HttpRequester<DefaultBean> requester;

	private DefaultMapCallback.ResultListener listener;

	public InviterEndVideoRequest(DefaultMapCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Paynvitation/inviter_end_video/",map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				// With a null listener the call is still sent, but no outcome is reported.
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
