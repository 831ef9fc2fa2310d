// The tree's names for AppCompat's menu model: MenuModel = androidx.appcompat.view.menu.MenuBuilder;
// MenuCallback is MenuBuilder.Callback with its item call under the name the tree's copies override
// (onItemSelected).
package menu

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

typealias MenuModel = MenuBuilder

interface MenuCallback : MenuBuilder.Callback {
    fun onItemSelected(menu: MenuBuilder?, item: MenuItem?): Boolean

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = onItemSelected(menu, item)
}
