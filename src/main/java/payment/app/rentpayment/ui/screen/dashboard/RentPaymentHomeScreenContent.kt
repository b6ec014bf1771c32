/*
 * Home content of the rent-payment flow. It shows the customer's picture, name and number, asks
 * the ViewModel for rent categories on entry, and lists them as tappable rows. The reply arrives
 * as a one-shot event in uiState: a success replaces the local list and a failure toasts the
 * server message. Taps are passed up through onCategoryClick, and the back action through
 * onBackClick.
 */
package payment.app.rentpayment.ui.screen.dashboard

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import payment.app.common.cevent.SingleStateFlowEffect
import payment.app.common.cui.theme.boldBlackStyle
import payment.app.common.cui.theme.colors.lightGrey
import payment.app.common.cui.theme.colors.materialThemeColor
import payment.app.common.cui.theme.normalBlackStyle
import payment.app.common.cui.view.TopBar
import payment.app.common.cutils.Toaster
import payment.app.common.cutils.checkStatus
import payment.app.common.cutils.compose.onClick
import payment.app.common.cutils.getContext
import payment.app.rentpayment.model.response.category.RentCategoryResponse
import payment.app.rentpayment.viewmodel.RentPayViewModel

/**
 * The customer and the rent categories from the server; a tap on a category reports its id and
 * name.
 */
@Composable
fun RentPaymentHomeScreenContent(
    profileImageBase64: String?,
    mobileNo: String,
    userName: String,
    customerId: String,
    type: String,
    onCategoryClick: (categoryId: String, categoryName: String) -> Unit,
    onBackClick: () -> Unit,
) {
    val viewModel: RentPayViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = getContext()
    // A local, remembered list: categories survive recomposition but are lost when this content
    // leaves composition, and are then fetched again on re-entry.
    var categories by remember { mutableStateOf(emptyList<RentCategoryResponse>()) }
    // Decoded only when the Base64 text changes. A null input gives no image, and bytes that are
    // not an image make decodeByteArray return null, so nothing is drawn.
    val profileImage = remember(profileImageBase64) {
        profileImageBase64?.let { Base64.decode(it, Base64.DEFAULT) }
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.asImageBitmap()
    }

    // Keyed on Unit, so the request is sent once each time this content enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getRentCategory()
    }
    // statuscode 200 replaces the list with the reply's non-null entries, so three items with one
    // null become two rows. Any other code toasts the message and keeps the old list.
    SingleStateFlowEffect(
        stateFlow = uiState.rentCategorySuccessEvent,
        onConsumed = viewModel::onRentCategoryConsumed
    ) { data ->
        if (checkStatus(data.statuscode)) categories = data.data.filterNotNull()
        else Toaster.show(context, data.message)
    }

    Column(modifier = Modifier.fillMaxSize().background(materialThemeColor.whiteColor)) {
        TopBar(
            backgroundColor = materialThemeColor.primaryColor,
            showBackButton = true,
            onBackClick = onBackClick,
            title = "Rent Payment"
        )
        Row(modifier = Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
            // The picture and its 12 dp gap appear only when decoding succeeded.
            if (profileImage != null) {
                Image(profileImage, "Profile", Modifier.padding(end = 12.dp).size(56.dp).clip(CircleShape))
            }
            Column {
                Text(userName, style = boldBlackStyle.copy(fontSize = 18.sp))
                Text(mobileNo, style = normalBlackStyle.copy(color = materialThemeColor.darkGrayColor))
            }
        }
        Text("Select Category", modifier = Modifier.padding(horizontal = 20.dp), style = boldBlackStyle)
        Column(modifier = Modifier.padding(20.dp)) {
            // Each row reports its category's id and name. The padding after onClick puts the 16
            // dp inset inside the grey tap area, while the outer 6 dp stays outside it.
            categories.forEach { category ->
                Text(
                    category.name,
                    modifier = Modifier
                        .padding(vertical = 6.dp)
                        .fillMaxWidth()
                        .background(lightGrey, RoundedCornerShape(12.dp))
                        .onClick { onCategoryClick(category.id, category.name) }
                        .padding(16.dp),
                    style = boldBlackStyle
                )
            }
        }
    }
}
