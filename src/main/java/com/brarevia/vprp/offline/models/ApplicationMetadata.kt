/*
 * A mutable holder for one answer: every field is nullable and null until set, and both the answer
 * value and its support value are kept as text.
 */
package com.brarevia.vprp.offline.models

import com.brarevia.vprp.offline.newModel.ApplicationMetadataKey

/**
 * One metadata answer of an entitlement application; metadataKey names the question
 * (metadataKey.mdKeyName).
 */
class ApplicationMetadata {
    var applId: String? = null
    /**
     * Held beside metadataKey, and nothing here keeps the two in step, so code that sets one must
     * set the other itself.
     */
    var applMdKeyId: Int? = null
    var applMdValue: String? = null
    var applMdRefId: Int? = null
    var applSupportKeyId: Int? = null
    var applSupportValue: String? = null
    var metadataKey: ApplicationMetadataKey? = null
    var createdBy: String? = null
    var updatedBy: String? = null
    var createdDate: String? = null
    var updateDate: String? = null
    var revisionNumber: Int? = null

    override fun toString(): String {
        return "ApplicationMetadata(applId=$applId, applMdKeyId=$applMdKeyId, applMdValue=$applMdValue, applMdRefId=$applMdRefId, applSupportKeyId=$applSupportKeyId, applSupportValue=$applSupportValue, metadataKey=$metadataKey, createdBy=$createdBy, updatedBy=$updatedBy, createdDate=$createdDate, updateDate=$updateDate, revisionNumber=$revisionNumber)"
    }
}
