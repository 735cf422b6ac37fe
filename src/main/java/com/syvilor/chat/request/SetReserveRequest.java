/*
 * Posts the caller's map to the set-reserve endpoint and reports to a DefaultCodeCallback
 * listener, whose methods are named onResult and onFailed instead of onSuccess and onError.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultCodeCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class SetReserveRequest implements DefaultCodeCallback.ParamsProvider
{
	private HttpRequester<DefaultBean> requester;

	private DefaultCodeCallback.ResultListener listener;

	public SetReserveRequest(DefaultCodeCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Rightfemale/set_reserve/",map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				if (listener!=null) 
				{
					// The DefaultBean reply is passed on as received, and a null listener silences
					// both outcomes.
					listener.onResult(o);
				}
			}

			@Override
			public void onError(ErrorMessage erroMessage) 
			{
				if (listener!=null) 
				{
					listener.onFailed(erroMessage);
				}
			}
		});
	}
}
