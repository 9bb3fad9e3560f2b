/*
 * Builds StaticLayout instances with a max-lines limit by calling a non-public 13-argument
 * constructor through reflection. ensureInitialized resolves that constructor once and caches it
 * in static fields. create then fills a shared argument array and invokes the cached constructor.
 * Any exception, including a failed lookup, falls back to the public 11-argument constructor. Both
 * methods synchronize on the class, because the argument array and the cached state are shared by
 * all callers.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.talnero.core.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Helper for creating StaticLayout objects with a max lines limit through the hidden constructor.
 * Will fallback to the public constructor if that constructor is not available
 */
public class StaticLayoutCompat {

    /**
     * Stays null if the lookup failed. It is written only during the first ensureInitialized call.
     */
    private static Constructor<StaticLayout> constructor;

    /**
     * A single array, sized to the parameter list, is reused by every create call. That reuse is
     * why create is synchronized: concurrent callers would otherwise overwrite each other's slots.
     */
    private static Object[] constructorArgs;

    /**
     * The FIRSTSTRONG_LTR heuristic is passed in argument slot 6. It can be set even when the
     * constructor lookup later fails.
     */
    private static Object textDirection;

    /**
     * Set in the finally block, so a failed lookup is never retried and every later create call
     * goes straight to the fallback.
     */
    private static boolean initialized;

    public static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }

        try {
            Class<?> textDirectionHeuristicClass;
            Class<?> textDirectionHeuristicsClass;
            // From API 18 the heuristic types are referenced directly. Below that, they are loaded
            // by name and the static field is read reflectively; the object passed to field.get is
            // ignored because the field is static.
            if (Build.VERSION.SDK_INT >= 18) {
                textDirectionHeuristicClass = TextDirectionHeuristic.class;
                textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            } else {
                ClassLoader classLoader = StaticLayoutCompat.class.getClassLoader();
                textDirectionHeuristicClass =
                        classLoader.loadClass("android.text.TextDirectionHeuristic");
                textDirectionHeuristicsClass =
                        classLoader.loadClass("android.text.TextDirectionHeuristics");

                Field field = textDirectionHeuristicsClass.getField("FIRSTSTRONG_LTR");
                textDirection = field.get(textDirectionHeuristicsClass);
            }
            // This order must match the hidden constructor exactly: text, start, end, paint,
            // width, alignment, direction, spacing multiplier, spacing add, include padding,
            // ellipsize mode, ellipsis width, max lines.
            Class<?>[] constructorArgTypes =
                    new Class[]{
                            CharSequence.class,
                            Integer.TYPE,
                            Integer.TYPE,
                            TextPaint.class,
                            Integer.TYPE,
                            Layout.Alignment.class,
                            textDirectionHeuristicClass,
                            Float.TYPE,
                            Float.TYPE,
                            Boolean.TYPE,
                            TextUtils.TruncateAt.class,
                            Integer.TYPE,
                            Integer.TYPE
                    };
            constructor = StaticLayout.class.getDeclaredConstructor(constructorArgTypes);
            // Required because the constructor is not public. Without it, newInstance would throw
            // and every call would take the fallback.
            constructor.setAccessible(true);
            constructorArgs = new Object[constructorArgTypes.length];
        } catch (NoSuchMethodException e) {
            Logger.error("StaticLayoutWithMaxLines",
                    "StaticLayout constructor with max lines " + "not found.", e);
        } catch (ClassNotFoundException e) {
            Logger.error("StaticLayoutWithMaxLines", "TextDirectionHeuristic class not " + "found.", e);
        } catch (NoSuchFieldException e) {
            Logger.error("StaticLayoutWithMaxLines",
                    "TextDirectionHeuristics.FIRSTSTRONG_LTR not " + "found.", e);
        } catch (IllegalAccessException e) {
            Logger.error("StaticLayoutWithMaxLines",
                    "TextDirectionHeuristics.FIRSTSTRONG_LTR not " + "accessible.", e);
        } finally {
            // Marks initialization done whether the lookup succeeded or not.
            initialized = true;
        }
    }

    public static synchronized StaticLayout create(
            CharSequence source,
            int bufstart,
            int bufend,
            TextPaint paint,
            int outerWidth,
            Layout.Alignment align,
            float spacingMult,
            float spacingAdd,
            boolean includePad,
            TextUtils.TruncateAt ellipsize,
            int ellipsisWidth,
            int maxLines) {
        ensureInitialized();
        StaticLayout result;
        try {
            // Each slot follows constructorArgTypes order, and primitives are boxed here for
            // reflection to unbox. If initialization failed, constructorArgs is null, so this
            // first write throws and control goes to the fallback.
            constructorArgs[0] = source;
            constructorArgs[1] = bufstart;
            constructorArgs[2] = bufend;
            constructorArgs[3] = paint;
            constructorArgs[4] = outerWidth;
            constructorArgs[5] = align;
            constructorArgs[6] = textDirection;
            constructorArgs[7] = spacingMult;
            constructorArgs[8] = spacingAdd;
            constructorArgs[9] = includePad;
            constructorArgs[10] = ellipsize;
            constructorArgs[11] = ellipsisWidth;
            constructorArgs[12] = maxLines;
            result = constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            // Used when reflection is unavailable or newInstance throws. This constructor takes no
            // text direction and no line limit, so maxLines is not applied on this path.
            result =
                    new StaticLayout(
                            source,
                            bufstart,
                            bufend,
                            paint,
                            outerWidth,
                            align,
                            spacingMult,
                            spacingAdd,
                            includePad,
                            ellipsize,
                            ellipsisWidth);
        }
        return result;
    }
}
