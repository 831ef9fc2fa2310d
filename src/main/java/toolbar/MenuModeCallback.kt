// The tree's name for androidx.appcompat.view.menu.MenuBuilder.Callback where a Toolbar hands menu
// mode changes on.
package toolbar

typealias MenuModeCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
