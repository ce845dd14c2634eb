/*
 * Holds one mutable flag, isFragmentInitialized, starting false.
 */
package com.brarevia.vprp.ui.volevel.fragments

import androidx.lifecycle.ViewModel

class TabFragmentVoViewModel : ViewModel() {
    var isFragmentInitialized = false
}
