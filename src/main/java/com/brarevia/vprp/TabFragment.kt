package com.brarevia.vprp

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Bundle argument keys; no function in this file reads them.
 */
private const val ARG_PARAM2 = "param2"
