/*
 * Declares two form POSTs for live rooms: one fetches a room id as a RoomBean, the other posts a
 * state update typed as Void. Both take a HashMap rather than a Map.
 */
package com.syvilor.chat.net.api;

import com.syvilor.chat.bean.RoomBean;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TxliveApi {
    @FormUrlEncoded
    @POST("/Txlive/get_room_id/")
    Observable<RoomBean> getRoomId(@FieldMap HashMap<String, String> postParams);

    @FormUrlEncoded
    @POST("/Txlive/update_state/")
    Observable<Void> updateRoomState(@FieldMap HashMap<String, String> postParams);
}
