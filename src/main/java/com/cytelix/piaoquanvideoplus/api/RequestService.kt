/*
 * Builds the one Retrofit instance behind both service interfaces and declares the app's main
 * endpoints. Requests are form-encoded POSTs, and Gson turns their JSON answers into BaseResponse.
 * A wrapping call-adapter factory makes every returned Observable subscribe on the io scheduler
 * and deliver on the main thread, which lets BaseResponseSubscriber show toasts. Endpoint paths
 * are relative and resolve against the base address.
 */
package com.cytelix.piaoquanvideoplus.api

import com.cytelix.module.http.http.BaseResponse
import com.cytelix.piaoquanvideoplus.App
import com.cytelix.piaoquanvideoplus.R
import com.cytelix.piaoquanvideoplus.bean.CommentBean
import com.cytelix.piaoquanvideoplus.bean.SecondCommentBean
import com.cytelix.piaoquanvideoplus.bean.UserRightCenter
import com.cytelix.piaoquanvideoplus.bean.VideoShareWechatInfo
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.lang.reflect.Type

/**
 * The backend, at the address that the setting api_base_url names. Calls run on the io scheduler
 * and answer on the main thread.
 */
internal val retrofit: Retrofit by lazy {
    // Because this is lazy, the first service access must come after App.onCreate; Retrofit also
    // rejects a base address that does not end in "/".
    Retrofit.Builder()
        .baseUrl(App.get().getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(object : CallAdapter.Factory() {
            // Each call is subscribed on Schedulers.io(), so the network work never runs on the
            // caller's thread.
            val io = RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())
            override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
                // A null from the inner factory means the return type is not an RxJava Observable,
                // so Retrofit goes on to its other factories.
                @Suppress("UNCHECKED_CAST")
                val adapter = io.get(returnType, annotations, retrofit) as CallAdapter<Any, Observable<*>>? ?: return null
                return object : CallAdapter<Any, Observable<*>> {
                    override fun responseType() = adapter.responseType()
                    /**
                     * observeOn, applied after the io subscription, moves only the delivery to the
                     * main thread; the request itself stays on io.
                     */
                    override fun adapt(call: Call<Any>) = adapter.adapt(call).observeOn(AndroidSchedulers.mainThread())
                }
            }
        })
        .build()
}

interface RequestService {
    companion object {
        val instance: RequestService by lazy { retrofit.create(RequestService::class.java) }

        /**
         * Renamed for the JVM because the instance property already compiles to a getInstance()
         * method.
         */
        @JvmName("requestService")
        fun getInstance() = instance
    }

    /**
     * Retrofit drops any field whose value is null, so a null pageSource, recommendId,
     * recommendLogVO or abInfoData is simply absent from the form.
     */
    @FormUrlEncoded
    @POST("video/favorite")
    fun favoriteVideo(
        @Field("pageSource") pageSource: String?,
        @Field("videoId") videoId: Int,
        @Field("recommendId") recommendId: String?,
        @Field("recommendLogVO") recommendLogVO: String?,
        @Field("abInfoData") abInfoData: String?,
        @Field("extParams") extParams: String
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("video/unFavorite")
    fun unFavoriteVideo(@Field("videoId") videoId: Int, @Field("pageSource") pageSource: String?): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("comment/praise")
    fun commentPraise(
        @Field("commentId") commentId: String,
        @Field("praiseStatus") praiseStatus: Int,
        @Field("commentType") commentType: Int
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("comment/send")
    fun sendComment(@Field("videoId") videoId: Int, @Field("content") content: String?): Observable<BaseResponse<CommentBean>>

    @FormUrlEncoded
    @POST("comment/sendSecond")
    fun sendSecondComment(
        @Field("topCommentId") topCommentId: String,
        @Field("repliedCommentId") repliedCommentId: String,
        @Field("replyType") replyType: Int,
        @Field("content") content: String?
    ): Observable<BaseResponse<SecondCommentBean>>

    /**
     * The defaults exist only for Kotlin callers, and rootPageTimestamp is taken at the moment of
     * each call rather than once.
     */
    @FormUrlEncoded
    @POST("share/wechatAction")
    fun reportVideoShareWechatAction(
        @Field("videoId") videoId: Int,
        @Field("pageSource") pageSource: String?,
        @Field("extParams") extParams: String = "",
        @Field("rootPageTimestamp") rootPageTimestamp: Long = System.currentTimeMillis()
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("share/h5Action")
    fun reportVideoShareH5Action(
        @Field("videoId") videoId: Int,
        @Field("pageSource") pageSource: String?,
        @Field("extParams") extParams: String = ""
    ): Observable<BaseResponse<String>>

    @FormUrlEncoded
    @POST("share/wechatInfo")
    fun getWechatShareInfo(@Field("videoId") videoId: Int, @Field("pageSource") pageSource: String): Observable<BaseResponse<VideoShareWechatInfo>>

    @FormUrlEncoded
    @POST("share/momentInfo")
    fun getMomentShareInfo(@Field("videoId") videoId: Int, @Field("pageSource") pageSource: String): Observable<BaseResponse<String>>

    /**
     * Takes no parameters and sends an empty POST; the answer's data is a UserRightCenter.
     */
    @POST("user/rightCenter")
    fun userRightCenter(): Observable<BaseResponse<UserRightCenter>>

    /**
     * The one path every event report takes.
     */
    @FormUrlEncoded
    @POST("report")
    fun report(@FieldMap params: Map<String, String>): Observable<BaseResponse<String>>
}
