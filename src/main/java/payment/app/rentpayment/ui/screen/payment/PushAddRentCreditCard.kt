/*
 * A no-argument callback that pushes a new add-card screen onto the navigator, carrying the stored
 * type string.
 */
package payment.app.rentpayment.ui.screen.payment

import cafe.adriel.voyager.navigator.Navigator
import payment.app.rentpayment.ui.screen.addcreditcard.AddRentCreditCardScreen

internal class PushAddRentCreditCard(
    private val navigation: Navigator,
    private val type: String,
) : () -> Unit {
    override fun invoke() {
        navigation.push(AddRentCreditCardScreen(type))
    }
}
