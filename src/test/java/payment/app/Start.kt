/*
 * A single test used as a launcher. It starts RentPayServer and launches MainActivity with
 * customer extras read from -D system properties, falling back to fixed values. It waits for the
 * categories, prints every visible text and writes a screenshot. The NATIVE graphics mode is what
 * lets the screenshot draw real pixels.
 */
package payment.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): the rent-pay server stand-in on 127.0.0.1 and MainActivity for the customer
 * in the -D properties; prints the screen's texts and draws it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = Ui.server()
        val activity = Ui.launch(
            mapOf(
                "profileImageBase64" to System.getProperty("profileImageBase64"),
                "mobileNo" to System.getProperty("mobileNo", "9000000001"),
                "email" to System.getProperty("email", "asha@example.com"),
                "userName" to System.getProperty("userName", "Asha Rao"),
                "customerId" to System.getProperty("customerId", "CUS1001"),
                "type" to System.getProperty("type", "ccpayment"),
            )
        )
        Ui.waitFor(activity, "House Rent")
        // Another second of looper time after the categories appear, so work posted after them
        // runs before the capture.
        Ui.idle(1000)
        println(Ui.texts().joinToString("\n"))
        Ui.screenshot(activity, "target/start.png")
        server.stop()
    }
}
