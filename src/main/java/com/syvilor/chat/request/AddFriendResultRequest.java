/*
 * Posts the caller's map to the add-friend-result endpoint and reports back through a
 * VoidDefaultCallback listener kept from construction. The final requester is created once and
 * used for each send call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.VoidDefaultCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class AddFriendResultRequest implements VoidDefaultCallback.ParamsProvider
{

	private final HttpRequester<DefaultBean> requester;

	private VoidDefaultCallback.ResultListener listener;

	public AddFriendResultRequest(VoidDefaultCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}


	@Override
	public void send(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Friends/add_friend_result/",map, DefaultBean.class, new HttpRequester.RequestCallback() {
			@Override
			public void onSuccess(Object o) 
			{
				// On success the listener gets onStart with no arguments, so the reply object
				// never reaches it. A null listener means neither outcome is reported.
				if (listener!=null)
				{
					listener.onStart();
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
