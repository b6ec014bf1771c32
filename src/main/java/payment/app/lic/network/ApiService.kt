/*
 * Declares an API service interface that has no methods.
 */
package payment.app.lic.network

interface ApiService
