// The tree's name for androidx.arch.core.util.Function (one-argument mapping), as logging.Logger2
// implements it.
package functions

typealias Mapper = androidx.arch.core.util.Function<Any?, Any?>
