/*
 * Turns a tap on a saved card into a payment transaction: inside one launched coroutine it closes
 * the bottom sheet, builds a request from the card fields, the entered amount, customer details
 * read from preferences and the ids given at construction, then passes it to the view model.
 */
package payment.app.rentpayment.ui.screen.payment

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.app.common.cutils.compose.validation.BasicValidationState
import payment.app.common.cutils.equalIgnore
import payment.app.common.cutils.otherwise
import payment.app.common.cutils.then
import payment.app.common.sharepref.BaseSharePref
import payment.app.rentpayment.model.constant.CourierConstant
import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest
import payment.app.rentpayment.model.response.authverification.CardDataModel
import payment.app.rentpayment.sharepref.RentPaySharePref
import payment.app.rentpayment.viewmodel.RentPayViewModel

/**
 * The ids and type are fixed per instance, while amountState is read only at tap time, so later
 * edits to the amount are picked up.
 */
internal class SubmitPaymentOnCardClick(
  private val coroutineScope: CoroutineScope,
  private val sheetState: ModalBottomSheetState,
  private val amountState: MutableState<BasicValidationState>,
  private val type: String,
  private val context: Context,
  private val categoryId: String,
  private val bankId: String,
  private val customerId: String,
  private val rentPayViewModel: RentPayViewModel,
  ) : (CardDataModel) -> Unit {
  /**
   * Mobile, name and email come from the rent-pay preferences under fixed keys, so they reflect
   * whatever was last stored there.
   */
  override fun invoke(carddata: CardDataModel) {
    coroutineScope.launch {
      // hide() suspends until the sheet is dismissed, so the request is built and sent only
      // afterwards.
      sheetState.hide()
      // cardno and accountNo both carry the card's accountNo. type is "payment" when
      // type matches "ccpayment", otherwise "paytowallet".
      val transactionRequest =
        PaymentTransactionRequest(
          user_id = BaseSharePref.getBaseUserId(),
          categoryId = categoryId,
          bankId = bankId,
          customerId = customerId,
          cardId = carddata.cardId.toString(),
          amount = amountState.value.text,
          accountNo = carddata.accountNo.toString(),
          isVerify = carddata.isVerify.toString(),
          expireDate = carddata.expireDate.toString(),
          isActive = carddata.isActive.toString(),
          mobile = RentPaySharePref.getValue(context, "customerMobile"),
          name = RentPaySharePref.getValue(context, "customerName"),
          email = RentPaySharePref.getValue(context, "customerEmail"),
          cardno = carddata.accountNo.toString(),
          type =
            equalIgnore(type, CourierConstant.LoadWalletType.CC_PAYMENT).then("payment").otherwise("paytowallet"),
          )
      // The request is handed off without awaiting or inspecting any result here.
      rentPayViewModel.rentPaymentTransaction(transactionRequest)
    }
  }

  }
