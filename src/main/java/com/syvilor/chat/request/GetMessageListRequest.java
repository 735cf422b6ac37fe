/*
 * Fetches the message list by posting the caller's map. It gives a FriendsRequestCallback listener
 * the reply typed as FriendsRequestMessageBean, or the ErrorMessage. The same requester instance
 * serves every request call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.FriendsRequestMessageBean;
import com.syvilor.chat.callback.FriendsRequestCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class GetMessageListRequest implements FriendsRequestCallback.ParamsProvider
{
	private HttpRequester<FriendsRequestMessageBean> requester;

	private FriendsRequestCallback.ResultListener listener;

	public GetMessageListRequest(FriendsRequestCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void request(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Message/get_message_list/",map, FriendsRequestMessageBean.class, new HttpRequester.RequestCallback<FriendsRequestMessageBean>() {
			@Override
			public void onSuccess(FriendsRequestMessageBean o) 
			{
				// Because of the null guard, an instance without a listener sends the request but
				// discards both success and failure.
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
