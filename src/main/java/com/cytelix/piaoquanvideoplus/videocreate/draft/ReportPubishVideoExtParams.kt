package com.cytelix.piaoquanvideoplus.videocreate.draft

/** The ext params of a publish report: the published video. */
class ReportPubishVideoExtParams(val videoId: Int)
