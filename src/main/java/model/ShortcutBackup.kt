package model

import app.home.shortcut.ShortcutLink

/**
 * Bookmarks and history entries handed to the browser as one message (a JSON text from the page's
 * AndroidJs bridge); MainBrowserActivity.restoreBackup merges them. A missing section is null.
 */
class ShortcutBackup(
    val bookmarks: List<ShortcutLink>?,
    val history: List<ShortcutLink>?
)
