// The success half of a future callback, as the tree's merged callbacks implement it.
package tasks

interface SuccessListener {
    fun onSuccess(value: Any?)
}
