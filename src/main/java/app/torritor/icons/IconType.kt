package app.torritor.icons

/**
 * How an icon pack's drawable is shown; stored by name ("Normal", "Calendar") in VelviRa.type.
 */
enum class IconType {
    Normal,
    Calendar,
}
