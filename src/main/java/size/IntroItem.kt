package size

/**
 * One intro page: its title and text, and the Lottie animation in assets that it plays.
 */
data class IntroItem(val titleResId: Int, val subtitleResId: Int, val assetsJson: String)
