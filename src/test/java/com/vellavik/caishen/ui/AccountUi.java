/*
 * Helpers shared by the Account tests for waiting on toasts, filling fields and finding fragments.
 */
package com.vellavik.caishen.ui;

import static com.vellavik.caishen.TestServer.until;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Small steps the Account* tests share: toasts, typing, fragments. */
final class AccountUi {
    private AccountUi() {
    }

    static void toast(String text) throws Exception {
        // Waits until the latest toast has exactly this text; an earlier toast with the same text
        // also satisfies it.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the first top-level fragment of the type and fails the test if there is none;
     * fragments inside child managers are not searched.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
