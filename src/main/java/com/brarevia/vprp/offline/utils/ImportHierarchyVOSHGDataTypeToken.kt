/*
 * Gson TypeToken that captures List<EntitlementApplication>, so fromJson can rebuild that generic
 * list type.
 */
package com.brarevia.vprp.offline.utils

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.offline.models.EntitlementApplication

internal class ImportHierarchyVOSHGDataTypeToken :
    TypeToken<List<EntitlementApplication>>()
