/*
 * Implements TextWatcher with three callbacks that change neither the text nor any state. The
 * internal constructor limits creation to code in the same module.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.text.Editable
import android.text.TextWatcher

class LivestocksFragmentTextChangeWatcher internal constructor() :
    TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        s.length
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
