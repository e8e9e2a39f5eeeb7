/* Stand-in for the component router library (DDComponent): opens "scheme://host/path?query" addresses
 * registered by the modules' AppLikes as activities. */
package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class UIRouter {
    private static final UIRouter INSTANCE = new UIRouter();

    private static final class Route {
        final Class<?> target;
        final Map<String, String> renames = new HashMap<>();

        Route(Class<?> target) {
            this.target = target;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public static UIRouter getInstance() {
        return INSTANCE;
    }

    private static String key(String host, String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return (host == null ? "" : host) + "/" + p;
    }

    /** renames: pairs of (query parameter name, extra key). */
    public synchronized void registerUI(String host, String path, Class<?> target, String... renames) {
        Route route = new Route(target);
        if (renames != null) {
            for (int i = 0; i + 1 < renames.length; i += 2) {
                route.renames.put(renames[i], renames[i + 1]);
            }
        }
        routes.put(key(host, path), route);
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, null);
    }

    public boolean openUri(Context context, String url, Bundle bundle, Integer requestCode) {
        if (context == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        Route route;
        synchronized (this) {
            route = routes.get(key(uri.getHost(), uri.getPath()));
        }
        if (route == null) {
            return false;
        }
        Intent intent = new Intent(context, route.target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                String extra = route.renames.containsKey(name) ? route.renames.get(name) : name;
                Integer number = null;
                try {
                    number = Integer.valueOf(value);
                } catch (NumberFormatException | NullPointerException e) {
                    // not a number: kept as text
                }
                if (number != null) {
                    intent.putExtra(extra, number.intValue());
                } else {
                    intent.putExtra(extra, value);
                }
            }
        }
        if (requestCode != null && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
