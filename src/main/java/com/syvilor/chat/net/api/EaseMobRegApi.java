/*
 * Declares one Retrofit call that posts the given map as form fields to the registration path and
 * parses the reply into a UserBean.
 */
package com.syvilor.chat.net.api;

import com.syvilor.chat.bean.UserBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface EaseMobRegApi {
    @FormUrlEncoded
    @POST("/Member/easemob_reg/")
    Observable<UserBean> registerEaseMob(@FieldMap Map<String, String> map);
}
