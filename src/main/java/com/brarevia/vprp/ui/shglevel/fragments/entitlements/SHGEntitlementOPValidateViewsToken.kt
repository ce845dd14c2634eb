/*
 * Lets Gson parse a JSON array into a List of SchemesAccess.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlements

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.logout.models.SchemesAccess

class SHGEntitlementOPValidateViewsToken : TypeToken<List<SchemesAccess>>()
