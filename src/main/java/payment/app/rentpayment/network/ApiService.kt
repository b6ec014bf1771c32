/*
 * Declares the Retrofit contract for the rent-payment backend as suspend functions. Eight methods
 * POST to the same RENT_PAY_TRANSACTION path and differ only in the request body type and the
 * payload type expected back; one POSTs to CC_REPORT and one is a bodiless GET. Each result is a
 * BaseResponse inside Retrofit's Response, so an HTTP error status returns normally with a null
 * body rather than throwing, while transport failures still throw from the suspend call.
 */
package payment.app.rentpayment.network

import java.util.ArrayList

import payment.app.common.cmodel.BaseResponse
import payment.app.rentpayment.model.constant.CourierConstant
import payment.app.rentpayment.model.request.addbank.AddBankRequest
import payment.app.rentpayment.model.request.addcreditcard.AddCreditRequest
import payment.app.rentpayment.model.request.authverification.AuthVerificationRequest
import payment.app.rentpayment.model.request.category.RentCategoryRequest
import payment.app.rentpayment.model.request.deletecard.DeleteCardRequest
import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest
import payment.app.rentpayment.model.request.registration.RentUserRegisterRequest
import payment.app.rentpayment.model.request.transaction.TransactionRequest
import payment.app.rentpayment.model.request.verifycard.VerifyCardRequest
import payment.app.rentpayment.model.response.addcard.AddCardResponse
import payment.app.rentpayment.model.response.authverification.AuthVerificationResponse
import payment.app.rentpayment.model.response.category.RentCategoryResponse
import payment.app.rentpayment.model.response.payment.PaymentResponse
import payment.app.rentpayment.model.response.paymentopt.PaymentOptionModel
import payment.app.rentpayment.model.response.registration.RentUserRegResponse
import payment.app.rentpayment.model.response.transaction.TransactionResponse
import payment.app.rentpayment.model.response.verifycredit.VerifyCardResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {


    /**
     * Paths come from CourierConstant.EndPoint and resolve against the base URL that
     * RentRetrofitClient passes when it builds Retrofit.
     */
    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun rentAuth(@Body request: AuthVerificationRequest): Response<BaseResponse<AuthVerificationResponse>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun rentUserRegister(@Body request: RentUserRegisterRequest): Response<BaseResponse<RentUserRegResponse>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun addRentBank(@Body request: AddBankRequest): Response<BaseResponse<String>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun addCreditCard(@Body request: AddCreditRequest): Response<BaseResponse<AddCardResponse>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun getRentCategory(@Body request: RentCategoryRequest): Response<BaseResponse<ArrayList<RentCategoryResponse>>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun rentPaymentTransaction(@Body request: PaymentTransactionRequest): Response<BaseResponse<PaymentResponse>>

    /**
     * This overload of rentPaymentTransaction is picked only by its DeleteCardRequest argument
     * type, and RentPayRepository.deleteCard relies on it, so renaming it or changing its
     * parameter type changes which call deleteCard compiles to.
     */
    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun rentPaymentTransaction(@Body request: DeleteCardRequest): Response<BaseResponse<String>>

    @POST(CourierConstant.EndPoint.RENT_PAY_TRANSACTION)
    suspend fun verifyCard(@Body request: VerifyCardRequest): Response<BaseResponse<VerifyCardResponse>>


    /**
     * Uses the CC_REPORT path instead of the shared transaction path, and the payload is a single
     * TransactionResponse, not a list.
     */
    @POST(CourierConstant.EndPoint.CC_REPORT)
    suspend fun allTransaction(@Body request: TransactionRequest): Response<BaseResponse<TransactionResponse>>

    /**
     * A GET with no body, so there is no request object; the options come back as an ArrayList
     * inside BaseResponse.
     */
    @GET(CourierConstant.EndPoint.PAYMENT_OPT)
    suspend fun getTransactionOpt(): Response<BaseResponse<ArrayList<PaymentOptionModel>>>

}
