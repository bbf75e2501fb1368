/*
 * Resolves a color state list resource for a Context, sending API 23 and later to the framework
 * and otherwise trying a per-Context cache, then AppCompat XML inflation, then ContextCompat. On a
 * cache miss, getColorStateList calls inflateColorStateList, and addColorStateListToCache stores a
 * non-null result with the Configuration current at that moment. The map and its per-Context
 * SparseArrays are shared static state, touched only under colorStateCacheLock. A lookup drops any
 * entry whose stored Configuration no longer equals the Context's current one. isColorInt reuses
 * one TypedValue per thread to tell a literal color from an XML resource.
 */
package android.support.v7.content.res;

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
public final class AppCompatResources {

    /**
     * Pairs an inflated list with the Configuration it was inflated under. Both fields are final,
     * so an entry never changes after it is made, and a stale entry is removed rather than
     * updated.
     */
    private static class ColorStateListCacheEntry {

        final ColorStateList value;

        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.value = colorStateList;
            this.configuration = configuration;
        }
    }

    /**
     * Holds each thread's TypedValue for getTypedValue; it is empty on every thread until that
     * thread's first call.
     */
    private static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();

    /**
     * Weak keys, so this map does not keep a Context reachable. Each id maps to the list and the
     * configuration it was inflated under.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateCaches = new WeakHashMap<>(0);

    /**
     * Lock for colorStateCaches; every read and write of the map and its arrays happens while holding it.
     */
    private static final Object colorStateCacheLock = new Object();

    /**
     * Only a successful inflation is cached. A plain color, or XML that fails to parse, goes to
     * ContextCompat on every call and is never stored.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the Context resolves the list itself, and the cache is neither read nor
            // filled.
            return context.getColorStateList(id);
        }
        ColorStateList cached = getCachedColorStateList(context, id);
        if (cached != null) {
            return cached;
        }
        ColorStateList inflated = inflateColorStateList(context, id);
        if (inflated != null) {
            // Cached before returning, so the next call under an equal configuration skips XML
            // parsing.
            addColorStateListToCache(context, id, inflated);
            return inflated;
        }
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * One reusable TypedValue per thread, so repeated isColorInt() calls allocate nothing and threads never
     * share one.
     */
    private static TypedValue getTypedValue() {
        TypedValue tv = typedValues.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValues.set(tv);
        }
        return tv;
    }

    private static void addColorStateListToCache(Context context, int id, ColorStateList colorStateList) {
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> cacheForContext = colorStateCaches.get(context);
            // The per-Context array is created lazily with the first entry for that Context.
            if (cacheForContext == null) {
                cacheForContext = new SparseArray<>();
                colorStateCaches.put(context, cacheForContext);
            }
            // Records the configuration at inflation time so getCachedColorStateList() can tell when the entry has gone
            // stale.
            cacheForContext.append(id, new ColorStateListCacheEntry(colorStateList, context.getResources().getConfiguration()));
        }
    }

    /**
     * Returns null both for a color literal and for XML that fails to inflate; getColorStateList
     * treats the two cases alike.
     */
    private static ColorStateList inflateColorStateList(Context context, int resourceId) {
        // plain color values are left to the framework
        if (isColorInt(context, resourceId)) {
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

    /**
     * Reads the cache and may change it, so it runs under the lock. A Context with no array, an
     * empty array or a missing id all give null.
     */
    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateCaches.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    Configuration configuration = context.getResources().getConfiguration();
                    // Entries are only reused under an equal configuration; a stale entry is
                    // removed and null forces re-inflation.
                    if (entry.configuration.equals(configuration)) {
                        return entry.value;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    /**
     * Resolves resId while following references (the true argument), then tests whether the final
     * value's type lies in the color-integer range.
     */
    private static boolean isColorInt(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // Overwrites this thread's shared TypedValue, so its type must be read before any later
        // call on the same thread reuses it.
        r.getValue(resId, value, true);
        // A literal color rather than an XML file.
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
}
