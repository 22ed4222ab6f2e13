/*
 * Helpers that read and fill views the way the money tests see a screen. They lay out a window so
 * lists build rows, read and type text by id, and walk the view tree for visible texts, a given
 * text or a view type. They also climb to a list row and format cents the way the screens show
 * yuan. The tree walks skip any view that is not VISIBLE, together with all its children.
 */
package com.example.wby.facaizhu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Test support: reading and filling a screen's views as a user does. */
public final class Screens {
    /**
     * Private constructor, so the class holds static helpers only.
     */
    private Screens() {
    }

    /** Measures and lays out the window at the display's size, so that lists get their rows. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // EXACTLY specs force the root to the full display size, so RecyclerViews get room and
        // bind the rows that fit.
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static String text(Activity activity, int id) {
        // Casts to TextView, so an id naming another view type throws ClassCastException, and an
        // id not found throws NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole text directly, with no key events, so text watchers see a single change.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The visible, non-empty texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        collect(view, list);
        return list;
    }

    private static void collect(View view, List<String> list) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside it are never
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) list.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are walked depth first in index order, so the list follows the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), list);
        }
    }

    /** The first visible TextView under view showing exactly text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly; the first match in depth-first, child-index order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The loop above stops at the direct child of a RecyclerView; a view with no RecyclerView
        // above it climbs until the cast or getParent fails.
        return view;
    }

    /** The first visible view of the type under view, or null. */
    public static View firstShown(View view, Class<?> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // isInstance also matches subclasses, so asking for RecyclerView finds any subclass of it.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static RecyclerView recycler(View view) {
        // Returns null when no visible RecyclerView is under view.
        return (RecyclerView) firstShown(view, RecyclerView.class);
    }

    /** The names on a tab host's tabs (Robolectric keeps the indicators as the host's children). */
    public static List<String> tabNames(View tabHost) {
        List<String> names = new ArrayList<>();
        ViewGroup host = (ViewGroup) tabHost;
        for (int i = 0; i < host.getChildCount(); i++) {
            // Children without an R.id.name view are skipped, so only tab indicators add names.
            TextView name = (TextView) host.getChildAt(i).findViewById(R.id.name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Cents as the screens show yuan: two decimals, "0" for none. */
    public static String yuan(long cents) {
        // movePointLeft turns cents into yuan and setScale(2) fixes two decimals: 10000 gives
        // "100.00", 5 gives "0.05" and -5000 gives "-50.00", while 0 returns "0" before any
        // formatting.
        return cents == 0 ? "0" : new BigDecimal(cents).movePointLeft(2).setScale(2).toString();
    }
}
