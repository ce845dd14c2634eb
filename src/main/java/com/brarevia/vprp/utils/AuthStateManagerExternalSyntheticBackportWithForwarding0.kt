/*
 * Declares a class with a no-argument constructor and no members or behavior.
 */
package com.brarevia.vprp.utils

class AuthStateManagerExternalSyntheticBackportWithForwarding0()
