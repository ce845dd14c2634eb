/*
 * Base fragment that binds to its host activity as a FragmentInteractionListener. At creation it
 * caches a NavigationManager found through the fragment hierarchy. On every start it reports
 * itself to the host as the current fragment.
 */
package com.brarevia.vprp.base

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager

open class BaseFragment: Fragment() {
    lateinit var fragmentInteractionInner: FragmentInteractionListener
    private var navigationManagerInner:
            NavigationManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            if (context is Activity) {
                // onStart reads this property, so the host activity must implement
                // FragmentInteractionListener.
                fragmentInteractionInner = context as FragmentInteractionListener
            } else {
                throw RuntimeException("Activity host must implement FragmentInteractionListener")
            }
        } catch(classCastException: RuntimeException) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationManagerInner = if(findNavigationManager() != null) {
            findNavigationManager()
        } else {
            null
        }
    }

    // Walks up the parent fragments, falling back to the host context
    fun findNavigationManager(): NavigationManager? {
        var parent: Fragment? = this
        try {
            // The first step already moves to the parent, so this fragment's own
            // HasNavigationManager is never consulted; for example, a child of a parent that
            // implements it gets the parent's manager.
            do {
                parent = parent?.parentFragment
                if (parent == null) {
                    return if (context is HasNavigationManager) {
                        (context as HasNavigationManager).provideNavigationManager()
                    } else {
                        null
                    }
                }
            } while (parent !is HasNavigationManager)
        } catch(e:IllegalArgumentException) {
            e.printStackTrace()
            return null
        }


        // The loop only ends here with a non-null HasNavigationManager parent, so the assertion
        // holds.
        return (parent as HasNavigationManager?)!!.provideNavigationManager()
    }

    fun getNavigationManager(): NavigationManager? {
        return navigationManagerInner
    }

    /**
     * The JVM name keeps this getter from clashing with getNavigationManager(), and both return
     * the value cached in onCreate.
     */
    @get:JvmName("navigationManager")
    val navigationManager: NavigationManager?
        get() = navigationManagerInner

    override fun onStart() {
        super.onStart()
        fragmentInteractionInner.setCurrentFragment(this)
    }

    open fun onBackPressed(): Boolean {

        return false
    }
}
