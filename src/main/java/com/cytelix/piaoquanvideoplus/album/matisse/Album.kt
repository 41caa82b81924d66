/*
 * Sends an ACTION_PICK for any video type; the chosen item's URI comes back in onActivityResult
 * under REQUEST_CODE_VIDEO_UPLOAD.
 */
package com.cytelix.piaoquanvideoplus.album.matisse

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

const val REQUEST_CODE_VIDEO_UPLOAD = 1001

/** Opens the system picker for a video to upload. */
fun Activity.launchAlbumForVideoUpload() {
    startActivityForResult(Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*"), REQUEST_CODE_VIDEO_UPLOAD)
}
