/*
 * Posts the caller's map to the video switch endpoint and forwards the CallPhoneSelectBean result
 * or the ErrorMessage to the listener. It has the same shape as CallPhoneRequest and differs only
 * in endpoint and result type.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.CallPhoneSelectBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.CallPhoneSelectCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class CallPhoneSelectRequest implements CallPhoneSelectCallback.ParamsProvider
{

	private HttpRequester<CallPhoneSelectBean> requester;

	private CallPhoneSelectCallback.ResultListener listener;

	public CallPhoneSelectRequest( CallPhoneSelectCallback.ResultListener listener )
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams( Map<String, String> map )
	{
		requester.request( "https://api.videochat.example//Paynvitation/video_swith", map, CallPhoneSelectBean.class, new HttpRequester.RequestCallback<CallPhoneSelectBean>()
		{
			@Override
			public void onSuccess( CallPhoneSelectBean o )
			{
				// The listener must be non-null.
				listener.onSuccess( o );
			}

			@Override
			public void onError( ErrorMessage erroMessage )
			{
				// Errors go to the same unguarded listener as successes, so a null listener also
				// throws a NullPointerException here.
				listener.onError( erroMessage );
			}
		} );
	}
}
