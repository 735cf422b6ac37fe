/*
 * Posts the caller's map to the server-time endpoint and forwards the GetServiceTimeBean reply or
 * the ErrorMessage to the listener given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.GetServiceTimeBean;
import com.syvilor.chat.callback.GetServiceTimeCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class GetServerTimeRequest implements GetServiceTimeCallback.ParamsProvider
{
	private HttpRequester<GetServiceTimeBean> requester;

	private GetServiceTimeCallback.ResultListener listener;

	public GetServerTimeRequest(GetServiceTimeCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void sendRequest(Map<String ,String> map){
		// The map goes out unchanged, and nothing here checks its contents, so an empty map still
		// sends a request.
		requester.request("https://api.videochat.example//Openapi/server_time/", map, GetServiceTimeBean.class, new HttpRequester.RequestCallback<GetServiceTimeBean>()
		{
			@Override
			public void onSuccess(GetServiceTimeBean o)
			{
				// Both callbacks skip notification when the listener is null.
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
