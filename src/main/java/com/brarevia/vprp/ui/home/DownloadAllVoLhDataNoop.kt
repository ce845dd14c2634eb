/*
 * An empty no-argument callback: invoking it has no effect.
 */
package com.brarevia.vprp.ui.home

internal class DownloadAllVoLhDataNoop(
) : () -> Unit {
    override fun invoke() {

    }
}
