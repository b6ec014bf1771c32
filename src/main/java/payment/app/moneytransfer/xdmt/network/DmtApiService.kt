/*
 * Declares a DmtApiService with no methods, separate from the one in moneytransfer.network.
 */
package payment.app.moneytransfer.xdmt.network

interface DmtApiService
