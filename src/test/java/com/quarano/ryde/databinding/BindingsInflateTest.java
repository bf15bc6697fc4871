/*
 * Finds the generated view binding classes by file name in the compiled classes folder named by
 * the system property classes.dir, loads each by reflection and calls its static
 * inflate(LayoutInflater). Every failure is collected rather than thrown, so one run reports all
 * broken layouts together and the test fails only at the end.
 */
package com.quarano.ryde.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every view binding in the build inflates its layout: each view it binds is found, of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the bindings need no app state
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The AppTheme wrapper lets theme attributes that the layouts reference resolve during
        // inflation, which the bare application context cannot do.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.quarano.ryde.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        File dir = new File(System.getProperty("classes.dir"), "com/quarano/ryde/databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // its layout holds the side menu <fragment>, which needs a signed-in member and an
            // activity: MainActivity inflates it in the sign-in and session tests
            if (!name.endsWith("Binding.class") || name.equals("BaseActivityWithMenuDrawerBinding.class")) continue;
            Class<?> type = Class.forName("com.quarano.ryde.databinding." + name.replace(".class", ""));
            count++;
            try {
                // Reflection wraps any exception thrown inside inflate in an
                // InvocationTargetException, which the catch below handles. A missing inflate
                // method or a failed cast is not caught and fails the test at once.
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                // getFields gives only public fields, here the views the binding holds, and a null
                // means the layout lacked that view.
                for (Field field : type.getFields()) {
                    Object view = field.get(binding);
                    if (view == null) {
                        failures.add(type.getSimpleName() + "." + field.getName() + " is null");
                    }
                }
                assertTrue(binding.getRoot() instanceof View);
            } catch (InvocationTargetException e) {
                // The innermost cause is kept because inflation errors wrap the real reason, such
                // as a missing class or attribute.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // Guards against a silent pass when the folder holds no bindings.
        assertTrue("no bindings found", count > 0);
        assertTrue(failures.size() + " of " + count + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
