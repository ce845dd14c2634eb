package com.brarevia.vprp.ui.volevel.models.nonshgsummary

/**
 * The "memCountObj" part of the ranking data. Nothing reads its fields yet.
 */
class MemCountObj
