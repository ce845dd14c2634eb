package com.brarevia.vprp.offline.newModel

/**
 * The question an application metadata answer belongs to (mdKeyName), as downloaded with the
 * state master data and stored in the metadata key table; the same record as MetadataKey.
 */
typealias ApplicationMetadataKey = MetadataKey
