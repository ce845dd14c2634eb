package com.brarevia.vprp.ui.home

/**
 * Empty callback for a hook that needs no action.
 */
private class DownloadAllVoLhDataNoop(
) : () -> Unit {
    override fun invoke() {

    }
}
