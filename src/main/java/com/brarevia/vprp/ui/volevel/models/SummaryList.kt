package com.brarevia.vprp.ui.volevel.models

/**
 * One row of a VO summary list. The summary screens only declare a list of these; no member is
 * read or written yet.
 */
class SummaryList
