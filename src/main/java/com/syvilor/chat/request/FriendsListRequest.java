/*
 * Fetches the friends list by posting the caller's map and passes the FriendsBean reply or the
 * ErrorMessage to the listener set at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsBean;
import com.syvilor.chat.callback.FriendsCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class FriendsListRequest implements FriendsCallback.ParamsProvider
{
	private final HttpRequester<FriendsBean> requester;

	private FriendsCallback.ResultListener listener;

	public FriendsListRequest(FriendsCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void request(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Friends/friends_list/",map, FriendsBean.class, new HttpRequester.RequestCallback<FriendsBean>() {
			@Override
			public void onSuccess(FriendsBean o) 
			{
				listener.onSuccess(o);
			}

			@Override
			public void onError(ErrorMessage erroMessage) 
			{
				// Errors are reported through onFailure rather than onError. Neither branch checks
				// for null, so the listener must be non-null.
				listener.onFailure(erroMessage);
			}
		});
	}
}
