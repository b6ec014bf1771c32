package payment.app.rentpayment.ui.screen.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.screen.Screen
import payment.app.common.cevent.SingleStateFlowEffect
import payment.app.common.cui.theme.colors.getMaterialThemeColor
import payment.app.common.cui.view.ViewScreen
import payment.app.common.cutils.Print
import payment.app.common.cutils.getContext
import payment.app.common.cutils.compose.getCoroutineScope
import payment.app.common.cutils.compose.getNavigation
import payment.app.rentpayment.model.response.authverification.AuthVerificationResponse
import payment.app.rentpayment.sharepref.RentPaySharePref
import payment.app.rentpayment.viewmodel.RentPayViewModel
import unnamed.rememberMessageBarState

class PaymentScreen(
    val type: String,
    val categoryId: String,
    val categoryName: String,
) : Screen {
    @Composable
    override fun Content() {

        Print.log("PaymentScreen ==> $type")

        // get the Navigator
        val navigator = getNavigation()

        // RentPayViewModel
        val rentPayViewModel = hiltViewModel<RentPayViewModel>()
        val loginState by rentPayViewModel.uiState.collectAsState()

        // get the CoroutineScope
        val coroutineScope = getCoroutineScope()

        // Initialize the rentPayResponse object
        var rentPayResponse: AuthVerificationResponse by remember {
            // Starts as an empty response so the content has a default carddata to render before
            // the auth call answers. Plain remember, so it is lost once the screen leaves
            // composition.
            mutableStateOf(AuthVerificationResponse())
        }

        // get a Context instance and retrive the user mobile No
        val context = getContext()

        // Read on each composition, but the effect below uses only the value from its first run.
        val mobileNo = RentPaySharePref.getValue(context, "mobile_no")

        // Keyed on Unit, so the request runs once when the screen enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            rentPayViewModel.postAuthUser(
                id = "0",
                appName = APP_NAME,
                appVersionCode = APP_VERSION_CODE,
                mobileNo = mobileNo,
                apiType = "AUTH_VERIFY"
            )
        }

        // onConsumed clears the event after handling, so one response is applied once. Event types
        // other than AuthVerificationResponse are ignored.
        SingleStateFlowEffect(
            loginState.loginSuccessEvent,
            onConsumed = rentPayViewModel::onConsumedLoginSuccessEvent,
            action = { event ->
                when (event) {
                    // event is of model AuthVerificationResponse
                    is AuthVerificationResponse -> {
                        // Reassigning the state recomposes the content with the new carddata.
                        rentPayResponse = event
                    }
                }
            }
        )

        val messageBarState = rememberMessageBarState()

        val primaryColor = getMaterialThemeColor().primaryColor

        ViewScreen(
            backgroundColor = primaryColor,
            messageBarState = messageBarState,
            success = {
                PaymentScreenContent(
                    type,
                    categoryId = categoryId,
                    categoryName = categoryName,
                    listOfdata = rentPayResponse.carddata,
                )
            }
        )


    }

}
