package com.brarevia.vprp.offline.response

import com.brarevia.vprp.offline.newResponse.MasterDataLang

/**
 * One language's text of a master data entry, as read from the master data file; the same record
 * as the download's MasterDataLang.
 */
typealias MasterDataLangNew = MasterDataLang
