/*
 * Holds a dialog listener and its class name, saving only the name under "key" in a Bundle. After
 * restoreState the name is set but the listener is null; scanForListener then fills it from an
 * object, or from one of its fields, whose runtime class name matches.
 */
package com.hy.syma.dialog;

import android.os.Bundle;

import java.lang.reflect.Field;

public class ListenerHolder {

    private BaseDialogFragment.DialogListener listener;
    private String listenerClassName;

    private boolean isPendingRestore() {
        return listenerClassName != null && listener == null;
    }

    public BaseDialogFragment.DialogListener getListener() {
        return listener;
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            listenerClassName = bundle.getString("key");
        }
    }

    public void scanForListener(Object obj) {
        if (obj == null) return;

        // Acts only while a restored name waits for a listener; once one is set, later scans
        // return here.
        if (!isPendingRestore()) {
            return;
        }

        if (obj instanceof BaseDialogFragment.DialogListener && obj.getClass().getName().equals(listenerClassName)) {
            setListener((BaseDialogFragment.DialogListener) obj);
            return;
        }

        // Only fields declared by the object's own class are read, not inherited ones; the loop
        // goes on after a match, so the last matching field wins.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                field.setAccessible(true);
                Object o = field.get(obj);
                if (o instanceof BaseDialogFragment.DialogListener && o.getClass().getName().equals(listenerClassName)) {
                    setListener((BaseDialogFragment.DialogListener) field.get(obj));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveState(Bundle bundle) {
        if (bundle != null) {
            bundle.putString("key", listenerClassName);
        }
    }

    public void setListener(BaseDialogFragment.DialogListener listener) {
        this.listener = listener;
        this.listenerClassName = listener == null ? null : listener.getClass().getName();
    }
}
