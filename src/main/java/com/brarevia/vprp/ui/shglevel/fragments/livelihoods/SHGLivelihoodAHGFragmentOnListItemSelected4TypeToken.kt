package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

// Gson type for deserializing a list of ActivitySupportRequired.
class SHGLivelihoodAHGFragmentOnListItemSelected4TypeToken :
    TypeToken<MutableList<ActivitySupportRequired>>()
