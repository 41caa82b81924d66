/*
 * A video as the screens pass it around. It and every nested type are Serializable, so a whole
 * VideoBean can travel in an Intent extra, as MainActivity and CommunityVideoDetailActivity use
 * it.
 */
package com.cytelix.piaoquanvideoplus.bean

import com.google.gson.JsonObject
import com.cytelix.piaoquanvideoplus.community.bean.TopicInfo
import java.io.Serializable

class VideoBean(
    var id: Int = 0,
    var title: String? = null,
    var favorited: Boolean = false,
    var pageSource: String? = null,
    var belongPageSource: String? = null,
    var recommendId: String? = null,
    var recommendLogVO: String? = null,
    var abInfoData: String? = null,
    var pageCategoryId: Int = 0,
    var coverImg: CoverImg? = null,
    var produceProjectDataV2: ProduceProjectDataV2? = null,
    var topicInfo: TopicInfo? = null
) : Serializable {

    /**
     * The report fields of this video as one JSON text, sent as extParams with its actions.
     */
    fun buildVideoBeanExtParams(): String {
        val json = JsonObject()
        json.addProperty("videoId", id)
        json.addProperty("recommendId", recommendId)
        json.addProperty("recommendLogVO", recommendLogVO)
        json.addProperty("abInfoData", abInfoData)
        json.addProperty("pageCategoryId", pageCategoryId)
        // Null values are still written, as JSON null, in insertion order; for example, id 7 with
        // no topic and default category gives text that ends in
        // "pageCategoryId":0,"topicId":null}.
        json.addProperty("topicId", topicInfo?.id)
        return json.toString()
    }
}

class CoverImg(var coverImgPath: String? = null) : Serializable

class ProduceProjectDataV2(var rhythmMusicFlag: Int? = null) : Serializable
