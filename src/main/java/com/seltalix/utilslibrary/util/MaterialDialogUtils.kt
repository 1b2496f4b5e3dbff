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
    @JvmStatic
    @JvmOverloads
    fun baseDialog(context: Context, content: String, positiveClick: MaterialDialog.SingleButtonCallback, negativeClick: MaterialDialog.SingleButtonCallback? = null, positiveTest: String = "确定", negativeText: String = "取消") {
        // A missing (or, from Java, null) negativeClick simply dismisses the dialog.
        MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positiveTest)
                .negativeText(negativeText)
                .onPositive(positiveClick)
                .onNegative(negativeClick ?: MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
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
     * 列表dialog: a tap on an item reports it to callback and closes the dialog.
     */
    @JvmStatic
    fun showListDialog(context: Context, items: List<String>, callback: MaterialDialog.ListCallback) {
        MaterialDialog.Builder(context).items(items).itemsCallback(callback).show()
    }

    /**
     * 显示带文字的加载框, held as the one shared loading dialog (closed by closePorgressDialog or
     * cancel).
     */
    @JvmStatic
    fun showPorgressDialog(context: Context, content: String) {
        cancel()
        dialog = MaterialDialog.Builder(context).content(content).progress(true, 0).cancelable(false).show()
    }

    @JvmStatic
    fun closePorgressDialog() {
        cancel()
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
