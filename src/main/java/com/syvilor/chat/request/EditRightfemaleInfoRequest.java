/*
 * Sends the caller's map to the edit-rightfemale-info endpoint and reports the outcome through an
 * EditMyTimePlanCallback listener. Callers therefore receive the reply as an EditMyTimePlanBean.
 */
package com.syvilor.chat.request;

import com.syvilor.chat.bean.EditMyTimePlanBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EditMyTimePlanCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

public class EditRightfemaleInfoRequest implements EditMyTimePlanCallback.ParamsProvider
{
	private HttpRequester<EditMyTimePlanBean> requester;

	private EditMyTimePlanCallback.ResultListener listener;

	public EditRightfemaleInfoRequest(EditMyTimePlanCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void execute(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Rightfemale/edit_rightfemale_info/",map, EditMyTimePlanBean.class, new HttpRequester.RequestCallback<EditMyTimePlanBean>() {
			@Override
			public void onSuccess(EditMyTimePlanBean o) 
			{
				// Both outcomes are dropped when no listener was given, but the edit is still
				// posted.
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
