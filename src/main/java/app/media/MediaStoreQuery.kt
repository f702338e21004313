/*
 * Groups MediaStore files into folder buckets for images, videos or both, and returns a single
 * cursor. That cursor starts with up to two summary rows (ids -1 and -2), followed by one row per
 * bucket. Before Android Q the provider groups the rows through a GROUP BY injected into the
 * selection and supplies COUNT(*); from Q on, every matching file is fetched and the counts are
 * tallied here. Rows come sorted by _id descending, so the first row met for a bucket is its
 * newest file and becomes its preview. The summary rows split totals by whether a file path
 * contains the external storage root.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.cloud.drive.StorageUtils
import app.res.ResourceIdsTertiary
import com.google.common.collect.HashMultiset
import io.Closeables

internal object MediaStoreQuery {
	private val filesUri = MediaStore.Files.getContentUri("external")
	/**
	 * Column layout of every row in the returned merge cursor; callers read bucket_id,
	 * bucket_display_name, count, _data and uri by these names.
	 */
	private val bucketColumns = arrayOf(
		"_id",
		"bucket_id",
		"bucket_display_name",
		"mime_type",
		"uri",
		"_data",
		"count"
	)
	/**
	 * Pre-Q projection; the COUNT(*) alias only gives per-bucket counts because of the GROUP BY
	 * smuggled in through the selection.
	 */
	private val countColumns = arrayOf(
		"_id",
		"bucket_id",
		"bucket_display_name",
		"mime_type",
		"_data",
		"COUNT(*) AS count"
	)
	private val fileColumns = arrayOf("_id", "bucket_id", "bucket_display_name", "mime_type", "_data")
	/**
	 * MediaStore media_type values for images and videos, used when both kinds are requested.
	 */
	private val mediaTypeArgs = arrayOf("1", "3")

	fun buildItemUri(cursor: Cursor, type: Int): Uri {
		val fileId = cursor.getLong(cursor.getColumnIndex("_id"))
		val contentUri = when (type) {
			0 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
			1 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
			else -> MediaStore.Files.getContentUri("external")
		}
		return ContentUris.withAppendedId(contentUri, fileId)
	}

	internal fun queryBuckets(context: Context, mediaType: Int): Cursor? {
		val minSdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
		val selection: String
		val selectionArgs: Array<String>
		val projection: Array<String>

		// On older versions the selection closes the WHERE clause early to append a GROUP BY
		when (mediaType) {
			// mediaType 0 selects images (media_type 1), 1 selects videos (media_type 3), and any
			// other value selects both.
			0 -> {
				selection =
					if (minSdk) "media_type=?) GROUP BY (bucket_id" else "media_type=?"
				selectionArgs = arrayOf("1")
				projection = if (minSdk) countColumns else fileColumns
			}

			1 -> {
				selection =
					if (minSdk) "media_type=?) GROUP BY (bucket_id" else "media_type=?"
				selectionArgs = arrayOf("3")
				projection = if (minSdk) countColumns else fileColumns
			}

			else -> {
				selection = if (minSdk) "(media_type=? OR media_type=?)) GROUP BY (bucket_id" else "(media_type=? OR media_type=?)"
				selectionArgs = mediaTypeArgs
				projection = if (minSdk) countColumns else fileColumns
			}
		}

		val cursor = context.contentResolver.query(
			filesUri,
			projection,
			selection,
			selectionArgs,
			"_id DESC"
		) ?: return null
		// An empty result is returned as the raw provider cursor, without summary rows and without
		// the bucket column layout.
		if (cursor.count <= 0) return cursor

		val result = MatrixCursor(bucketColumns)
		val externalRoot = StorageUtils.getExternalRoot()
		if (!minSdk) {
			// Without GROUP BY the bucket sizes are counted here
			val uniqueBucketIds = HashMultiset.create<Long>()
			cursor.moveToFirst()
			val colBucketId = cursor.getColumnIndex("bucket_id")

			while (!cursor.isAfterLast) {
				uniqueBucketIds.add(cursor.getLong(colBucketId))
				cursor.moveToNext()
			}

			val preparedCursor = MatrixCursor(bucketColumns)
			val colFileId = cursor.getColumnIndex("_id")
			val colBucketIdAgain = cursor.getColumnIndex("bucket_id")
			val colBucketName = cursor.getColumnIndex("bucket_display_name")
			val colMimeType = cursor.getColumnIndex("mime_type")
			val colFilePath = cursor.getColumnIndex("_data")
			val processedBuckets = HashSet<Long>()
			cursor.moveToFirst()

			var internalImageCount = 0
			var sdCardImageCount = 0
			var sdCardFileUri: Uri? = null
			var internalFileUri: Uri? = null
			var internalPreviewPath: String? = null
			var sdCardPreviewPath: String? = null

			// The cursor is known to be non-empty here, so reading before the first moveToNext is
			// valid; only the first (newest) row of each bucket is emitted.
			while (true) {
				val bucketId = cursor.getLong(colBucketIdAgain)

				if (!processedBuckets.contains(bucketId)) {
					val fileId = cursor.getLong(colFileId)
					val bucketName = cursor.getString(colBucketName)
					val mimeType = cursor.getString(colMimeType)
					val itemUri = buildItemUri(cursor, mediaType)
					val filePath = cursor.getString(colFilePath)
					val bucketCount = uniqueBucketIds.count(bucketId)

					preparedCursor.addRow(
						arrayOf(
							fileId,
							bucketId,
							bucketName,
							mimeType,
							itemUri.toString(),
							filePath,
							bucketCount
						)
					)
					processedBuckets.add(bucketId)

					// A path containing the external root counts toward the -1 summary row, and
					// any other path toward -2; the first match in each group sets that group's
					// preview.
					if (filePath.contains(externalRoot)) {
						sdCardImageCount += bucketCount.toInt()
						if (sdCardFileUri == null) {
							sdCardFileUri = itemUri
							sdCardPreviewPath = filePath
						}
					} else {
						internalImageCount += bucketCount.toInt()
						if (internalFileUri == null) {
							internalFileUri = itemUri
							internalPreviewPath = filePath
						}
					}
				}

				if (!cursor.moveToNext()) break
			}

			// Each summary row is added only when its group has files, so the merged cursor holds
			// zero, one or two of them.
			if (sdCardImageCount > 0) {
				result.addRow(
					arrayOf(
						"-1",
						"-1",
						context.getString(ResourceIdsTertiary.allMedia),
						null,
						sdCardFileUri.toString(),
						sdCardPreviewPath,
						sdCardImageCount.toString()
					)
				)
			}

			if (internalImageCount > 0) {
				result.addRow(
					arrayOf(
						"-2",
						"-2",
						context.getString(ResourceIdsTertiary.sdCardMedia),
						null,
						internalFileUri.toString(),
						internalPreviewPath,
						internalImageCount.toString()
					)
				)
			}

			// The source cursor can be closed because everything needed has been copied into the
			// matrix cursors; the caller owns the returned merge cursor.
			Closeables.closeQuietly(cursor)
			return MergeCursor(arrayOf<Cursor>(result, preparedCursor))
		} else {
			val preparedCursor = MatrixCursor(bucketColumns)
			val colFileId = cursor.getColumnIndex("_id")
			val colBucketId = cursor.getColumnIndex("bucket_id")
			val colBucketName = cursor.getColumnIndex("bucket_display_name")
			val colMimeType = cursor.getColumnIndex("mime_type")
			val colFilePath = cursor.getColumnIndex("_data")
			// Here count is the COUNT(*) alias the provider computed for each grouped bucket.
			val colCount = cursor.getColumnIndex("count")

			cursor.moveToFirst()

			var itemCount = 0
			var sdCardItemCount = 0
			var sdCardFileUri: Uri? = null
			var internalFileUri: Uri? = null
			var internalPreviewPath: String? = null
			var sdCardPreviewPath: String? = null

			// Each grouped row is already one bucket, so no deduplication is needed in this
			// branch.
			while (!cursor.isAfterLast) {
				val fileId = cursor.getLong(colFileId)
				val bucketId = cursor.getLong(colBucketId)
				val bucketName = cursor.getString(colBucketName)
				val mimeType = cursor.getString(colMimeType)
				val filePath = cursor.getString(colFilePath)
				val itemUri = buildItemUri(cursor, mediaType)
				val bucketCount = cursor.getInt(colCount)

				if (filePath.contains(externalRoot)) {
					sdCardItemCount += bucketCount
					if (sdCardFileUri == null) {
						sdCardFileUri = itemUri
						sdCardPreviewPath = filePath
					}
				} else {
					itemCount += bucketCount
					if (internalFileUri == null) {
						internalFileUri = itemUri
						internalPreviewPath = filePath
					}
				}

				preparedCursor.addRow(
					arrayOf(
						fileId,
						bucketId,
						bucketName,
						mimeType,
						itemUri.toString(),
						filePath,
						bucketCount
					)
				)
				cursor.moveToNext()
			}

			// The summary label follows the requested type, and the -2 row appends "(SdCard)" to
			// it.
			val baseTypeLabel = context.getString(
				when (mediaType) {
					0 -> ResourceIdsTertiary.images
					1 -> ResourceIdsTertiary.videos
					else -> ResourceIdsTertiary.allMedia
				}
			)

			if (sdCardItemCount > 0) {
				result.addRow(
					arrayOf(
						"-1",
						"-1",
						baseTypeLabel,
						null,
						sdCardFileUri.toString(),
						sdCardPreviewPath,
						sdCardItemCount.toString()
					)
				)
			}

			if (itemCount > 0) {
				result.addRow(
					arrayOf(
						"-2",
						"-2",
						"$baseTypeLabel(SdCard)",
						null,
						internalFileUri.toString(),
						internalPreviewPath,
						itemCount.toString()
					)
				)
			}

			Closeables.closeQuietly(cursor)
			return MergeCursor(arrayOf<Cursor>(result, preparedCursor))
		}
	}
}
