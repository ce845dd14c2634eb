package com.brarevia.vprp.offline.newModel

import com.brarevia.vprp.offline.shgdownloadresponse.EntDocCheck

/**
 * An entitlement's document checklist entry of the state master data download; the same record
 * as the SHG download's EntDocCheck.
 */
typealias EntDocCheckList = EntDocCheck
