package com.brarevia.vprp.offline.models

/**
 * The master data of a livelihood scheme that SHGLivelihoodGFFragment.newInstance keeps for the
 * screen; nothing reads its members yet.
 */
class EntitlementMasterData
