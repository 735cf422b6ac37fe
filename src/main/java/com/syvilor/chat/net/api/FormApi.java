/*
 * Declares a generic form POST whose URL is supplied on each call; it returns the raw
 * ResponseBody, so the caller does its own parsing.
 */
package com.syvilor.chat.net.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface FormApi {
  /**
   * POST请求 表单提交
   */
  @FormUrlEncoded
  @POST
  public Observable<ResponseBody> postForm(@Url String url, @FieldMap Map<String, String> params);
}
