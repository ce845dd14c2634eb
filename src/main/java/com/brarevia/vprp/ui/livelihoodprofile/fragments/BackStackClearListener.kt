/*
 * Callback that asks the implementer to clear its back stack up to the fragment with the given
 * name.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

interface BackStackClearListener {
    fun clearBackStackUpToFragment(fragmentName: String)
}
