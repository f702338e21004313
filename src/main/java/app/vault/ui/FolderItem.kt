package app.vault.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One file-manager tile: its label, icon, file count, tint, the folder type it opens and its media type. */
data class FolderItem(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val count: Int,
    @ColorInt val color: Int,
    val folderType: Int,
    val mediaType: Int
)
