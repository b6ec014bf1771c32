/*
 * Robolectric tests that launch MainActivity with a customer's intent extras and drive its screens
 * through Ui by their visible text, against a RentPayServer on localhost. JUnit builds a new
 * instance for each test, so each test gets a fresh server with no cards or payments, and @After
 * stops it. Some server state is set up or checked directly through the API client, such as adding
 * a card before launch or reading the transaction report after a tap.
 */
package payment.app

import android.util.Base64
import android.webkit.WebView
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.app.common.clistner.LogRepoListener
import payment.app.common.cutils.DateTimeUtils
import payment.app.common.cutils.formatDateTime
import payment.app.rentpayment.model.request.addcreditcard.AddCreditRequest
import payment.app.rentpayment.model.request.transaction.TransactionRequest
import payment.app.rentpayment.network.RentRetrofitClient

/** The app from MainActivity, each flow as a user runs it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = Ui.server()
    private val mobile = "9000000001"
    private val customer = mapOf("mobileNo" to mobile, "email" to "asha@example.com", "userName" to "Asha Rao",
        "customerId" to "CUS1001", "type" to "ccpayment")
    /**
     * A getter, so each use builds a new client, always after server() has set the base URL
     * property.
     */
    private val api get() = RentRetrofitClient(LogRepoListener()).apiService

    @After
    fun stop() = server.stop()

    @Test
    fun homeShowsCustomerAndCategoriesAndOpensPayment() {
        // A real 4×4 PNG, Base64-encoded with flag 0 (DEFAULT), so the profile image extra decodes
        // to a bitmap.
        val image = ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        val a = Ui.launch(customer + ("profileImageBase64" to Base64.encodeToString(image.toByteArray(), 0)))
        Ui.waitFor(a, "Shop Rent")
        listOf("Asha Rao", mobile, "House Rent", "Profile").forEach { Ui.waitFor(a, it) }
        Ui.click("Shop Rent")
        Ui.waitFor(a, "Select Method")
        // After choosing Shop Rent, the chosen name still shows and the category prompt is gone.
        assertTrue(Ui.findOrNull("Shop Rent") != null && Ui.findOrNull("Select Category") == null)
    }

    @Test
    fun payWithSavedCardOpensWebViewOnReturnedUrl() {
        runBlocking { api.addCreditCard(AddCreditRequest(mobile, "4111111111111111", "12/30", "Asha Rao")) }
        val a = Ui.launch(customer)
        Ui.waitFor(a, "House Rent")
        Ui.click("House Rent")
        // Today's date, formatted the way the app formats it, so the check holds on any day.
        Ui.waitFor(a, formatDateTime(DateTimeUtils.getCurrentDateTime(), DateTimeUtils.DAY_FORMAT2))
        Ui.waitFor(a, "Wallet")
        Ui.click("Card Route")
        Ui.waitFor(a, "Max limit : 50000")

        Ui.click("Pay Now")
        Ui.waitFor(a, "**** 1111")
        Ui.click("**** 1111")
        // With no amount entered, tapping the card only shows a toast, and the server records no
        // payment.
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { api.allTransaction(TransactionRequest(mobile)).body()!!.data.transactions.isEmpty() })

        Ui.type("Enter Amount", "2500")
        Ui.click("Pay Now")
        Ui.waitFor(a, "**** 1111")
        Ui.click("**** 1111")
        Ui.waitFor(a, "Payment Via Card")
        val url = shadowOf(Ui.findView(a.window.decorView, WebView::class.java)).lastLoadedUrl
        // The server builds this URL from the payment: checkout/1 because it is the first payment,
        // card 1 for the card added above, and cardroute for the slug of the Card Route option.
        assertTrue(url, url.endsWith("checkout/1?amount=2500&card=1&route=cardroute"))

        Ui.click("Back")
        Ui.waitFor(a, "Select Category")
    }

    @Test
    fun addedCardShowsInSheet() {
        val a = Ui.launch(customer)
        Ui.waitFor(a, "Office Rent")
        Ui.click("Office Rent")
        Ui.waitFor(a, "Select Method")
        Ui.click("Add card")
        Ui.click("Add")
        // An empty form is rejected with a toast before any request is sent.
        assertEquals("Please fill in all card details", ShadowToast.getTextOfLatestToast())
        Ui.type("Card number", "4111111111112222")
        Ui.type("Expiry", "11/29")
        Ui.type("Name on card", "Asha Rao")
        Ui.click("Add")
        Ui.waitFor(a, "Select Method")
        Ui.click("Pay Now")
        Ui.waitFor(a, "**** 2222")
        // The card added through the form is listed in the sheet, masked to its last four digits,
        // with its expiry.
        Ui.waitFor(a, "Expiry 11/29")
    }
}
