package payment.app.rentpayment.state

import java.util.ArrayList

import payment.app.common.cevent.StateEventWithContent
import payment.app.common.cevent.consumed
import payment.app.common.cmodel.BaseResponse
import payment.app.rentpayment.model.response.addcard.AddCardResponse
import payment.app.rentpayment.model.response.authverification.AuthVerificationResponse
import payment.app.rentpayment.model.response.category.RentCategoryResponse
import payment.app.rentpayment.model.response.payment.PaymentResponse
import payment.app.rentpayment.model.response.paymentopt.PaymentOptionModel
import payment.app.rentpayment.model.response.registration.RentUserRegResponse
import payment.app.rentpayment.model.response.transaction.TransactionResponse
import payment.app.rentpayment.model.response.verifycredit.VerifyCardResponse

/**
 * Screen state for rent payment. A default instance has loading false and every event set to
 * consumed(), so only a field replaced through copy carries new content. Success events wrap a
 * BaseResponse, while the two error events carry just a nullable message. The rent category list
 * may hold null entries.
 */
data class RentPayUiState(
    val loading: Boolean = false,

    //Success callback states
    val loginSuccessEvent: StateEventWithContent<BaseResponse<AuthVerificationResponse?>> = consumed(),
    val rentUserRegisterSuccessEvent: StateEventWithContent<BaseResponse<RentUserRegResponse?>> = consumed(),
    val addBankSuccessEvent: StateEventWithContent<BaseResponse<String?>> = consumed(),
    val rentCategorySuccessEvent: StateEventWithContent<BaseResponse<ArrayList<RentCategoryResponse?>>> = consumed(),
    val paymentSuccessEvent: StateEventWithContent<BaseResponse<PaymentResponse>> = consumed(),
    val addCreditSuccessEvent: StateEventWithContent<BaseResponse<AddCardResponse?>> = consumed(),
    val removeCreditSuccessEvent: StateEventWithContent<BaseResponse<String?>> = consumed(),
    val verifyCreditSuccessEvent: StateEventWithContent<BaseResponse<VerifyCardResponse?>> = consumed(),
    val creditReportSuccessEvent: StateEventWithContent<BaseResponse<TransactionResponse?>> = consumed(),
    val paymentOptSuccessEvent: StateEventWithContent<BaseResponse<ArrayList<PaymentOptionModel>>> = consumed(),

    //ERROR HANDLING STATE EVENT
    //Error callback states
    val loginErrorEvent: StateEventWithContent<String?> = consumed(),
    val validationErrorEvent: StateEventWithContent<String?> = consumed()
)
