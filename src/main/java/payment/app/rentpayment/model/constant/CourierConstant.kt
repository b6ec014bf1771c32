/*
 * Groups string constants for API endpoint paths and load-wallet type values under nested
 * interfaces, exposed through companion objects.
 */
package payment.app.rentpayment.model.constant

interface CourierConstant {


    /**
     * Constants are reached as CourierConstant.EndPoint.CC_REPORT through the companion object.
     */
    interface EndPoint{
        companion object {
            const val COMMOND_URL="api/android"
            const val CC_REPORT="api/android/user/reports"
            const val RENT_PAY_TRANSACTION="api/android/cc/transaction"
            const val PAYMENT_OPT="api/ccpayment/routes"
        }
    }

    interface LoadWalletType {
        companion object {
            const val CC_PAYMENT="ccpayment"
            const val LOAD_CC_WALLET="ccloadwallet"
        }
    }


}
