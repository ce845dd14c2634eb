package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.app.ProgressDialog

/** Shows the given progress dialog. */
internal fun entitlementsProgressShowAction(progressBar: ProgressDialog): () -> Unit = {
    progressBar.show()
}
