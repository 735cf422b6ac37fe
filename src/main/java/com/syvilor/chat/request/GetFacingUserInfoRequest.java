/*
 * Posts the caller's map to the facing-user-info endpoint and passes the OtherBean reply or the
 * ErrorMessage on to an OtherCallback listener. The final requester is shared by every onParams
 * call.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.bean.OtherBean;
import com.syvilor.chat.callback.OtherCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class GetFacingUserInfoRequest implements OtherCallback.ParamsProvider
{
	private final HttpRequester<OtherBean> requester;

	private OtherCallback.ResultListener listener;

	public GetFacingUserInfoRequest(OtherCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}


	@Override
	public void onParams(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Txlive/get_faceing_user_info",map, OtherBean.class, new HttpRequester.RequestCallback<OtherBean>() {
			@Override
			public void onSuccess(OtherBean o) 
			{
				// Nothing is reported when the listener is null, though the request is still sent.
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
