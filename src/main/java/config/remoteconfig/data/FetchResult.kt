/*
 * Models a remote config fetch as either still loading or complete with a success flag.
 */
package config.remoteconfig.data

sealed class FetchResult {
    object Loading : FetchResult()
    data class Complete(val isSuccess: Boolean) : FetchResult()
}
