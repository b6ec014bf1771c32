/*
 * Draws one saved card as a rounded panel with white text in the palette's primary colour, which
 * can be made tappable.
 */
package payment.app.rentpayment.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import payment.app.common.cui.theme.boldBlackStyle
import payment.app.common.cui.theme.colors.materialThemeColor
import payment.app.common.cui.theme.colors.whiteColor
import payment.app.common.cui.theme.normalBlackStyle
import payment.app.common.cutils.otherwise
import payment.app.common.cutils.then
import payment.app.rentpayment.model.response.authverification.CardDataModel

/**
 * A saved card: its last four digits, expiry and whether it is verified; when clickable a tap
 * reports the card.
 */
@Composable
fun CreditCard(card: CardDataModel, isClickable: Boolean, onClick: (CardDataModel) -> Unit) {
    // The padding before background leaves a 6 dp gap outside the card. The padding after
    // clickable keeps the 16 dp inset inside both the colour and the tap area. With isClickable
    // false, the click is disabled rather than removed, so the layout stays the same.
    Column(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
            .background(materialThemeColor.primaryColor, RoundedCornerShape(12.dp))
            .clickable(enabled = isClickable) { onClick(card) }
            .padding(16.dp)
    ) {
        // takeLast(4) on a shorter number shows all of it, so "123" prints as **** **** **** 123.
        Text("**** **** **** ${card.accountNo.takeLast(4)}", style = boldBlackStyle.copy(color = whiteColor, fontSize = 18.sp))
        Text("Expiry ${card.expireDate}", style = normalBlackStyle.copy(color = whiteColor))
        // then gives "Verified" or null, and otherwise turns the null into "Not verified".
        Text(card.isVerify.then("Verified").otherwise("Not verified"), style = normalBlackStyle.copy(color = whiteColor))
    }
}
