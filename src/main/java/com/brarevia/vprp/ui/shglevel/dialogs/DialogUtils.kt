/*
 * Builds two kinds of dialogs from a context given at construction. openAlertDialog at once shows
 * a non-cancelable alert titled with the app name, and each of its two buttons closes it and then
 * reports the choice to an OnDialogButtonClickListener. That method uses the context passed to it,
 * not the stored one. openDialog only prepares an untitled, bottom-aligned dialog from a layout id
 * with the stored context and returns it unshown, so the caller must wire up its views and call
 * show().
 */
package com.brarevia.vprp.ui.shglevel.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnDialogButtonClickListener

class DialogUtils constructor(mContext: Context) {

    private val mContext: Context

    init {
        this.mContext = mContext
    }

    fun openAlertDialog(
        context: Context,
        message: String?,
        positiveBtnText: String?,
        negativeBtnText: String?,
        listener: OnDialogButtonClickListener
    ) {
        // Because cancelable is set to false below, back presses and outside taps do nothing, so
        // the two buttons are the only way out, and each dismisses before calling the listener.
        val alertDialogBuilder = AlertDialog.Builder(context)
        //Setting the positive button
        alertDialogBuilder.setPositiveButton(
            positiveBtnText
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
            listener.onPositiveButtonClicked()
        }
        //Setting the negative button in the alertDialog
        alertDialogBuilder.setNegativeButton(
            negativeBtnText
        ) { dialogInterface, i ->
            //Handling the negative click
            dialogInterface.dismiss()
            listener.onNegativeButtonClicked()
        }
        //Setting title for the alertDialog
        alertDialogBuilder.setTitle(context.resources.getString(R.string.app_name))
        //Setting the message for the dialog
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
        //Making the alertDialog non-cancelable.
        alertDialogBuilder.setCancelable(false)
        val alert = alertDialogBuilder.create()
        //Showing the alertDialog box
        alert.show()
    }

    fun openDialog(layoutId: Int): Dialog {
        val mDialog: Dialog = Dialog(mContext)
        // This must run before setContentView, since Android rejects window features once content
        // has been set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setContentView(layoutId)
        mDialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        mDialog.window!!.setGravity(Gravity.BOTTOM)
        mDialog.setCancelable(true)
        mDialog.setCanceledOnTouchOutside(false)
        return mDialog
    }
}
