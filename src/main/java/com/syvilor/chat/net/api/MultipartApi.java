/*
 * Declares two multipart POSTs whose URL is given per call; each sends named text parts from a map
 * along with file parts and returns the raw ResponseBody.
 */
package com.syvilor.chat.net.api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface MultipartApi {
  /**
   * POST请求 表单提交 多个文件上传
   */
  @Multipart
  @POST
  public Observable<ResponseBody> postMultipart(@Url String url,
                                                @PartMap Map<String, RequestBody> params,
                                                @Part List<MultipartBody.Part> parts);

  /**
   * POST请求 表单提交 单文件上传
   */
  @Multipart
  @POST
  public Observable<ResponseBody> postMultipartWithPart(@Url String url,
                                                        @Part MultipartBody.Part part,
                                                        @PartMap Map<String, RequestBody> params);
}
