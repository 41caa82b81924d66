/*
 * Serializable because VideoBean holds one and travels inside Intents.
 */
package com.cytelix.piaoquanvideoplus.community.bean

import java.io.Serializable

class TopicInfo(
    var id: Int = 0,
    var name: String? = null,
    var introduction: String? = null,
    var image11Path: String? = null
) : Serializable
