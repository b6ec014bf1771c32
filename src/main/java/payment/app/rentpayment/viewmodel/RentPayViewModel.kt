/*
 * The view model turns each RentPayRepository call into updates of one RentPayUiState flow that
 * the screens collect. Every call goes through collectCall, which sets loading while the
 * repository flow emits Loading. On Success it applies a caller-given transform that triggers one
 * success event. On Error it triggers loginErrorEvent, whatever the call was. After acting on an
 * event, a screen calls the matching consume method so the event is not handled twice. Card and
 * payment calls take the customer's mobile, name and email from RentPaySharePref.
 */
package payment.app.rentpayment.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.app.common.cevent.consumed
import payment.app.common.cevent.triggered
import payment.app.common.cmodel.BaseResponse
import payment.app.common.cmodel.BaseState
import payment.app.common.sharepref.BaseSharePref
import payment.app.rentpayment.model.request.addcreditcard.AddCreditRequest
import payment.app.rentpayment.model.request.authverification.AuthVerificationRequest
import payment.app.rentpayment.model.request.category.RentCategoryRequest
import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest
import payment.app.rentpayment.model.response.authverification.CardDataModel
import payment.app.rentpayment.model.response.category.RentCategoryResponse
import payment.app.rentpayment.network.repo.RentPayRepository
import payment.app.rentpayment.sharepref.RentPaySharePref
import payment.app.rentpayment.state.RentPayUiState

@HiltViewModel
class RentPayViewModel @Inject constructor(
    private val repository: RentPayRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every change goes through _uiState.update, which retries against the latest value, so calls
     * finishing at the same time don't overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(RentPayUiState())
    val uiState: StateFlow<RentPayUiState> = _uiState.asStateFlow()

    /**
     * loading while the call runs; then onSuccess's state, or the error in loginErrorEvent.
     */
    private fun <T> collectCall(call: Flow<BaseState<T>>, onSuccess: RentPayUiState.(T) -> RentPayUiState) {
        // Each call gets its own coroutine, so calls run side by side and are cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            call.collect { state ->
                _uiState.update {
                    // Loading keeps every other field, including events not yet consumed. On
                    // Success the transform runs first and loading is cleared after it, so the
                    // transform can't leave loading on. All calls report failures through the
                    // single loginErrorEvent field.
                    when (state) {
                        BaseState.Loading -> it.copy(loading = true)
                        is BaseState.Success -> it.onSuccess(state.data).copy(loading = false)
                        is BaseState.Error -> it.copy(loading = false, loginErrorEvent = triggered(state.message))
                    }
                }
            }
        }
    }

    /**
     * On success the whole verification response goes to the screen as loginSuccessEvent.
     */
    fun postAuthUser(id: String, appName: String, appVersionCode: String, mobileNo: String, apiType: String) =
        collectCall(repository.rentPayVerification(AuthVerificationRequest(id, appName, appVersionCode, mobileNo, apiType))) {
            copy(loginSuccessEvent = triggered(it))
        }

    /**
     * Sets the event back to consumed so the screen's effect doesn't act on the same success
     * again; the other consume methods below do the same for their own event.
     */
    fun onConsumedLoginSuccessEvent() = _uiState.update { it.copy(loginSuccessEvent = consumed()) }

    fun getRentCategory() = collectCall(repository.getRentCategory(RentCategoryRequest())) {
        // The reply is rebuilt with the same statuscode and message, and its categories are copied
        // into a new ArrayList.
        copy(rentCategorySuccessEvent = triggered(BaseResponse(it.statuscode, it.message, ArrayList<RentCategoryResponse?>(it.data))))
    }

    fun onRentCategoryConsumed() = _uiState.update { it.copy(rentCategorySuccessEvent = consumed()) }

    /**
     * Unlike the other calls, fetching payment methods sends no request body.
     */
    fun getTransactionOpt() = collectCall(repository.getTransactionOpt()) { copy(paymentOptSuccessEvent = triggered(it)) }

    fun onPaymentOptConsumed() = _uiState.update { it.copy(paymentOptSuccessEvent = consumed()) }

    fun rentPaymentTransaction(request: PaymentTransactionRequest) =
        collectCall(repository.rentPaymentTransaction(request)) { copy(paymentSuccessEvent = triggered(it)) }

    fun onPaymentConsumed() = _uiState.update { it.copy(paymentSuccessEvent = consumed()) }

    /**
     * Pays amount with card for the saved customer, through the method whose slug is route.
     */
    fun makePayment(customerId: String, categoryId: String, amount: String, route: String, card: CardDataModel) =
        rentPaymentTransaction(
            PaymentTransactionRequest(
                user_id = BaseSharePref.getBaseUserId(),
                categoryId = categoryId,
                bankId = "",
                customerId = customerId,
                cardId = card.cardId.toString(),
                amount = amount,
                accountNo = card.accountNo,
                isVerify = card.isVerify.toString(),
                expireDate = card.expireDate,
                isActive = card.isActive.toString(),
                mobile = RentPaySharePref.getValue(context, "customerMobile"),
                name = RentPaySharePref.getValue(context, "customerName"),
                email = RentPaySharePref.getValue(context, "customerEmail"),
                cardno = card.accountNo,
                route = route,
            )
        )

    /**
     * The card is filed under the mobile number saved in preferences, not one passed in.
     */
    fun addCreditCard(cardNo: String, expireDate: String, name: String) = collectCall(
        repository.addCreditCard(AddCreditRequest(RentPaySharePref.getValue(context, "customerMobile"), cardNo, expireDate, name))
    ) { copy(addCreditSuccessEvent = triggered(it)) }

    fun onAddCreditConsumed() = _uiState.update { it.copy(addCreditSuccessEvent = consumed()) }
}
