/*
 * Runs each RentPayRepository method over HTTP against RentPayServer, with the repository's fields
 * set by hand the way injection would set them. reply() checks that a call's flow starts with
 * Loading and returns the data of its last state. The main test orders its calls to build on the
 * server's memory: a card is added, listed unverified, verified, used for a payment and found in
 * the report, then deleted.
 */
package payment.app.rentpayment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.app.Ui
import payment.app.common.clistner.LogRepoListener
import payment.app.common.cmodel.BaseResponse
import payment.app.common.cmodel.BaseState
import payment.app.rentpayment.model.request.addbank.AddBankRequest
import payment.app.rentpayment.model.request.addcreditcard.AddCreditRequest
import payment.app.rentpayment.model.request.authverification.AuthVerificationRequest
import payment.app.rentpayment.model.request.category.RentCategoryRequest
import payment.app.rentpayment.model.request.deletecard.DeleteCardRequest
import payment.app.rentpayment.model.request.payment.PaymentTransactionRequest
import payment.app.rentpayment.model.request.registration.RentUserRegisterRequest
import payment.app.rentpayment.model.request.transaction.TransactionRequest
import payment.app.rentpayment.model.request.verifycard.VerifyCardRequest
import payment.app.rentpayment.network.RentRetrofitClient
import payment.app.rentpayment.network.repo.RentPayRepository

/** Every RentPayRepository call against the server stand-in, joined as Hilt joins it. */
@RunWith(RobolectricTestRunner::class)
class RentPayRepositoryTest {
    private val server = Ui.server()
    /**
     * The listener is set first because the client is built from it.
     */
    private val repository = RentPayRepository().apply {
        baseRepoListener = LogRepoListener()
        rentRetrofitClient = RentRetrofitClient(baseRepoListener)
    }
    private val mobile = "9000000001"

    @After
    fun stop() = server.stop()

    /** Loading, then the parsed reply. */
    private fun <T> Flow<BaseState<BaseResponse<T>>>.reply(): BaseResponse<T> = runBlocking {
        val states = toList()
        assertEquals(BaseState.Loading, states.first())
        (states.last() as BaseState.Success).data
    }

    /**
     * The AUTH_VERIFY reply carries the cards saved for this mobile; the other fields are
     * arbitrary.
     */
    private fun cards() = repository.rentPayVerification(AuthVerificationRequest("0", "app", "1", mobile, "AUTH_VERIFY"))
        .reply().data.carddata

    @Test
    fun eachCallPostsItsRequestAndParsesTheReply() {
        // The server forms customerId as "CUS" followed by the mobile number.
        assertEquals("CUS$mobile", repository.rentUserRegister(RentUserRegisterRequest(mobile, "Asha", "a@example.com")).reply().data.customerId)
        assertEquals("Bank account 123456 added", repository.addRentBank(AddBankRequest(mobile, "123456", "IFSC0001")).reply().data)
        // The first card on a fresh server; its returned id is used by the verify, payment and
        // delete calls below.
        val cardId = repository.addCreditCard(AddCreditRequest(mobile, "4111111111111111", "12/30", "Asha")).reply().data.cardId
        // A new card starts unverified until VERIFY_CARD marks it.
        assertEquals(listOf("4111111111111111" to false), cards().map { it.accountNo to it.isVerify })
        assertEquals(true, repository.verifyCard(VerifyCardRequest(mobile, cardId)).reply().data.isVerify)
        assertEquals(true, cards().single().isVerify)
        assertEquals("House Rent", repository.getRentCategory(RentCategoryRequest()).reply().data[0].name)
        assertEquals("cardroute", repository.getTransactionOpt().reply().data[1].slug)

        // Fields are passed by position, with only route named.
        val payment = PaymentTransactionRequest("u1", "1", "", "CUS1", "$cardId", "2500", "4111111111111111",
            "true", "12/30", "true", mobile, "Asha", "a@example.com", "4111111111111111", route = "wallet")
        val url = repository.rentPaymentTransaction(payment).reply().data.url
        // The server builds the URL from its base, the payment count (1), the amount, the card id
        // and the route.
        assertEquals("${server.url}checkout/1?amount=2500&card=$cardId&route=wallet", url)
        // The report holds a request equal to the one sent.
        assertEquals(listOf(payment), repository.allTransaction(TransactionRequest(mobile)).reply().data.transactions)

        assertEquals(200, repository.deleteCard(DeleteCardRequest(mobile, cardId)).reply().statuscode)
        assertEquals(emptyList<Any>(), cards())
    }

    @Test
    fun unservableRequestGetsNonSuccessReply() {
        // Card 99 was never added, so the server answers with statuscode 400 inside an HTTP 200
        // reply. The flow still ends in Success, which is why reply() can return it.
        val reply = repository.deleteCard(DeleteCardRequest(mobile, 99)).reply()
        assertEquals(400 to "Unknown card", reply.statuscode to reply.message)
    }
}
