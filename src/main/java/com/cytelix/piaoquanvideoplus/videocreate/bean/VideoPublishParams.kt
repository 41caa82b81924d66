/*
 * A Serializable record of how the editor was entered; ComposeVideo is the only entrance.
 */
package com.cytelix.piaoquanvideoplus.videocreate.bean

import java.io.Serializable

/** How the video editor was entered. */
class VideoPublishParams(val entrance: Entrance) : Serializable {
    enum class Entrance { ComposeVideo }
}
