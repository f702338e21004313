/*
 * Holds one folder entry built from a bucket cursor row.
 */
package app.media

import android.net.Uri

class MediaBucket(
	var bucketId: String,
	var bucketDisplayName: String,
	var uri: Uri?,
	var path: String,
	var count: Int,
	var sdCard: Boolean
)
