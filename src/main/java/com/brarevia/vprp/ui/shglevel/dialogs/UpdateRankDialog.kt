/*
 * Shows a centered dialog for editing the rank of one ApplicationsList entry. The ordinary method
 * UpdateRankDialog, which is not a constructor, stores the context and must be called before
 * showDialog, or mContext!! throws. showDialog fills the field with the current rank. Its update
 * button writes any numeric input back into that same object before calling onUpdateClick, so the
 * caller reads the new value through its own reference.
 */
package com.brarevia.vprp.ui.shglevel.dialogs

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnUpdateRankDialogClickListener
import com.brarevia.vprp.ui.shglevel.models.getrankings.ApplicationsList

class UpdateRankDialog {


    private var mContext: Context? = null

    fun UpdateRankDialog(context: Context) {
        mContext = context
    }

    fun showDialog(applicationData: ApplicationsList, listener: OnUpdateRankDialogClickListener) {

        val dialog = Dialog(mContext!!)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)

        val window = dialog.window
        val wlp = window!!.attributes

        wlp.gravity = Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit and keeps the other flags, so the screen behind the
        // dialog is not darkened.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window.attributes = wlp
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)


        val dialog_txt = dialog.findViewById<TextView>(R.id.dialog_txt)
        val edt_rank = dialog.findViewById<EditText>(R.id.edt_rank)
        val btn_cancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btn_update = dialog.findViewById<Button>(R.id.btn_update)


        // This throws if entApplRank is null.
        edt_rank.setText(applicationData.entApplRank!!.toString())


        btn_update.setOnClickListener {
            dialog.dismiss()
            // The typed rank is kept on the application the caller passed in; text that is not a
            // number leaves the rank as it was.
            edt_rank.text.toString().toIntOrNull()?.let { applicationData.entApplRank = it }
            listener.onUpdateClick()

        }

        // Cancel leaves the rank unchanged.
        btn_cancel.setOnClickListener {
            dialog.dismiss()
            listener.onCancelClick()
        }

        dialog.show()
    }


}
