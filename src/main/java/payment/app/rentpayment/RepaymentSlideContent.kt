/*
 * Supplies Navigator content that renders screen changes with Voyager's slide animation.
 */
package payment.app.rentpayment

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

public val RepaymentSlideContent: @Composable (Navigator) -> Unit = {
    SlideTransition(it)
}
