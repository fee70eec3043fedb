/*
 * LayoutInflater.Factory2 that builds each inflated view itself, so it can swap widget classes and
 * apply a theme. The subclass registers substitutions in registerWidgets, which the constructor
 * calls before any subclass field initialisers have run. onCreateView maps the tag name through
 * those substitutions, resolves bare names against the android.widget, android.view and
 * android.webkit packages, and calls the class's (Context, AttributeSet) constructor through
 * cached reflection. Fragment tags go to the activity and then to its AppCompat delegate instead.
 * The view's style is then stored in a tag and, unless the XML sets themeable to false, the
 * subclass's applyTheme runs on the view and its children.
 */
package com.sydato.chameleon.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.chameleon.R;
import com.sydato.chameleon.Theme;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class ThemeLayoutInflaterFactory<THEME_CLASS extends Theme> implements LayoutInflater.Factory2 {
    /**
     * Package prefixes tried in this order for tag names without a dot.
     */
    private static final String[] androidPrefixes = new String[] { "android.widget.", "android.view.", "android.webkit." };

    private AppCompatActivity activity;
    private THEME_CLASS theme;

    /**
     * Tag name to replacement class name. Android widgets are stored under both their full and
     * their short name.
     */
    private Map<String, String> substitutionMap = new HashMap<>();
    /**
     * Caches that keep the class loader and reflection lookups to one per name or class.
     */
    private Map<String, Class<?>> classMap = new HashMap<>();
    private Map<Class<?>, Constructor> constructorMap = new HashMap<>();

    public ThemeLayoutInflaterFactory(AppCompatActivity activity, THEME_CLASS theme) {
        this.activity = activity;
        this.theme = theme;
        registerWidgets();
    }

    /**
     * A view the subclass marks as a chain breaker is skipped along with its whole subtree. Any
     * other view is themed first, then each child, depth first.
     */
    private void applyTheme(Context context, View view, int defStyleAttr) {
        if (view == null || theme == null){
            return;
        }

        if (shouldBreakThemeChain(view)) {
            return;
        }

        applyTheme(view, theme);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) view);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                applyTheme(context, child, defStyleAttr);
            }
        }

    }

    /**
     * Resolves a theme attribute to the style resource it references, and throws with the
     * attribute's resource name when the theme does not set it.
     */
    private int attrToStyle(Context context, int attr) {

        TypedArray ta = context.obtainStyledAttributes(new int[]{attr});
        int result = ta.getResourceId(0, -1);
        ta.recycle();

        if (result == -1) {
            throw new RuntimeException(
                    "Attr: " + attr + " - " + context.getResources().getResourceName(attr) + " didn't resolve to a valid style! Result: " + result
            );
        }

        return result;

    }

    /**
     * A class that cannot be loaded becomes a RuntimeException, which aborts inflation.
     */
    private Class<?> getClassForName(Context context, String clsName) {
        if (classMap.containsKey(clsName)) {
            return classMap.get(clsName);
        }

        try {
            Class<?> cls = context.getClassLoader().loadClass(clsName);
            classMap.put(clsName, cls);
            return cls;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Requires a public (Context, AttributeSet) constructor, the one XML inflation calls.
     */
    private Constructor getConstructorForClass(Class<?> cls) {
        if (constructorMap.containsKey(cls)) {
            return constructorMap.get(cls);
        }

        try {
            Constructor<?> constructor = cls.getConstructor(new Class[]{Context.class, AttributeSet.class});
            constructorMap.put(cls, constructor);
            return constructor;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    private void setStyleTag(View view, int style) {
        view.setTag(R.id.chameleon_style, style);
    }

    /**
     * 0 means the XML gave no style attribute; otherwise this checks whether the id names an attr
     * rather than a style.
     */
    private boolean styleIsAttr(Context context, int invocationDefStyle) {
        return invocationDefStyle > 0 && "attr".equals(context.getResources().getResourceTypeName(invocationDefStyle));
    }

    /**
     * Example: android.widget.Button is stored, then Button as well, so both tag forms match.
     */
    private void substituteAndroidWidget(String name, String widget) {
        substitutionMap.put(name, widget);
        for (String prefix : androidPrefixes) {
            if (name.indexOf(prefix) == 0) {
                name = name.substring(prefix.length(), name.length());
            }
        }
        substitutionMap.put(name, widget);
    }

    /**
     * Returns the first prefixed name that loads, so TextView becomes android.widget.TextView. If
     * none loads, the bare name is returned unchanged.
     */
    private String tryAndroidClasses(Context context, String name) {
        for (String prefix : androidPrefixes) {
            try {
                context.getClassLoader().loadClass(prefix + name);
                return prefix + name;
            } catch (ClassNotFoundException e) {
                continue;
            }
        }
        return name;
    }

    public abstract void registerWidgets();
    protected abstract void applyTheme(@NonNull View view, THEME_CLASS theme);

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    public void setTheme(THEME_CLASS theme) {
        this.theme = theme;
    }

    /**
     * Returning true stops applyTheme at this view and leaves its children unthemed.
     */
    protected abstract boolean shouldBreakThemeChain(View v);

    /**
     * Called from registerWidgets. name is a tag name and widget the fully qualified class to
     * build in its place.
     */
    protected void substituteWidget(String name, String widget) {
        if (name.startsWith("android.widget.") ||
                name.startsWith("android.webkit.") ||
                name.startsWith("android.view.")
                ) {
            substituteAndroidWidget(name, widget);
        } else {
            substitutionMap.put(name, widget);
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        // A fragment tag names no view class, so reflection is skipped and the activity builds it.
        boolean isFragment = "fragment".equals(name);
        String substitutedName = substitutionMap.containsKey(name)
                ? substitutionMap.get(name)
                : (name.contains(".")
                ? name
                : tryAndroidClasses(context, name));
        // 0 when the tag has no style attribute.
        int invocationDefStyle = attrs.getStyleAttribute();

        View result = null;

        Class<?> cls = !isFragment ? getClassForName(context, substitutedName) : null;
        Constructor constructor = !isFragment ? getConstructorForClass(cls) : null;

        if (constructor != null) {

            try {
                constructor.setAccessible(true);
                result = (View) constructor.newInstance(context, attrs);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException | IllegalArgumentException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }

        }

        // Only fragment tags get here without a view, since a found constructor either returns a
        // view or throws.
        if (result == null) {
            result = activity.onCreateView(name, context, attrs);
        }

        if (result == null) {
            result = activity.getDelegate().createView(parent, name, context, attrs);
        }

        // An attr style is stored as the style it resolves to in the current theme; otherwise the
        // raw value, possibly 0, is stored.
        if (styleIsAttr(context, invocationDefStyle)) {
            setStyleTag(result, attrToStyle(context, invocationDefStyle));
        } else {
            setStyleTag(result, invocationDefStyle);
        }

        // a view whose "themeable" attribute is set to false is left unthemed
        if (attrs.getAttributeBooleanValue(null, "themeable", true)) {
            applyTheme(context, result, invocationDefStyle);
        }

        return result;
    }

}
