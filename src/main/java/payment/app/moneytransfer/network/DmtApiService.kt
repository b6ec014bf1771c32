/*
 * Declares a DmtApiService with no methods; a same-named interface exists in the xdmt package.
 */
package payment.app.moneytransfer.network

interface DmtApiService
