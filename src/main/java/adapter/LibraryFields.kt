package adapter

import android.graphics.drawable.Drawable
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.CopyOnWriteArrayList
import overflow.OverflowPresenter

/*
 * Library internals AnimatorDispatchListener's merged animator bodies (kinds 2-4, library copies)
 * read; the fields are not public, so they are read here by reflection.
 */

private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** TextInputLayout's hint animation helper. */
@Suppress("RestrictedApi")
internal val TextInputLayout.collapsingTextHelper: CollapsingTextHelper
    get() = field(TextInputLayout::class.java, "collapsingTextHelper") as CollapsingTextHelper

/** The sheet's background shape (null when the sheet has no shape appearance). */
internal val BottomSheetBehavior<*>.materialShapeDrawable: MaterialShapeDrawable?
    get() = field(BottomSheetBehavior::class.java, "materialShapeDrawable") as MaterialShapeDrawable?

/** RecyclerView's (package-private) FastScroller: the thumb and track it fades. */
internal class FastScrollerFields(private val scroller: Any) {
    private val type: Class<*> = Class.forName("androidx.recyclerview.widget.FastScroller")
    val mVerticalThumbDrawable: Drawable get() = scroller.field(type, "mVerticalThumbDrawable") as Drawable
    val mVerticalTrackDrawable: Drawable get() = scroller.field(type, "mVerticalTrackDrawable") as Drawable
    val mRecyclerView: RecyclerView get() = scroller.field(type, "mRecyclerView") as RecyclerView
}

/** The presenter of a Toolbar's menu view (AppCompat's ActionMenuPresenter is package-private), null without a menu view. */
internal val Toolbar.overflowPresenter: OverflowPresenter?
    get() {
        val presenter = field(Toolbar::class.java, "mMenuView")?.field(ActionMenuView::class.java, "mPresenter") ?: return null
        return object : OverflowPresenter {
            override fun isOverflowShowing(): Boolean =
                LibraryCalls.call(presenter, presenter.javaClass, "isOverflowMenuShowing") as Boolean
        }
    }

/** The menu providers a Toolbar's MenuHostHelper holds. */
@Suppress("UNCHECKED_CAST")
internal val Toolbar.menuProviders: CopyOnWriteArrayList<MenuProvider>
    get() = field(Toolbar::class.java, "mMenuHostHelper")!!.field(MenuHostHelper::class.java, "mMenuProviders") as CopyOnWriteArrayList<MenuProvider>

/** The callback a Toolbar hands menu mode changes on to. */
internal val Toolbar.menuBuilderCallback: MenuBuilder.Callback?
    get() = field(Toolbar::class.java, "mMenuBuilderCallback") as MenuBuilder.Callback?

/** The same reflective read for Java callers (library copies reading a non-public field). */
object LibraryAccess {
    @JvmStatic
    fun field(target: Any, owner: Class<*>, name: String): Any? = target.field(owner, name)

    @JvmStatic
    fun set(target: Any, owner: Class<*>, name: String, value: Any?) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    }
}

/** A non-public method of a library class, called by reflection (Java library copies). */
object LibraryCalls {
    @JvmStatic
    fun call(target: Any, owner: Class<*>, name: String): Any? =
        owner.getDeclaredMethod(name).apply { isAccessible = true }.invoke(target)

    /** The same for a method with parameters (argTypes as declared, e.g. boolean.class). */
    @JvmStatic
    fun callWith(target: Any, owner: Class<*>, name: String, argTypes: Array<Class<*>>, vararg args: Any?): Any? =
        owner.getDeclaredMethod(name, *argTypes).apply { isAccessible = true }.invoke(target, *args)
}
