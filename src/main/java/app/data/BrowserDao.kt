/*
 * Declares two kinds of browser data calls: inserts, deletes, updates and the three lookups return
 * their answer directly, while the getters that return LiveData deliver lists and counts to
 * observers instead.
 */
package app.data

import androidx.lifecycle.LiveData
import app.adblock.AdHost
import app.adblock.BlockedAd
import app.download.DownloadItem
import app.home.shortcut.Bookmark
import app.home.shortcut.HomeShortcut

/**
 * The browser's tables: history (Bookmark rows), bookmarks / home shortcuts (HomeShortcut rows),
 * downloads, ad hosts and blocked ads. BrowserDataDaoImpl is the implementation.
 */
interface BrowserDao {

    fun insertHistory(item: Bookmark)

    fun insertBookmark(item: HomeShortcut)

    fun deleteBookmarkByUrl(url: String?)

    fun insertAdHosts(item: List<AdHost?>)

    fun insertBlockedAd(item: BlockedAd)

    fun insertDownload(item: DownloadItem): Long

    fun insertBookmarks(item: List<HomeShortcut>)

    fun deleteHistory(item: Bookmark)

    fun deleteBookmark(item: HomeShortcut)

    /**
     * Being vararg, this takes any number of items, zero included.
     */
    fun deleteDownloads(vararg item: DownloadItem)

    /**
     * Like deleteDownloads, this takes zero or more items through vararg.
     */
    fun updateDownloads(vararg item: DownloadItem)

    fun deleteAllHistory()

    fun deleteCompletedDownloads()

    fun deleteAllBlockedAds()

    fun getHistory(): LiveData<List<Bookmark>>

    fun observeShortcuts(): LiveData<List<HomeShortcut>>

    /**
     * The Map holds an Int for each host String.
     */
    fun getBlockedHostCounts(): LiveData<Map<String, Int>>

    fun isBookmarked(url: String?): Boolean

    fun getBlockedAdCount(): LiveData<Int>

    fun isAdHost(host: String?): Boolean

    /**
     * Null stands for no download with that id.
     */
    fun getDownloadByDownloadId(downloadId: Int): DownloadItem?

    fun getCompletedDownloads(): LiveData<List<DownloadItem>>

    fun getActiveDownloads(): LiveData<List<DownloadItem>>
}
