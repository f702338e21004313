package ui.tint

/**
 * How applyIconTint colours an icon: THEME_BY_LAYER_ID tints each layer of a LayerDrawable by its id.
 */
enum class TintMethod {
    THEME_BY_LAYER_ID,
}
