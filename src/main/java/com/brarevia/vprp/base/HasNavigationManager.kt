/*
 * Lets a fragment or host context supply a NavigationManager, which may be null.
 */
package com.brarevia.vprp.base

import unnamed.NavigationManager

interface HasNavigationManager {
    fun provideNavigationManager(): NavigationManager?
}
