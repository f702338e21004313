/*
 * Loads the folder buckets for the media type stored under "mediaType" in the saved state and
 * publishes them through results. On creation it runs MediaStoreQuery.queryBuckets on the IO
 * dispatcher and maps each cursor row into a MediaBucket, including the -1 and -2 summary rows. It
 * then posts either a SuccessState with the list or an ErrorState, and also reports the error.
 */
package app.media

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.drive.ErrorReporter
import app.cloud.drive.StorageUtils
import app.cloud.drive.StringUtils
import app.vault.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

internal class MediaViewModel(
	handle: SavedStateHandle
) : ViewModel() {
	val results = MutableLiveData<UiState>()

	init {
		viewModelScope.launch {
			val result = withContext(Dispatchers.IO) {
				runCatching {
					val items = ArrayList<MediaBucket>()
					// A missing mediaType fails the whole load, which ends up as an ErrorState.
					val mediaType =
						handle.get<Int>("mediaType") ?: throw IllegalStateException("media type cannot be null")

					// use closes the merge cursor; its block yields Unit for a non-null cursor, so
					// the throw below fires only when the query itself returned null.
					MediaStoreQuery.queryBuckets(MyApplication.instance, mediaType)
						?.use { cursor ->
							val externalRoot = StorageUtils.getExternalRoot();
							// An empty result, including the raw cursor returned when nothing
							// matches, yields an empty list and still posts success.
							if (cursor.moveToFirst()) {
								val colBucketId = cursor.getColumnIndex("bucket_id")
								val colBucketName = cursor.getColumnIndex("bucket_display_name")
								val colCount = cursor.getColumnIndex("count")
								val colFilePath = cursor.getColumnIndex("_data")
								val colUri = cursor.getColumnIndex("uri")

								do {
									// A row that cannot be read is skipped
									try {
										val bucketId = cursor.getString(colBucketId)
										// Summary rows store their count as a string, which
										// MatrixCursor's getInt parses into a number.
										val count = cursor.getInt(colCount)
										val filePath = cursor.getString(colFilePath)
										val uriString = cursor.getString(colUri)
										val previewUri = if (uriString == null) null else Uri.parse(uriString)
										// A bucket is marked sdCard when its path does not contain
										// the external root.
										val isSdCard = !filePath.contains(externalRoot)
										var bucketName = cursor.getString(colBucketName)

										if (StringUtils.isNullOrEmpty(bucketName)) {
											bucketName = if (isSdCard) "Sdcard" else "Internal"
										}

										items.add(
											MediaBucket(
												bucketId = bucketId,
												bucketDisplayName = bucketName,
												uri = previewUri,
												path = filePath,
												count = count,
												sdCard = isSdCard
											)
										)
									} catch (_: Exception) {
									}
								} while (cursor.moveToNext())
							}
						} ?: throw IllegalStateException("cursor cannot be null")

					items
				}
			}

			result.getOrNull()?.let { items ->
				results.postValue(UiState.SuccessState(items))
			}

			result.exceptionOrNull()?.let { error ->
				results.postValue(UiState.ErrorState(error))
				ErrorReporter.report(error)
			}
		}
	}
}
