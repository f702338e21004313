package ui

/** One entry of the home's import menu: its title and icon, and the import type it starts. */
data class BottomMenuItem(
    val titleRes: Int,
    val iconRes: Int,
    val type: Int,
)
