/*
 * Sends the caller's field map to the edit-hobbies endpoint and passes the EditTagBean reply or
 * the ErrorMessage on to the listener given at construction. Each presenter builds one
 * HttpRequester and uses it for every submit call.
 */
package com.syvilor.chat.presenter;

import com.syvilor.chat.bean.EditTagBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EditTagCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class EditTagPresenter implements EditTagCallback.ParamsProvider
{
	private HttpRequester<EditTagBean> requester;

	private EditTagCallback.ResultListener listener;

	public EditTagPresenter(EditTagCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void submit(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Rightfemale/edit_isauthmember_hobbies/",map, EditTagBean.class, new HttpRequester.RequestCallback<EditTagBean>() {
			@Override
			public void onSuccess(EditTagBean o) 
			{
				// Both branches check for null, so a presenter built with a null listener still
				// sends the request but reports nothing.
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
