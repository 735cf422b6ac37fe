/*
 * Posts the caller's map to the consumer-log endpoint, the same one EarningNumberRequest uses, and
 * gives the listener the reply typed as EarningRecordBean or the ErrorMessage. The two classes
 * differ only in entry method name, callback interface and result type.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.EarningRecordBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EarningRecordCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class EarningRecordRequest implements EarningRecordCallback.ParamsProvider
{

	private HttpRequester<EarningRecordBean> requester;

	private EarningRecordCallback.ResultListener listener;

	public EarningRecordRequest( EarningRecordCallback.ResultListener listener )
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void request( Map<String, String> map )
	{
		requester.request( "https://api.videochat.example//Pay/consumer_log/", map, EarningRecordBean.class, new HttpRequester.RequestCallback<EarningRecordBean>()
		{
			@Override
			public void onSuccess( EarningRecordBean o )
			{
				if ( listener != null )
				{
					listener.onSuccess( o );
				}
			}

			@Override
			public void onError( ErrorMessage erroMessage )
			{
				// Failures are forwarded only when a listener was supplied.
				if ( listener != null )
				{
					listener.onError( erroMessage );
				}
			}
		} );
	}
}
