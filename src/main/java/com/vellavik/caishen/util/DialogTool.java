package com.vellavik.caishen.util;

import com.seltalix.utilslibrary.util.MaterialDialogUtils;

/**
 * Dialog helpers kept under their old name; the progress dialog itself is the one held by
 * MaterialDialogUtils.
 */
public class DialogTool {

    private DialogTool() {
    }

    /** Closes the shared progress dialog, if one is showing. */
    public static void closeProgressDialog() {
        MaterialDialogUtils.closePorgressDialog();
    }
}
