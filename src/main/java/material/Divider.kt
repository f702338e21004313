/*
 * Draws a full-width horizontal line as a Spacer whose height is the thickness and whose
 * background is the given colour, optionally inset from the start edge.
 */
package material

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp
) {
    // Hairline maps to one physical pixel: at density 2.0 it becomes 0.5.dp, which is 1px.
    val targetThickness =  if (thickness == Dp.Hairline) {
        (1f / LocalDensity.current.density).dp
    } else {
        thickness
    }

    Spacer(
        modifier
            .then(if (startIndent != 0.dp) Modifier.padding(start = startIndent) else Modifier)
            .fillMaxWidth()
            .height(targetThickness)
            .background(color = color)
    )
}
