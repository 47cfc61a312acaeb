// Stand-in for xUtils 2 (not served by any registry): the members this app calls.
// inject fills every field annotated @ViewInject(id) with findViewById(id), looked up in the
// Activity or in the given view. Fields of the object's class and of its own superclasses are
// filled (framework classes are skipped); as in xUtils, a missing id leaves the field as it was,
// a view of another type is logged and skipped.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View view) {
        Class<?> type = handler.getClass();
        while (type != null && !isFrameworkClass(type)) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View parent = view;
                if (inject.parentId() != 0) {
                    parent = view.findViewById(inject.parentId());
                }
                View found = parent == null ? null : parent.findViewById(inject.value());
                if (found == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, found);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // As in xUtils, a view of the wrong type is logged and the field left as is.
                    Log.e("ViewUtils", "cannot inject " + field, e);
                }
            }
            type = type.getSuperclass();
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}
