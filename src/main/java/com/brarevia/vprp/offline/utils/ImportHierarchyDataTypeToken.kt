/*
 * Gson TypeToken that captures List<EntitlementApplication>, so fromJson can rebuild the generic
 * list.
 */
package com.brarevia.vprp.offline.utils

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.offline.models.EntitlementApplication

internal class ImportHierarchyDataTypeToken :
    TypeToken<List<EntitlementApplication>>()
