/*
 * Replacement for the "changeskin" library (com.zhy.changeskin), which no registry serves: with
 * only the members the app calls. Views tagged "skin:<resource name>:<background|textColor|src>"
 * take the resource <name>_<skin> when a skin other than "default" is chosen, else <name>.
 */
package com.zhy.changeskin;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private final List<Activity> activities = new ArrayList<>();
    private String suffix = "default";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
        View decor = activity.getWindow().peekDecorView();
        if (decor != null) injectSkin(decor);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void changeSkin(String skin) {
        // The chosen skin is kept only in memory, so each start of the app begins again with
        // "default"; the library also saves the chosen suffix in its preferences and restores it
        // at start.
        suffix = skin == null || skin.isEmpty() ? "default" : skin;
        for (Activity activity : new ArrayList<>(activities)) {
            View decor = activity.getWindow().peekDecorView();
            if (decor != null) injectSkin(decor);
        }
    }

    public void injectSkin(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            String[] parts = ((String) tag).split(":");
            if (parts.length == 3) apply(view, parts[1], parts[2]);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) injectSkin(group.getChildAt(i));
        }
    }

    private void apply(View view, String name, String attr) {
        Resources res = view.getResources();
        String pkg = view.getContext().getPackageName();
        for (String type : new String[]{"color", "drawable"}) {
            int id = "default".equals(suffix) ? 0 : res.getIdentifier(name + "_" + suffix, type, pkg);
            if (id == 0) id = res.getIdentifier(name, type, pkg);
            if (id == 0) continue;
            if ("textColor".equals(attr) && view instanceof TextView) {
                ((TextView) view).setTextColor(res.getColorStateList(id, null));
            } else if ("src".equals(attr) && view instanceof ImageView) {
                ((ImageView) view).setImageResource(id);
            } else if ("background".equals(attr)) {
                view.setBackgroundResource(id);
            }
            return;
        }
    }
}
