/*
 * A no-argument callback that pushes a fresh add-card screen, built with the stored type string,
 * each time it runs.
 */
package payment.app.rentpayment.ui.screen.payment

import cafe.adriel.voyager.navigator.Navigator
import payment.app.rentpayment.ui.screen.addcreditcard.AddRentCreditCardScreen

internal class PushAddRentCreditCardFromSheet(
    private val navigation: Navigator,
    private val type: String,
) : () -> Unit {
    override fun invoke() {
        navigation.push(AddRentCreditCardScreen(type))
    }
}
