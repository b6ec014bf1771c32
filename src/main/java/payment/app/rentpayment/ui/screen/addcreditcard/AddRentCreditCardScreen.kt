/*
 * A Voyager screen with three text fields that asks RentPayViewModel to add a card. Input is
 * trimmed and checked only for emptiness before it is sent. The reply arrives as a one-shot event
 * in uiState.addCreditSuccessEvent: a success pops back to the previous screen, and a failure
 * toasts the server message. After handling, the event is marked consumed so a recomposition does
 * not act on it twice.
 */
package payment.app.rentpayment.ui.screen.addcreditcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.screen.Screen
import payment.app.common.cevent.SingleStateFlowEffect
import payment.app.common.cui.theme.colors.materialThemeColor
import payment.app.common.cui.view.TopBar
import payment.app.common.cui.view.ViewScreen
import payment.app.common.cutils.Print
import payment.app.common.cutils.Toaster
import payment.app.common.cutils.checkStatus
import payment.app.common.cutils.compose.getNavigation
import payment.app.common.cutils.getContext
import payment.app.rentpayment.ui.screen.payment.PopNavigator
import payment.app.rentpayment.viewmodel.RentPayViewModel
import ui.custom_view.CustomButton
import unnamed.rememberMessageBarState

/**
 * Sends a new card for the saved customer and goes back once the server has it.
 */
class AddRentCreditCardScreen(val type: String) : Screen {
    @Composable
    override fun Content() {
        // Logs on every recomposition, not once per screen, because it sits directly in Content.
        Print.log("AddRentCreditCardScreen ==> $type")
        val navigation = getNavigation()
        val viewModel: RentPayViewModel = hiltViewModel()
        val uiState by viewModel.uiState.collectAsState()
        val context = getContext()
        // Remembered, so typed text survives recomposition. Each pair is a label and its text
        // state, in the order the Add button destructures them.
        val fields = remember {
            listOf("Card number", "Expiry (MM/YY)", "Name on card").map { it to mutableStateOf("") }
        }

        // Runs once per reply: statuscode 200 pops this screen and any other code toasts the
        // message. onAddCreditConsumed then clears the event.
        SingleStateFlowEffect(
            stateFlow = uiState.addCreditSuccessEvent,
            onConsumed = viewModel::onAddCreditConsumed
        ) { data ->
            if (checkStatus(data.statuscode)) navigation.pop() else Toaster.show(context, data.message)
        }

        ViewScreen(
            backgroundColor = materialThemeColor.primaryColor,
            messageBarState = rememberMessageBarState(),
            success = {
                Column(modifier = Modifier.fillMaxSize().background(materialThemeColor.whiteColor)) {
                    TopBar(
                        backgroundColor = materialThemeColor.primaryColor,
                        showBackButton = true,
                        onBackClick = PopNavigator(navigation),
                        title = "Add Card"
                    )
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Fields are drawn in list order, each writing straight into its own
                        // state.
                        fields.forEach { (label, value) ->
                            OutlinedTextField(
                                value = value.value,
                                onValueChange = { value.value = it },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(label) },
                                singleLine = true
                            )
                        }
                        CustomButton(text = "Add", buttonColor = materialThemeColor.primaryColor) {
                            // cardNo, expireDate and name come from list positions 0, 1 and 2.
                            // Because all three are trimmed, a field of only spaces counts as
                            // empty.
                            val (cardNo, expireDate, name) = fields.map { it.second.value.trim() }
                            // Any blank field stops the send with a toast; the format of the
                            // values, for example the expiry, is not checked here.
                            if (cardNo.isEmpty() || expireDate.isEmpty() || name.isEmpty()) {
                                Toaster.show(context, "Please fill in all card details")
                            } else {
                                // The result comes back later through addCreditSuccessEvent and is
                                // handled by the effect above.
                                viewModel.addCreditCard(cardNo, expireDate, name)
                            }
                        }
                    }
                }
            }
        )
    }
}
