/*
 * Collects the relative endpoint paths for survey status and bulk uploads, split into VO, GP and
 * SHG groups.
 */
package com.brarevia.vprp.network

object ApiUrl {
    const val GET_SURVEY_STATUS = "offline/vo_vprp_crp/"
    const val GET_SURVEY_STATUS_GP = "offline/gp_vprp_crp/"

    const val UPLOAD_GP_DATA = "offline/gp_vprp_crp/upload/all/true"
    const val UPLOAD_VO_DATA = "offline/vo_vprp_crp/upload/all/true"

    /**
     * The VO and GP status paths extend the GET_SURVEY_STATUS prefixes above.
     */
    const val GET_VO_DATA_STATUS = "offline/vo_vprp_crp/surveystatus"
    const val GET_GP_DATA_STATUS = "offline/gp_vprp_crp/surveystatus"
    const val GET_SHG_DATA_STATUS = "offline/shg_vprp_crp/surveystatus"

}
