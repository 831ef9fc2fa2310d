// The callback of a future's result, as the tree's merged callbacks implement it (success value
// or failure cause).
package futures

interface ResultCallback {
    fun onSuccess(value: Any?)

    fun onFailure(e: Throwable?)
}
