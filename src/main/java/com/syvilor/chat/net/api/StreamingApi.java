/*
 * Declares a form POST whose URL is given per call. @Streaming makes Retrofit hand over the
 * ResponseBody without first reading it fully into memory.
 */
package com.syvilor.chat.net.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface StreamingApi {

  /**
   * 单独请求接口
   */
  @Streaming
  @FormUrlEncoded
  @POST
  public Observable<ResponseBody> postStreaming(@Url String url, @FieldMap Map<String, String> params);
}
