package android.support.v7.a.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Resolves a color state list. On API 23 and up the framework does it; below that, a per-Context
 * cache is tried first, then AppCompat inflation, then ContextCompat.
 */
public final class b_2 {

    private static class a_2 {

        final ColorStateList a;

        final Configuration b;

        a_2(ColorStateList colorStateList, Configuration configuration) {
            this.a = colorStateList;
            this.b = configuration;
        }
    }

    private static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    /**
     * Weak keys, so this map does not keep a Context reachable. Each id maps to the list and the
     * configuration it was inflated under.
     */
    private static final WeakHashMap<Context, SparseArray<a_2>> b = new WeakHashMap<>(0);

    /**
     * Lock for b; every read and write of the map and its arrays happens while holding it.
     */
    private static final Object c = new Object();

    public static ColorStateList a(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(id);
        }
        ColorStateList cached = c(context, id);
        if (cached != null) {
            return cached;
        }
        ColorStateList inflated = b(context, id);
        if (inflated != null) {
            a(context, id, inflated);
            return inflated;
        }
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * One reusable TypedValue per thread, so repeated d() calls allocate nothing and threads never
     * share one.
     */
    private static TypedValue a() {
        TypedValue tv = a.get();
        if (tv == null) {
            tv = new TypedValue();
            a.set(tv);
        }
        return tv;
    }

    private static void a(Context context, int id, ColorStateList colorStateList) {
        synchronized (c) {
            SparseArray<a_2> cacheForContext = b.get(context);
            if (cacheForContext == null) {
                cacheForContext = new SparseArray<>();
                b.put(context, cacheForContext);
            }
            // Records the configuration at inflation time so c() can tell when the entry has gone
            // stale.
            cacheForContext.append(id, new a_2(colorStateList, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList b(Context context, int resourceId) {
        // plain color values are left to the framework
        if (d(context, resourceId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resourceId);
        // Any inflation failure is logged and returns null, which sends the caller on to
        // ContextCompat.
        try {
            return AppCompatColorStateListInflater.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static ColorStateList c(Context context, int resId) {
        synchronized (c) {
            SparseArray<a_2> entries = b.get(context);
            if (entries != null && entries.size() > 0) {
                a_2 entry = entries.get(resId);
                if (entry != null) {
                    Configuration configuration = context.getResources().getConfiguration();
                    // Entries are only reused under an equal configuration; a stale entry is
                    // removed and null forces re-inflation.
                    if (entry.b.equals(configuration)) {
                        return entry.a;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    private static boolean d(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = a();
        r.getValue(resId, value, true);
        // 28..31 is TypedValue's color-int range (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT), i.e.
        // a literal color rather than an XML file.
        return value.type >= 28 && value.type <= 31;
    }
}
