/*
 * Lists the callbacks through which a fragment asks its implementer to show or hide toolbar,
 * navigation, FAB and status elements, set the title and page status, and register the current
 * fragment.
 */
package unnamed

import com.brarevia.vprp.base.BaseFragment

interface FragmentInteractionListener {
    fun showHamburger(show: Boolean)
    fun showToolbarBack(show: Boolean)
    fun showLangDropDown(show: Boolean)
    fun setToolbarTitle(title: String)
    fun setBottomNavigation(show: Boolean, menuId: Int)
    fun showHome(show: Boolean, menuId: Int)
    fun setToolbarVisibility(show: Boolean)
    fun setPageStatus(page: Int)
    fun setCurrentFragment(fragment: BaseFragment)
    fun setFabVisibility(show: Boolean)
    fun showTotalStatus(show: Boolean)

}
