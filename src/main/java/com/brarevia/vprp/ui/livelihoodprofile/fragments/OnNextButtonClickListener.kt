/*
 * Callback for a click on the next button that passes a source string and a fragment id, which may
 * be null.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

interface OnNextButtonClickListener {
    fun onNextButtonClicked(fromWhere: String, fragmentId: Int?)
}
