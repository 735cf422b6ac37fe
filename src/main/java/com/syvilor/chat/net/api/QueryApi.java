/*
 * Declares a GET whose URL is given per call; each map entry is appended as a query parameter, and
 * the raw body is returned.
 */
package com.syvilor.chat.net.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface QueryApi {
  /**
   * GET请求接口
   */
  @GET
  public Observable<ResponseBody> getWithQuery(@Url String url, @QueryMap Map<String, String> params);
}
