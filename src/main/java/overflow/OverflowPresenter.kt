// The overflow presenter of a Toolbar's menu view, as the tree's merged Toolbar callback reads it
// (AppCompat's ActionMenuPresenter is package-private).
package overflow

interface OverflowPresenter {
    fun isOverflowShowing(): Boolean
}
