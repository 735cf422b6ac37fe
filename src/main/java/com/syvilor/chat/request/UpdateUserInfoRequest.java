package com.syvilor.chat.request;

import com.syvilor.chat.bean.EditUserInfoResultBean;
import com.syvilor.chat.bean.ErrorMessage;
import com.syvilor.chat.callback.EditUserInfoCallback;
import com.syvilor.chat.net.http.HttpRequester;

import java.util.Map;

/**
 * Updates user info against a single endpoint in two ways. request posts plain fields, while
 * onExtraParams uploads a file with extraMap as the accompanying fields.
 */
public class UpdateUserInfoRequest implements EditUserInfoCallback.ParamsProvider
{
	private HttpRequester<EditUserInfoResultBean> requester;

	private EditUserInfoCallback.ResultListener listener;

	public UpdateUserInfoRequest(EditUserInfoCallback.ResultListener listener)
	{
		this.listener = listener;
		requester = new HttpRequester<>();
	}

	@Override
	public void request(Map<String,String> map)
	{
		requester.request("https://api.videochat.example//Member/update_info/",map, EditUserInfoResultBean.class, new HttpRequester.RequestCallback<EditUserInfoResultBean>() {
			@Override
			public void onSuccess(EditUserInfoResultBean o) 
			{
				// A null listener is tolerated, and the response is then discarded.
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


	// The second map carries the path of the file to upload under the key "file"
	@Override
	public void onExtraParams(Map<String, String> extraMap, Map<String, String> params)
	{
		// Only the "file" entry of params is read, and every other entry in that map is ignored.
		// Both paths report through the same listener and bean type.
		requester.upload("https://api.videochat.example//Member/update_info/",params.get("file"),extraMap, EditUserInfoResultBean.class, new HttpRequester.RequestCallback<EditUserInfoResultBean>() {
			@Override
			public void onSuccess(EditUserInfoResultBean o)
			{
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
