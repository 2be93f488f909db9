/*
 * A video chosen for the badge: its file, its length, and how many seconds of it to cut.
 */
package xfkj.fitpro.ui.activities.device.electronicBadgeDevice.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoInfo(
    val path: String,
    val durationMs: Long,
    val cutSeconds: Int
) : Parcelable
