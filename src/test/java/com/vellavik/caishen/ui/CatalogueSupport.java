package com.vellavik.caishen.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Small helpers of the Catalogue tests: finding fragments, their lists and rows. */
final class CatalogueSupport {
    private CatalogueSupport() {
    }

    /** The first fragment of the class, searched through the child fragments too. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The row view of the named product in a list fragment (laid out tall enough to hold every row). */
    static android.view.View row(Fragment list, String name) {
        return item(((stay4it.widgets.pull.PullRecycler) list.getView()).getmRecyclerView(), names(list).indexOf(name));
    }

    /** The item view at the position, the list laid out large enough to hold every item. */
    static android.view.View item(android.support.v7.widget.RecyclerView rv, int position) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first list fragment of the class on the screen that shows the named product. */
    static <T extends Fragment> T listWith(FragmentManager fm, Class<T> type, String name) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && names(f).contains(name)) return type.cast(f);
            T child = f.isAdded() ? listWith(f.getChildFragmentManager(), type, name) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The next activity the screen started of the given class, skipping others. */
    static android.content.Intent started(android.app.Activity from, Class<?> type) {
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static boolean hasField(Class<?> c, String name) {
        for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) return true;
        return false;
    }

    /** The names of the products a list fragment shows (its mDataList). */
    @SuppressWarnings("unchecked")
    static List<String> names(Fragment list) {
        List<String> names = new ArrayList<>();
        try {
            Class<?> c = list.getClass();
            while (!hasField(c, "mDataList")) c = c.getSuperclass();
            Field f = c.getDeclaredField("mDataList");
            f.setAccessible(true);
            List<Object> data = (List<Object>) f.get(list);
            if (data != null) for (Object p : data) names.add((String) p.getClass().getMethod("getName").invoke(p));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return names;
    }
}
