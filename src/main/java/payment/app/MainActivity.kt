/*
 * Builds the rent-payment home screen from the launching Intent's extras and shows it inside
 * AppTheme as the root screen of a Voyager navigator.
 */
package payment.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import cafe.adriel.voyager.navigator.Navigator
import dagger.hilt.android.AndroidEntryPoint
import payment.app.common.cui.theme.AppTheme
import payment.app.rentpayment.RepaymentSlideContent
import payment.app.rentpayment.model.constant.CourierConstant
import payment.app.rentpayment.ui.screen.dashboard.RentPaymentHomeScreen

/**
 * Opens the rent-payment home for the customer in the Intent's extras.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing text extras become empty strings. The profile image stays null, so no picture is
        // drawn, and a missing type falls back to CourierConstant.LoadWalletType.CC_PAYMENT.
        val home = RentPaymentHomeScreen(
            profileImageBase64 = intent.getStringExtra("profileImageBase64"),
            mobileNo = intent.getStringExtra("mobileNo").orEmpty(),
            email = intent.getStringExtra("email").orEmpty(),
            userName = intent.getStringExtra("userName").orEmpty(),
            customerId = intent.getStringExtra("customerId").orEmpty(),
            type = intent.getStringExtra("type") ?: CourierConstant.LoadWalletType.CC_PAYMENT,
        )
        setContent {
            AppTheme {
                // RepaymentSlideContent is passed as the navigator's content, so it decides how
                // the current screen on the stack is drawn.
                Navigator(home, content = RepaymentSlideContent)
            }
        }
    }
}
