/*
 * Turns each ApiService call into a Flow of BaseState values. Every public method builds an
 * anonymous NetworkBoundRepository whose only override, fetchData, makes one suspend API call with
 * the captured request, then returns that object's asFlow(). How states are emitted, and what
 * isRepeat = true does, are decided by NetworkBoundRepository. The two injected fields are shared
 * by all methods and must be set by the injector before any method is called, since each method
 * reads baseRepoListener at once and rentRetrofitClient when fetchData runs.
 */
package payment.app.rentpayment.network.repo

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import payment.app.common.clistner.BaseRepoListener
import payment.app.common.cmodel.BaseResponse
import payment.app.common.cmodel.BaseState
import payment.app.common.cnetwork.NetworkBoundRepository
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
import payment.app.rentpayment.network.RentRetrofitClient

import retrofit2.Response

/**
 * The constructor takes nothing and dependencies arrive by field injection after construction, so
 * an instance made with a plain constructor call leaves both lateinit fields unset, and the first
 * method call throws UninitializedPropertyAccessException.
 */
class RentPayRepository @Inject constructor() {
    /**
     * Provides apiService and is not read until a NetworkBoundRepository calls fetchData.
     */
    @Inject
    lateinit var rentRetrofitClient: RentRetrofitClient

    /**
     * Passed to every NetworkBoundRepository created here, and read at the moment a public method
     * is called, not when the flow is collected.
     */
    @Inject
    lateinit var baseRepoListener: BaseRepoListener


    /**
     * Sends the auth verification request; the anonymous object captures the request, so every run
     * of fetchData resends that same instance.
     */
    fun rentPayVerification(request: AuthVerificationRequest): Flow<BaseState<BaseResponse<AuthVerificationResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<AuthVerificationResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<AuthVerificationResponse>> {
                // rentRetrofitClient.apiService goes through the client's getter, so each fetchData run
                // gets a freshly created Retrofit proxy.
                return rentRetrofitClient.apiService.rentAuth(request)
            }
        }.asFlow()
    }

    /**
     * Built the same way as rentPayVerification and differs only in the request type, the API call
     * and the response type.
     */
    fun rentUserRegister(request: RentUserRegisterRequest): Flow<BaseState<BaseResponse<RentUserRegResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<RentUserRegResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<RentUserRegResponse>> {
                return rentRetrofitClient.apiService.rentUserRegister(request)
            }
        }.asFlow()
    }

    /**
     * The payload for adding a bank is a plain String inside BaseResponse.
     */
    fun addRentBank(request: AddBankRequest): Flow<BaseState<BaseResponse<String>>> {
        return object : NetworkBoundRepository<BaseResponse<String>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<String>> {
                return rentRetrofitClient.apiService.addRentBank(request)
            }
        }.asFlow()
    }

    fun addCreditCard(request: AddCreditRequest): Flow<BaseState<BaseResponse<AddCardResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<AddCardResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<AddCardResponse>> {
                return rentRetrofitClient.apiService.addCreditCard(request)
            }
        }.asFlow()
    }

    /**
     * Mirrors getRentCategory in ApiService, and the request still goes to the shared
     * RENT_PAY_TRANSACTION path.
     */
    fun getRentCategory(request: RentCategoryRequest): Flow<BaseState<BaseResponse<ArrayList<RentCategoryResponse>>>> {
        return object : NetworkBoundRepository<BaseResponse<ArrayList<RentCategoryResponse>>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<ArrayList<RentCategoryResponse>>> {
                return rentRetrofitClient.apiService.getRentCategory(request)
            }
        }.asFlow()
    }

    /**
     * Resolves to the PaymentTransactionRequest overload of ApiService.rentPaymentTransaction.
     */
    fun rentPaymentTransaction(request: PaymentTransactionRequest): Flow<BaseState<BaseResponse<PaymentResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<PaymentResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<PaymentResponse>> {
                return rentRetrofitClient.apiService.rentPaymentTransaction(request)
            }
        }.asFlow()
    }
    fun deleteCard(request: DeleteCardRequest): Flow<BaseState<BaseResponse<String>>> {
        return object : NetworkBoundRepository<BaseResponse<String>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<String>> {
                // The call is ApiService.rentPaymentTransaction, and overload resolution on
                // DeleteCardRequest picks the variant that returns BaseResponse<String>; both
                // overloads post to the same path.
                return rentRetrofitClient.apiService.rentPaymentTransaction(request)
            }
        }.asFlow()
    }
    /**
     * Posts to the shared path and expects a VerifyCardResponse payload.
     */
    fun verifyCard(request: VerifyCardRequest): Flow<BaseState<BaseResponse<VerifyCardResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<VerifyCardResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<VerifyCardResponse>> {
                return rentRetrofitClient.apiService.verifyCard(request)
            }
        }.asFlow()
    }


    /**
     * The only method in this class that targets CC_REPORT rather than the shared transaction
     * path.
     */
    fun allTransaction(request: TransactionRequest): Flow<BaseState<BaseResponse<TransactionResponse>>> {
        return object : NetworkBoundRepository<BaseResponse<TransactionResponse>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<TransactionResponse>> {
                return rentRetrofitClient.apiService.allTransaction(request)
            }
        }.asFlow()
    }

    /**
     * Takes no request, so fetchData captures nothing and each run issues the same bodiless GET.
     */
    fun getTransactionOpt(): Flow<BaseState<BaseResponse<ArrayList<PaymentOptionModel>>>> {
        return object : NetworkBoundRepository<BaseResponse<ArrayList<PaymentOptionModel>>>(
            baseRepoListener = baseRepoListener,
            isRepeat = true
        ) {
            override suspend fun fetchData(): Response<BaseResponse<ArrayList<PaymentOptionModel>>> {
                return rentRetrofitClient.apiService.getTransactionOpt()
            }
        }.asFlow()
    }

}
