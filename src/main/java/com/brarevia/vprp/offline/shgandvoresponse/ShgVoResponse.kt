package com.brarevia.vprp.offline.shgandvoresponse

/**
 * One entry of the user info reply (NetworkService.getUserShgsVosAndGps). Nothing reads its
 * fields yet.
 */
class ShgVoResponse
