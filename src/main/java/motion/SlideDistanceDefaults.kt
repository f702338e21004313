package motion

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default distance that a shared-axis slide moves content.
 */
object SlideDistanceDefaults {
    val slideDistance: Dp = 30.dp
}
