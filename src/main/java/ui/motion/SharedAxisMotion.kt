/*
 * Defines horizontal shared-axis transitions for Compose. Enter slides in and fades in late, while
 * exit slides out and fades out early. Both use a pixel distance from rememberSlideDistance. When
 * forward is true, content enters from the right and exits to the left.
 */
package ui.motion

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import motion.SlideDistanceDefaults

/**
 * This is the part left after the first 35%. For a duration of 300, scaledFraction gives 105 and
 * this gives 195.
 */
fun slideOffset(size: Int) = size - scaledFraction(size)

fun scaledFraction(size: Int) = (0.35f * size).toInt()

/**
 * The fade-in runs for 195 ms after a 105 ms delay, so it ends with the 300 ms slide. The slide
 * offset is fixed and ignores the content size.
 */
fun slideEnterExitSpec(forward: Boolean, slideDistance: Int, duration: Int = 300): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(duration, easing = FastOutSlowInEasing)
    ) { size ->
        if (forward) slideDistance else -slideDistance
    }.plus(
        fadeIn(animationSpec = tween(
            slideOffset(duration), scaledFraction(duration),
            LinearOutSlowInEasing
        ))
    )
}

/**
 * The fade-out lasts only the first 105 ms, while the slide runs the full 300 ms.
 */
fun fadeSlideSpec(forward: Boolean, slideDistance: Int, duration: Int = 300): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(duration, easing = FastOutSlowInEasing)
    ) { size ->
        if (forward) -slideDistance else slideDistance
    }.plus(
        fadeOut(
            animationSpec = tween(
                scaledFraction(duration), easing = FastOutLinearInEasing
            )
        )
    )
}

@Composable
fun rememberSlideDistance(
    slideDistance: Dp = SlideDistanceDefaults.slideDistance,
): Int {
    // The value is cached for each density and dp pair, and it is recomputed only when either one
    // changes.
    return with(LocalDensity.current) {
        remember(this, slideDistance) {
            slideDistance.roundToPx()
        }
    }
}
