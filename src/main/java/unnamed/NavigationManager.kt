/*
 * Wraps a FragmentManager to swap fragments into one container view and to keep and clear a back
 * stack. Each open call replaces whatever is in the container and commits with
 * commitAllowingStateLoss. That call does not throw after the activity has saved its state, but
 * the change may be lost on restore. The listener registered in init forwards every back stack
 * change to navigationListener.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.brarevia.vprp.R

class NavigationManager(private val mFragmentManager: FragmentManager, private val container: Int) {

    var navigationListener: (() -> Unit)? = null

    init {
        mFragmentManager.addOnBackStackChangedListener {
            navigationListener?.invoke()
        }
    }

    /**
     * Whether the visible fragment is a root fragment
     */
    val isRootFragmentVisible: Boolean
        get() = mFragmentManager.backStackEntryCount <= 1

    /**
     * Push the new fragment into back-stack if addToBackStack is true
     */
    fun open(fragment: Fragment, addToBackStack: Boolean) {
        openFragment(fragment, addToBackStack, false)
    }

    fun open(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        openFragment(fragment, addToBackStack, false, tag)
    }

    /**
     * Only openAsRoot passes isRoot as true, which tags the fragment "ROOT". When the transaction
     * is kept, its back stack entry is named with fragment.toString().
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean, isRoot: Boolean) {
        val transaction = mFragmentManager.beginTransaction()
        if (isRoot) {
            transaction.replace(container, fragment, "ROOT")
        } else {
            transaction.replace(container, fragment)
        }
        transaction.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        if (addToBackStack) {
            transaction.addToBackStack(fragment.toString())
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Same steps as the overload above, except that a non-root fragment is added under the
     * caller's tag.
     */
    private fun openFragment(fragment: Fragment, addToBackStack: Boolean,isRoot: Boolean,tag : String) {
        val transaction = mFragmentManager.beginTransaction()
        if (isRoot) {
            transaction.replace(container, fragment, "ROOT")
        } else {
            transaction.replace(container, fragment, tag)
        }
        transaction.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        if (addToBackStack) {
            transaction.addToBackStack(fragment.toString())
        }
        transaction.commitAllowingStateLoss()
    }
    /*all back stack clear*/
    fun clearBackStack(){
        // Popping the oldest entry inclusively removes it and every entry above it. The guard
        // avoids calling getBackStackEntryAt(0) on an empty stack.
        if (mFragmentManager.backStackEntryCount > 0) {
            val rootBackStackEntry = mFragmentManager.getBackStackEntryAt(0)
            mFragmentManager.popBackStack(
                rootBackStackEntry.id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }
    fun clearTillBackStack() {
        // Walks from the newest entry toward the oldest, popping each one. It stops at the first
        // entry named "LPMembersFragment", which is kept.
        for (i in (mFragmentManager.backStackEntryCount - 1) downTo 0) {
            val backStackEntryAt = mFragmentManager.getBackStackEntryAt(i)
            when (backStackEntryAt.name) {
                "LPMembersFragment" -> {
                    break
                }
                else -> {
                    mFragmentManager.popBackStack(
                        backStackEntryAt.id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
    }
    /**
     * Pop the top back stack entry, then open the fragment and add it to the back stack
     */
    fun openWithClearBackStack(fragment: Fragment) {
        val transaction = mFragmentManager.beginTransaction()

        // Pops the top entry synchronously before the new transaction commits. A stack of [A, B]
        // therefore becomes [A, new].
        if (mFragmentManager.backStackEntryCount > 0) {
            mFragmentManager.popBackStackImmediate()
        }

        transaction.replace(container, fragment, fragment.toString())
        transaction.addToBackStack(null)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Pop every fragment and open the argument fragment as the root
     */
    fun openAsRoot(fragment: Fragment) {
        popEveryFragment()
        openFragment(fragment, false, true)
    }

    /**
     * Pop all the fragments including root ones
     */
    private fun popEveryFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the root fragment opened
        // next starts from an empty stack.
        mFragmentManager.popBackStackImmediate(
            null, FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Pop the last fragment transition from the manager's fragment
     * back stack.
     *
     * If there is nothing to pop, then this function returns false.
     */
    fun navigateBack(): Boolean {
        // Returns false on an empty stack, so the caller handles the back action itself.
        if (mFragmentManager.backStackEntryCount == 0) {
            return false
        }
        mFragmentManager.popBackStackImmediate()
        return true
    }
}
