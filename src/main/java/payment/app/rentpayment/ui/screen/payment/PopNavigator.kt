/*
 * A no-argument callback that pops the top screen off the navigator.
 */
package payment.app.rentpayment.ui.screen.payment

import cafe.adriel.voyager.navigator.Navigator

internal class PopNavigator(
    private val navigation: Navigator,
) : () -> Unit {
    override fun invoke() {
        navigation.pop()
    }
}
