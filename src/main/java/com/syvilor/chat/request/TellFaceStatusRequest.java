/*
 * Sends the caller's map to the tell-face-status endpoint and passes the CoverFaceOpenBean reply
 * or the ErrorMessage on to the listener given at construction. The requester is created once and
 * used for each onParams call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.CoverFaceOpenBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.CoverFaceOpenCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class TellFaceStatusRequest implements CoverFaceOpenCallback.ParamsProvider
{
	private HttpRequester<CoverFaceOpenBean> requester;

	private CoverFaceOpenCallback.ResultListener listener;

	public TellFaceStatusRequest(CoverFaceOpenCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Txlive/tell_face_status/",map, CoverFaceOpenBean.class, new HttpRequester.RequestCallback<CoverFaceOpenBean>() {
			@Override
			public void onSuccess(CoverFaceOpenBean o) 
			{
				// The null check lets the status be sent even when nothing is listening for the
				// outcome.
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
