/*
 * Posts the caller's map to the consumer-log endpoint and passes the reply on as an
 * EarningNumberBean, or the ErrorMessage, to the listener. EarningRecordRequest uses the same
 * endpoint with EarningRecordBean as its result type.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.EarningNumberBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EarningNumberCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class EarningNumberRequest implements EarningNumberCallback.ParamsProvider
{

	private HttpRequester<EarningNumberBean> requester;

	private EarningNumberCallback.ResultListener listener;

	public EarningNumberRequest( EarningNumberCallback.ResultListener listener )
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void onParams( Map<String, String> map )
	{
		requester.request( "https://api.videochat.example//Pay/consumer_log/", map, EarningNumberBean.class, new HttpRequester.RequestCallback<EarningNumberBean>()
		{
			@Override
			public void onSuccess( EarningNumberBean o )
			{
				// A null listener is tolerated, and the request still goes out.
				if ( listener != null )
				{
					listener.onSuccess( o );
				}
			}

			@Override
			public void onError( ErrorMessage erroMessage )
			{
				if ( listener != null )
				{
					listener.onError( erroMessage );
				}
			}
		} );
	}
}
