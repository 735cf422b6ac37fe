/*
 * Posts the caller's map to the set-cover endpoint through one requester built at construction and
 * types the reply as DefaultBean.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.DefaultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.DefaultPlainCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

/**
 * Sets the cover from the caller's parameters. Results go to onSuccess and onFailure.
 */
public class SetCoverRequest implements DefaultPlainCallback.ParamsProvider
{
	private HttpRequester<DefaultBean> requester;

	private DefaultPlainCallback.ResultListener listener;

	public SetCoverRequest(DefaultPlainCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Member/set_cover/",map, DefaultBean.class, new HttpRequester.RequestCallback<DefaultBean>() {
			@Override
			public void onSuccess(DefaultBean o) 
			{
				if (listener!=null) 
				{
					listener.onSuccess(o);
				}
			}

			@Override
			public void onError(ErrorMessage erroMessage) 
			{
				// The transport's onError is mapped to the listener's onFailure. Both branches
				// skip the call when the listener is null, so an instance without a listener still
				// sends the update.
				if (listener!=null) 
				{
					listener.onFailure(erroMessage);
				}
			}
		});
	}
}
