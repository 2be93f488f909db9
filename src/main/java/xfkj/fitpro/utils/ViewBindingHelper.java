/*
 * Builds a ViewBinding by reflection. The binding class is read from the caller's generic
 * superclass, and its static inflate method is then invoked.
 */
package xfkj.fitpro.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class ViewBindingHelper {
    public static <VB extends ViewBinding> VB onCreateViewBinding(Object object, LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return onCreateViewBinding(object, inflater, null, false);
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB onCreateViewBinding(Object object, LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        try {
            // The caller's direct superclass must be parameterized with the binding class as its
            // first type argument. If it is not, the cast throws ClassCastException, which is
            // caught, and null is returned.
            ParameterizedType parameterizedType = (ParameterizedType) object.getClass().getGenericSuperclass();
            Class<VB> type = (Class<VB>) parameterizedType.getActualTypeArguments()[0];
            Method method = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The receiver is null because the generated inflate is static. An exception thrown
            // inside inflate surfaces as InvocationTargetException.
            return (VB) method.invoke(null, inflater, viewGroup, attachToParent);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
