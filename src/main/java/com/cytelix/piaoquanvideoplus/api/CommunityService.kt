/*
 * Declares the topic-subscription and H5 share-link endpoints on the shared retrofit instance, so
 * their answers arrive on the main thread wrapped in BaseResponse.
 */
package com.cytelix.piaoquanvideoplus.api

import com.cytelix.module.http.http.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CommunityService {
    companion object {
        /**
         * Created on first use, which needs App to be initialised, because retrofit reads its base
         * address from resources.
         */
        val instance: CommunityService by lazy { retrofit.create(CommunityService::class.java) }

        /**
         * The instance property already compiles to getInstance(), so this function takes another
         * JVM name to avoid the clash.
         */
        @JvmName("communityService")
        fun getInstance() = instance
    }

    @FormUrlEncoded
    @POST("topic/subscribe")
    fun topicSubscribe(@Field("topicId") topicId: String, @Field("uid") uid: Long): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("topic/unSubscribe")
    fun topicUnSubscribe(@Field("topicId") topicId: String, @Field("uid") uid: Long): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("share/videoH5Link")
    fun getVideoH5Link(@Field("videoId") videoId: Int, @Field("topicId") topicId: Int?): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("share/topicH5Link")
    fun getTopicH5Link(@Field("topicId") topicId: Int): Observable<BaseResponse<String>>
}
