package app.torritor.icons

/**
 * A drawable of an icon pack: the pack's package, the drawable's name in it, a label and its type.
 */
class IconInfo(
    val packPackageName: String,
    val drawableName: String,
    val label: String,
    val type: IconType,
)
