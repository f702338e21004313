/*
 * Mirrors a download task into a persisted DownloadItem row while a notification tracks it, then
 * hands the finished file on to import and sync. createStatus must run first: it loads or inserts
 * the row and caches it in downloadItem. Each later callback only updates that cached object and
 * writes it back. When no row is cached, a callback does nothing beyond the superclass call. On
 * completion an IO coroutine imports the downloaded path into "BrowserFiles" and schedules a sync.
 */
package app.download

import app.home.shortcut.ShortcutLink
import app.importdialog.ImportViewModel
import downloader.DownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationHelper
import notification.NotificationItem
import notification.NotificationListener
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

internal class DownloadTaskListener(listener: NotificationHelper, private val item: ShortcutLink) :
	NotificationListener(listener) {
	/**
	 * Cached row shared by all callbacks; it stays null until createStatus has run.
	 */
	private var downloadItem: DownloadItem? = null

	override fun createStatus(task: DownloadTask): NotificationItem {
		val dao = BrowserDatabase.getBrowserDao()
		// Reusing an existing row found by download id keeps a re-created notification from
		// inserting a second row for the same task.
		downloadItem = dao.getDownloadByDownloadId(task.id)
		if (downloadItem == null) {
			downloadItem = DownloadItem(
				task.id,
				task.filename,
				task.url,
				task.targetFilePath,
				item.icon,
				item.badge,
				item.extra
			)
			// The generated row id is kept so that later updateDownloads calls write to this same
			// row.
			downloadItem!!.rowId = dao.insertDownload(downloadItem!!)
		}

		return DownloadNotification(
			task.id,
			task.filename,
			"Downloading",
			downloadItem!!
		)
	}

	override fun onTaskCompleted(task: DownloadTask) {
		super.onTaskCompleted(task)
		downloadItem?.let {
			it.endTime = task.status
			BrowserDatabase.getBrowserDao().updateDownloads(it)
			// Import and sync run off the callback thread, on a fresh scope that is tied to no
			// lifecycle.
			CoroutineScope(Dispatchers.IO).launch {
				ImportViewModel.importFile(
					MyApplication.instance,
					task.path,
					"BrowserFiles"
				)
				SyncServiceWorker.scheduleSync(false, true)
			}
		}
	}

	override fun onTaskFailed(task: DownloadTask, e: Throwable) {
		super.onTaskFailed(task, e)
		downloadItem ?: return
		downloadItem!!.endTime = task.status
		BrowserDatabase.getBrowserDao().updateDownloads(downloadItem!!)
	}

	override fun onTaskConnected(task: DownloadTask, progress: Int, total: Int) {
		super.onTaskConnected(task, progress, total)
		downloadItem?.let {
			it.endTime = task.status
			BrowserDatabase.getBrowserDao().updateDownloads(it)
		}
	}

	override fun onTaskProgress(task: DownloadTask, progress: Int, total: Int) {
		super.onTaskProgress(task, progress, total)
		downloadItem ?: return
		// Long math keeps progress*100 from overflowing Int. For example, 512 of 2048 bytes gives
		// 25. A total of 0 or less leaves the previous percentage in place.
		if (total > 0) downloadItem!!.status = (progress.toLong() * 100 / total).toInt()
		downloadItem!!.totalBytes = total.toLong()
		downloadItem!!.downloadedBytes = progress.toLong()
		// The task speed scaled by 1024 is stored in the startTime field.
		downloadItem!!.startTime = task.speed * 1024L
		downloadItem!!.endTime = task.status
		BrowserDatabase.getBrowserDao().updateDownloads(downloadItem!!)
	}

	override fun onTaskPaused(task: DownloadTask) {
		super.onTaskPaused(task)
		downloadItem ?: return
		downloadItem!!.endTime = task.status
		BrowserDatabase.getBrowserDao().updateDownloads(downloadItem!!)
	}
}
