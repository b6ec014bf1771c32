/*
 * Shows the rent payment home screen as a Voyager screen. When its success content composes, it
 * stores the customer's mobile, name, email and id in RentPaySharePref and then renders
 * RentPaymentHomeScreenContent. Choosing a category pushes a PaymentScreen carrying the same type
 * plus the category id and name. PaymentScreen later reads "customerMobile" and "customerId" back
 * from those preferences, so those reads depend on this screen having written them first.
 */
package payment.app.rentpayment.ui.screen.dashboard

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import payment.app.common.cui.theme.colors.getMaterialThemeColor
import payment.app.common.cui.view.ViewScreen
import payment.app.common.cutils.Print
import payment.app.common.cutils.compose.getNavigation
import payment.app.common.cutils.getContext
import payment.app.rentpayment.sharepref.RentPaySharePref
import payment.app.rentpayment.ui.screen.payment.PaymentScreen
import payment.app.rentpayment.ui.screen.payment.PopNavigator
import unnamed.rememberMessageBarState

/**
 * type is passed unchanged both to the content and to every PaymentScreen pushed from here, and
 * profileImageBase64 is nullable and forwarded as is.
 */
class RentPaymentHomeScreen(
    val profileImageBase64: String?,
    val mobileNo: String,
    val email: String,
    val userName: String,
    val customerId: String,
    val type: String
) : Screen {

    @Composable
    override fun Content() {
        Print.log("RentPaymentHomeScreen ==> $type")

        val messageBarState = rememberMessageBarState()

        // get the materialThemColor Colors
        val primaryColor = getMaterialThemeColor().primaryColor

        // Captured outside the success slot so the category callback and PopNavigator both use
        // this screen's navigator.
        val navigator = getNavigation()

        // The four preferences are written inside the success content, so they are rewritten each
        // time that content recomposes.
        ViewScreen(
            backgroundColor = primaryColor,
            messageBarState = messageBarState,
            success = {

                // Get the Context
                val context = getContext()

                // Save the user info on the RentPaySharePref
                RentPaySharePref.setValue(context, "customerMobile", mobileNo)
                RentPaySharePref.setValue(context, "customerName", userName)
                RentPaySharePref.setValue(context, "customerEmail", email)
                RentPaySharePref.setValue(context, "customerId", customerId)

                RentPaymentHomeScreenContent(
                    profileImageBase64,
                    mobileNo,
                    userName,
                    customerId,
                    type,
                    { categoryId, categoryName ->
                        navigator.push(PaymentScreen(type, categoryId, categoryName))
                    },
                    PopNavigator(navigator)
                )

            }
        )
    }
}
