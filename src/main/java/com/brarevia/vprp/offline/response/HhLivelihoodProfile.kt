/*
 * Holds one kotlinx-serializable record of nullable ids, a member code and a month-year string.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

/**
 * With no defaults, each key must be present in input, even when its value is null.
 */
@Serializable
public data class HhLivelihoodProfile(
  public val clfId: kotlin.Int?,
  public val gpId: kotlin.Int?,
  public val lhProfileId: kotlin.Int?,
  public val memberCode: String?,
  public val memberId: kotlin.Int?,
  public val shgId: kotlin.Int?,
  public val villageId: kotlin.Int?,
  public val voId: kotlin.Int?,
  public val vprpMonthYear: String?,
)
