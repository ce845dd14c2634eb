package com.brarevia.vprp.ui.shglevel.models.getrankings

/**
 * The "memCountObj" part of the ranking data. Nothing reads its fields yet.
 */
class MemCountObj
