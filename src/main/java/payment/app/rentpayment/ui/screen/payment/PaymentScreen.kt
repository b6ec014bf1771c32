/*
 * Runs the payment step for one rent category. PaymentScreen sends an AUTH_VERIFY request for the
 * mobile number stored in RentPaySharePref, keeps the returned AuthVerificationResponse in state
 * and hands its card list to PaymentScreenContent. That content loads payment options into a
 * two-column selectable grid and takes an amount. On Pay Now it opens a bottom sheet of cards, and
 * tapping a card sends makePayment with the stored customer id, category id, amount and chosen
 * method slug. A success reply replaces this screen with a card-payment web view, and each
 * view-model event is consumed once through SingleStateFlowEffect.
 */
package payment.app.rentpayment.ui.screen.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cafe.adriel.voyager.core.screen.Screen
import com.app.rentpayment.R
import com.vsnappy1.theme.black
import kotlinx.coroutines.launch
import payment.app.common.cevent.SingleStateFlowEffect
import payment.app.common.cui.component.WebViewScreen
import payment.app.common.cui.theme.boldBlackStyle
import payment.app.common.cui.theme.boldGreyStyle
import payment.app.common.cui.theme.colors.getMaterialThemeColor
import payment.app.common.cui.theme.colors.lightGrey
import payment.app.common.cui.theme.colors.materialThemeColor
import payment.app.common.cui.theme.colors.redDark
import payment.app.common.cui.theme.colors.textGreyColor
import payment.app.common.cui.theme.colors.whiteColor
import payment.app.common.cui.theme.normalBlackStyle
import payment.app.common.cui.view.CustomBottomSheet
import payment.app.common.cui.view.CustomTransparentTextField
import payment.app.common.cui.view.SpaceHeight
import payment.app.common.cui.view.TopBar
import payment.app.common.cui.view.ViewScreen
import payment.app.common.cui.view.customSheetState
import payment.app.common.cutils.DateTimeUtils
import payment.app.common.cutils.Print
import payment.app.common.cutils.Toaster
import payment.app.common.cutils.checkStatus
import payment.app.common.cutils.compose.getCoroutineScope
import payment.app.common.cutils.compose.getNavigation
import payment.app.common.cutils.compose.onClick
import payment.app.common.cutils.compose.safeArea
import payment.app.common.cutils.compose.validation.BasicValidationState
import payment.app.common.cutils.formatDateTime
import payment.app.common.cutils.getContext
import payment.app.common.cutils.otherwise
import payment.app.common.cutils.then
import payment.app.rentpayment.model.constant.CourierConstant
import payment.app.rentpayment.model.response.authverification.AuthVerificationResponse
import payment.app.rentpayment.model.response.authverification.CardDataModel
import payment.app.rentpayment.model.response.paymentopt.PaymentOptionModel
import payment.app.rentpayment.sharepref.RentPaySharePref
import payment.app.rentpayment.viewmodel.RentPayViewModel
import ui.custom_view.CustomButton
import unnamed.rememberMessageBarState

/**
 * Sent as appName in the auth request below.
 */
const val APP_NAME = "RentPayment"
/**
 * Sent as appVersionCode in the auth request, as a string rather than a number.
 */
const val APP_VERSION_CODE = "1"

/**
 * type is compared with LOAD_CC_WALLET to decide the back button and is passed on to the add-card
 * navigation, categoryId goes into makePayment, and categoryName becomes the top bar title.
 */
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
        // This screen recomposes whenever uiState emits, though only loginSuccessEvent is read
        // from it here.
        val loginState by rentPayViewModel.uiState.collectAsState()

        // get the CoroutineScope
        val coroutineScope = getCoroutineScope()

        // Initialize the rentPayResponse object
        var rentPayResponse: AuthVerificationResponse by remember {
            // Held with remember, so the reply survives recomposition but is reset if the screen
            // leaves composition; until a reply arrives, carddata comes from this
            // default-constructed instance.
            mutableStateOf(AuthVerificationResponse())
        }

        // get a Context instance and retrive the user mobile No
        val context = getContext()

        // Read again on every recomposition, but the LaunchedEffect below captures only the value
        // from its first run.
        val mobileNo = RentPaySharePref.getValue(context, "customerMobile")

        // Keyed on Unit, so the auth request is sent once when the screen enters composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            rentPayViewModel.postAuthUser(
                id = "0",
                appName = APP_NAME,
                appVersionCode = APP_VERSION_CODE,
                mobileNo = mobileNo,
                apiType = "AUTH_VERIFY"
            )
        }

        // onConsumed clears the event after handling, so one response is applied once. A reply
        // without an AuthVerificationResponse in its data is ignored.
        SingleStateFlowEffect(
            loginState.loginSuccessEvent,
            onConsumed = rentPayViewModel::onConsumedLoginSuccessEvent,
            action = { event ->
                when (val data = event.data) {
                    // data is of model AuthVerificationResponse
                    is AuthVerificationResponse -> {
                        // Assigning this state recomposes ViewScreen, which passes the new
                        // carddata down to the card sheet.
                        rentPayResponse = data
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
                    carddata = rentPayResponse.carddata,
                )
            }
        )


    }

}

/**
 * Owns the form state (the amount, the chosen method's title, slug and max limit) and the option
 * list. The slug and amount are sent only from a card tap in the sheet, so the expected order is:
 * pick a method, enter an amount, press Pay Now, then pick a card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PaymentScreenContent(
    type: String,  categoryId: String,
    categoryName: String,
    carddata:List<CardDataModel>
) {
    Print.log("PaymentScreenContent => ${carddata.size} cards")
    val viewModel: RentPayViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    var isUserNotFound by remember { mutableStateOf(false) }
    val navigation = getNavigation()
    // Shared by the Pay Now button, which shows the sheet, and the card tap, which hides it.
    val sheetState = customSheetState()
    // Wrapped in a MutableState, and each edit replaces it with a new BasicValidationState holding
    // the typed text.
    val amount = remember { mutableStateOf(BasicValidationState()) }
    val coroutineScope = getCoroutineScope()
    val context = getContext()
    val customerId =
        RentPaySharePref.getValue(context, "customerId")
    // selectedMethod holds the tapped option's title and decides which item shows as selected; the
    // slug and max limit below are set from the same item in one click.
    var selectedMethod by remember { mutableStateOf("") }
    var selectedMethodSlug by remember { mutableStateOf("") }
    var maxLimit by remember { mutableStateOf("") }
    // A snapshot list, so clearing and refilling it recomposes the method grid.
    val methodList = remember { mutableStateListOf<PaymentOptionModel>() }

    // Fetches payment options once on entry, and the reply arrives through paymentOptSuccessEvent.
    LaunchedEffect(Unit) {
viewModel.getTransactionOpt()
    }
    // Handle payment success
    SingleStateFlowEffect(
        stateFlow = uiState.paymentSuccessEvent,
        onConsumed = { viewModel.onPaymentConsumed() }
    ) { data ->
        if (checkStatus(data.statuscode)){
            // Uses replace rather than push, so the web view takes this screen's place and its
            // back action pops to the screen below PaymentScreen. A reply whose status fails
            // checkStatus does nothing.
            navigation.replace(
               WebViewScreen(
                    statusBar = Color.Black,
                    url = data.data.url,
                    useSafeArea = true,
                    title = "Payment Via Card",
                    onBackClick = { navigation.pop() }
                ))
        }

    }
    // Handle payment options response
    SingleStateFlowEffect(
        stateFlow = uiState.paymentOptSuccessEvent,
        onConsumed = { viewModel.onPaymentOptConsumed() }
    ) { data ->
      if (checkStatus(data.statuscode)){
          // Clearing first makes the list mirror the latest reply instead of appending to earlier
          // options.
          methodList.clear()
          methodList.addAll(data.data)
      }else{
          // On failure the earlier list is kept as it is, which is empty on the first load.
          Toaster.show(context,data.message)
      }


    }
    // The sheet holds the card list, and the trailing lambda is the page shown beneath it.
    CustomBottomSheet(
        state = sheetState,
        isSheetEnabled = true,
        sheetContent = {
            CredCardList(carddata,
                { card ->
                    coroutineScope.launch { sheetState.hide() }
                    // Only an empty amount is rejected here, and any other text is sent as typed.
                    if (amount.value.text.isEmpty()) {
                        Toaster.show(context, "Please enter amount")
                    } else {
                        // Runs right after hide is launched, so the request goes out while the
                        // sheet is still closing.
                        viewModel.makePayment(
                            customerId,
                            categoryId,
                            amount.value.text,
                            selectedMethodSlug,
                            card
                        )
                    }
                },
                PushAddRentCreditCardFromSheet(navigation, type)
                )

        }) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(materialThemeColor.whiteColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The back button appears only for the LOAD_CC_WALLET type, and the plus icon opens
            // the add-card screen through PushAddRentCreditCard.
            TopBar(
                backgroundColor = materialThemeColor.primaryColor,
                showBackButton = type == CourierConstant.LoadWalletType.LOAD_CC_WALLET,
                image = R.drawable.baseline_add_24,
                onBackClick = PopNavigator(navigation),
                onImageClick = PushAddRentCreditCard(navigation, type),
                title = categoryName
            )
            // SpaceBetween, together with the weighted column below, pushes the Pay Now block to
            // the bottom.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // weight(1f) gives this column all the height left after the button block.
                Column(modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Shows the current date formatted with DAY_FORMAT2, recomputed on each
                    // recomposition.
                    Text(  text = formatDateTime(
                        DateTimeUtils.getCurrentDateTime(),DateTimeUtils.DAY_FORMAT2),
                        style = normalBlackStyle.copy(color = materialThemeColor.darkGrayColor, fontSize = 12.sp))
                    Column(modifier = Modifier
                        .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        Column(modifier = Modifier
                            .width(200.dp)
                            .background(
                                materialThemeColor.lightGrayColor,
                                shape = RoundedCornerShape(15)
                            )
                            .padding(vertical = 20.dp, horizontal = 20.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                            // KeyboardType.Number only picks the soft keyboard; the value stays a
                            // string and is passed to makePayment without parsing.
                            CustomTransparentTextField(
                                modifier = Modifier,
                                textFieldValue = amount.value,
                                onValueChange = { amount.value = BasicValidationState(it) },
                                hint = "Enter Amount",
                                fontSize = 10,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Number
                                ),
                                hintStyle = boldGreyStyle.copy(fontSize = 18.sp),
                                textStyle = boldBlackStyle.copy(fontSize = 18.sp, textAlign = TextAlign.Center),
                                horizontalAlignment = Alignment.Center,
                                isSingleLine = true)
                        }
                        // maxLimit is empty until a method is picked, and it stays empty if that
                        // option's maxAmount is empty.
                        if(maxLimit.isNotEmpty()){
                            SpaceHeight(5.dp)
                            Text("Max limit : ${maxLimit}", style = boldBlackStyle.copy(color = redDark, fontSize = 14.sp))

                        }
                        SpaceHeight(50.dp)
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                lightGrey
                            )
                            .padding(20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                           ) {
                           Text("Select Method", style = boldBlackStyle.copy(fontSize = 14.sp))

                           // Two payment methods per row
                           methodList.chunked(2).forEach { rowItems ->
                               SpaceHeight( 10.dp)
                               // Example: five options chunk into rows of 2, 2 and 1.
                               Row(
                                   modifier = Modifier.fillMaxWidth(),
                                   horizontalArrangement = Arrangement.spacedBy(10.dp),
                                   verticalAlignment = Alignment.Top
                               ) {
                                   // Selection compares titles, so two options sharing a title
                                   // would both show as selected.
                                   rowItems.forEach { item ->
                                       PaymentMethodItem(
                                           isSelected = selectedMethod == item.title,
                                           item,
                                           onItemClick = { methodName ->
                                               selectedMethod = methodName
                                               selectedMethodSlug = item.slug
                                               maxLimit = item.maxAmount
                                           },

                                           modifier = Modifier.width(150.dp)
                                       )
                                   }
                                   // A lone last item is followed by a weighted Spacer that fills
                                   // the rest of the row.
                                   if (rowItems.size == 1) {
                                       Spacer(modifier = Modifier.weight(1f))
                                   }
                               }
                           }

                       }
                    }
                }
                Column(modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // Only opens the bottom sheet, since the payment request is sent from a card
                    // tap in that sheet.
                    CustomButton(
                        text = "Pay Now",
                        buttonColor = materialThemeColor.primaryColor,
                        onClick = LaunchShowSheet(coroutineScope, sheetState)
                    )
                    SpaceHeight(60.dp)
                }


            }
        }
    }
}
/**
 * Draws one payment option as a bordered card, with its type on a black header strip and a radio
 * row below. Both the card and the radio report the option's title through onItemClick.
 */
@Composable
private fun PaymentMethodItem(
    isSelected: Boolean,
    item: PaymentOptionModel,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // A selected item gets a 2dp black border and the others a 1dp grey one, with the height fixed
    // at 55dp.
    Column(
        modifier = modifier
            .height(55.dp)
            .border(
                isSelected.then(2.dp).otherwise(1.dp),
                isSelected.then(black).otherwise(textGreyColor),
                shape = RoundedCornerShape(12.dp)
            )
            .onClick { onItemClick(item.title) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    black,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .padding(2.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The header strip shows item.type in white on black.
            Text(item.type,
                style = boldBlackStyle.copy(color = whiteColor, fontSize = 10.sp)
            )
        }

        // Row with RadioButton and text in the center
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val radioColors = RadioButtonDefaults.colors(
                selectedColor = black,
                unselectedColor = textGreyColor
            )

            // Uses the same callback as the card click, so tapping either one selects the option.
            RadioButton(selected = isSelected, onClick = { onItemClick(item.title) }, colors = radioColors)
            // The title colour switches to the primary colour when the item is selected.
            Text(
                text = item.title,
                style = boldBlackStyle.copy(color = isSelected
                    .then(materialThemeColor.primaryColor)
                    .otherwise(materialThemeColor.darkGrayColor), fontSize = 14.sp)
            )
        }

    }
}

/**
 * Renders the sheet body: a Pay Using bar, then a lazy list whose first row adds a card and whose
 * other rows are the cards in carddata order.
 */
@Composable
fun CredCardList(carddata: List<CardDataModel>,
                 onCreditCardClick: (CardDataModel)-> Unit,
                 onAddCreditCardClick: ()-> Unit
){
    Column(modifier = Modifier
        .fillMaxSize()
        .safeArea(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Insets are applied by the enclosing column's safeArea, and the bar is told not to add
        // its own.
        TopBar(
            safeArea = false,
            backgroundColor = materialThemeColor.primaryColor,
            title = "Pay Using"
        )
        SpaceHeight(10.dp)

        Column(
            modifier = Modifier
                .background(materialThemeColor.whiteColor)
                .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 15.dp)
                ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn() {

                // The add-card row is always present, even when carddata is empty.
                item {
                    addCreditCardItem(onAddCreditCardClick)
                }

                // The whole list and the index are passed, not the single item, and CredCardListItem
                // picks the card to show and report on click.
                itemsIndexed(carddata) { index, item ->
                    CredCardListItem(carddata, index, onCreditCardClick)
                }
            }

            }
    }
}

/**
 * The sheet's first row: opens the add-card screen.
 */
@Composable
fun addCreditCardItem(onAddCreditCardClick: () -> Unit) {
    // onClick is applied before padding, so the padded area is clickable too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onClick(onAddCreditCardClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services read only the text beside the
        // icon.
        Icon(painterResource(R.drawable.baseline_add_24), null, tint = materialThemeColor.primaryColor)
        Text("Add card", modifier = Modifier.padding(start = 12.dp), style = boldBlackStyle)
    }
}
