package com.cytelix.piaoquanvideoplus.common

/** The JSON of a share token: type 1 carries a video in data.content. */
class ClipBoardData(var type: Int = 0, var data: ClipDataContent = ClipDataContent())

/** content is any JSON value; isEncoded 1 means it is lz-string Base64 text. */
class ClipDataContent(var content: Any? = null, var isEncoded: Int = 0, var cutBoardInfo: String? = null)
