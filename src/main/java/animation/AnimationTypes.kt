package animation

/**
 * The animation types a user can send (AnimationBean.animationType). names[i] is the type id
 * sent for the i-th entry of the picker. No other table of ids is known in this tree, so the id is
 * the entry's position.
 */
object AnimationTypes {
    @JvmField
    val names = TypeIds()

    class TypeIds {
        operator fun get(index: Int): Int = index
    }
}
