package com.seltalix.utilslibrary.util

import android.app.Dialog
import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.seltalix.utilslibrary.R

/**
 * Holds at most one loading dialog, shared by all callers.
 */
object MaterialDialogUtils {
    /**
     * 加载框
     */
    private var dialog: Dialog? = null


    /**
     * 基础dialog
     * @param context Context
     * @param content String
     * @param positiveClick MaterialDialog.SingleButtonCallback
     * @param negativeClick MaterialDialog.SingleButtonCallback
     */
    fun baseDialog(context: Context, content: String, positiveClick: MaterialDialog.SingleButtonCallback, negativeClick: MaterialDialog.SingleButtonCallback = MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() }, positiveTest: String = "确定", negativeText: String = "取消") {
        // negativeClick defaults to simply dismissing the dialog.
        MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positiveTest)
                .negativeText(negativeText)
                .onPositive(positiveClick)
                .onNegative(negativeClick)
                .show().show()
    }

    /**
     * 基础dialog
     * @param context Context
     * @param content Int
     * @param positiveClick MaterialDialog.SingleButtonCallback
     * @param negativeClick MaterialDialog.SingleButtonCallback
     * @param positiveTest Int
     * @param negativeText Int
     */
    fun baseDialog(context: Context, content: Int, positiveClick: MaterialDialog.SingleButtonCallback, negativeClick: MaterialDialog.SingleButtonCallback = MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() }, positiveTest: Int = R.string.sure, negativeText: Int = R.string.cancle) {
        MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positiveTest)
                .negativeText(negativeText)
                .onPositive(positiveClick)
                .onNegative(negativeClick)
                .show()
    }

    fun showCustomView(context: Context, view: View) {
        // false means the custom view is not wrapped in a scroll view.
        MaterialDialog.Builder(context).customView(view, false).show()

    }


    /**
     * 显示加载框
     *
     * @param context Context
     */
    fun show(context: Context) {
        // Any earlier loading dialog is dismissed first, so repeated show() calls never stack
        // dialogs.
        cancel()
        dialog = Dialog(context, R.style.LoadingDialog)
        dialog?.setContentView(R.layout.dialog_loading)
        // Back press and outside touches cannot close it; call cancel() to remove it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    /**
     * 取消加载框
     */
    fun cancel() {
        // Does nothing when no dialog is held.
        dialog?.dismiss()
        // Clearing the field drops the dialog and the Context it holds.
        dialog = null
    }
}
