/*
 * Sends the caller's map to the cover-face endpoint and returns the reply as a CoverStateBean, or
 * the ErrorMessage, to the listener kept from construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.CoverStateBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.CoverStateCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class CoverFaceRequest implements CoverStateCallback.ParamsProvider
{
	private HttpRequester<CoverStateBean> requester;

	private CoverStateCallback.ResultListener listener;

	public CoverFaceRequest(CoverStateCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		// The map is handed to the requester as given. The class argument CoverStateBean matches
		// the callback's type parameter, which is the type onSuccess receives.
		requester.request("https://api.videochat.example//Member/cover_face/",map, CoverStateBean.class, new HttpRequester.RequestCallback<CoverStateBean>() {
			@Override
			public void onSuccess(CoverStateBean o) 
			{
				if (listener!=null) 
				{
					listener.onSuccess(o);
				}
			}

			@Override
			public void onError(ErrorMessage erroMessage) 
			{
				// With a null listener both outcomes are ignored.
				if (listener!=null) 
				{
					listener.onError(erroMessage);
				}
			}
		});
	}
}
