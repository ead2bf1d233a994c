/*
 * Load result for the one-time product's details: loading, failure message, or data.
 */
package billing

sealed class ProductDetailsState {
    data object Loading : ProductDetailsState()
    data class Error(val message: String) : ProductDetailsState()
    data class Success(val iapProductDetails: InAppProductDetails) : ProductDetailsState()
}
