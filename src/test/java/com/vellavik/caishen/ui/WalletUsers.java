package com.vellavik.caishen.ui;

import com.vellavik.caishen.TestServer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** For the Wallet* tests: the texts and rows of the list screens. */
final class WalletUsers {

    /** Lays the screen out (lists make their rows then) and gives the texts of the views with this id. */
    static List<String> texts(Activity activity, int id) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (View view : TestServer.all(decor, id)) if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        return out;
    }

    /** The list row that shows this text in the view with this id. */
    static View row(Activity activity, int id, String text) {
        texts(activity, id);
        return find(activity.getWindow().getDecorView(), id, text);
    }

    private static View find(View view, int id, String text) {
        if (view.getParent() instanceof RecyclerView && view instanceof ViewGroup) {
            View shown = view.findViewById(id);
            return shown instanceof TextView && text.equals(((TextView) shown).getText().toString()) ? view : null;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) return found;
            }
        return null;
    }

    /** The stay4it list screens' title bar (built in code, without an id). */
    static View titleBar(Activity activity) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }
}
