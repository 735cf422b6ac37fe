/*
 * Sends the caller's map to the video-invitation endpoint and hands the CallPhoneReqBean result or
 * the ErrorMessage straight to the listener given at construction.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.CallPhoneReqBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.CallPhoneReqCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class CallPhoneRequest implements CallPhoneReqCallback.ParamsProvider
{

	private HttpRequester<CallPhoneReqBean> requester;

	private CallPhoneReqCallback.ResultListener listener;

	public CallPhoneRequest( CallPhoneReqCallback.ResultListener listener )
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams( Map<String, String> map )
	{
		requester.request( "https://api.videochat.example//Paynvitation/Paynvitation_video", map, CallPhoneReqBean.class, new HttpRequester.RequestCallback<CallPhoneReqBean>()
		{
			@Override
			public void onSuccess( CallPhoneReqBean o )
			{
				// Neither callback checks for null, so the listener passed to the constructor must
				// not be null, or a NullPointerException is thrown when the reply arrives.
				listener.onSuccess( o );
			}

			@Override
			public void onError( ErrorMessage erroMessage )
			{
				listener.onError( erroMessage );
			}
		} );
	}
}
