// The tree's name for androidx.core.view.MenuProvider.
package menuhost

typealias MenuEntryProvider = androidx.core.view.MenuProvider
