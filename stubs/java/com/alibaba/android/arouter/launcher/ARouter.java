// Stand-in for ARouter 1.5.2 (com.alibaba:arouter-api), whose route discovery scans the installed APK's dex files
// and whose navigation calls the old support library. This one loads the route tables of
// com.alibaba.android.arouter.routes by class name for the app's modules and navigates through androidx.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ARouter {
    private static final String TABLES = "com.alibaba.android.arouter.routes.ARouter$$";
    private static final String[] MODULES = {"moduleroom", "modulemain", "moduleuser", "modulemessage", "librarycommon"};
    private static ARouter instance = new ARouter();

    private Context context;
    private final Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providerIndex = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    public static synchronized void init(Application application) {
        // Only a repeat call with the same Application is ignored here, unlike ARouter, which
        // ignores every init after the first.
        if (instance.context == application) {
            return;
        }
        // a new Application (a new process; each Robolectric test) starts with fresh tables and providers
        instance = new ARouter();
        instance.context = application;
        // With a plain TreeMap, a second interceptor with the same priority silently replaces the
        // first, unlike ARouter's own index, which throws on a duplicate priority.
        Map<Integer, Class<? extends IInterceptor>> interceptorIndex = new TreeMap<>();
        for (String module : MODULES) {
            IRouteRoot root = table("Root$$" + module);
            if (root != null) root.loadInto(instance.groups);
            IProviderGroup providerGroup = table("Providers$$" + module);
            if (providerGroup != null) providerGroup.loadInto(instance.providerIndex);
            IInterceptorGroup interceptorGroup = table("Interceptors$$" + module);
            if (interceptorGroup != null) interceptorGroup.loadInto(interceptorIndex);
        }
        for (Class<? extends IInterceptor> type : interceptorIndex.values()) {
            IInterceptor interceptor = create(type);
            interceptor.init(application);
            instance.interceptors.add(interceptor);
        }
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return build(path, path.substring(1, path.indexOf('/', 1)));
    }

    public Postcard build(String path, String group) {
        return new Postcard(path, group, null);
    }

    public Postcard build(Uri uri) {
        String path = uri.getPath();
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)), uri);
    }

    /** The provider registered for this interface, or null when no module provides it. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        RouteMeta meta = providerIndex.get(service.getName());
        return meta == null ? null : (T) provider(meta.getDestination());
    }

    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        ISyringe syringe;
        synchronized (syringes) {
            if (!syringes.containsKey(name)) {
                try {
                    syringes.put(name, (ISyringe) create(Class.forName(name)));
                } catch (ClassNotFoundException e) {
                    syringes.put(name, null);
                }
            }
            syringe = syringes.get(name);
        }
        if (syringe != null) {
            syringe.inject(target);
        }
    }

    public Object navigation(Context from, Postcard postcard, int requestCode, NavigationCallback callback) {
        RouteMeta meta = route(postcard.getPath(), postcard.getGroup());
        if (meta == null) {
            // Without a callback, a lost route just returns null here, unlike ARouter, which then
            // hands it to a DegradeService if the app registers one.
            if (callback != null) callback.onLost(postcard);
            return null;
        }
        postcard.setRoute(meta);
        putUriParams(postcard);
        if (callback != null) callback.onFound(postcard);
        if (meta.getType() == RouteType.PROVIDER) {
            return provider(meta.getDestination());
        }
        if (meta.getType() == RouteType.FRAGMENT) {
            Object fragment = create(meta.getDestination());
            if (fragment instanceof Fragment) {
                ((Fragment) fragment).setArguments(postcard.getExtras());
            }
            return fragment;
        }
        if (postcard.isGreenChannel()) {
            startActivity(from, postcard, requestCode, callback);
        } else {
            // The interceptors run one after another on the calling thread, with no timeout, and
            // the last onContinue starts the activity; ARouter instead runs them on its own thread
            // pool under a timeout.
            intercept(0, postcard, from, requestCode, callback);
        }
        return null;
    }

    private void intercept(int index, Postcard postcard, Context from, int requestCode, NavigationCallback callback) {
        if (index == interceptors.size()) {
            startActivity(from, postcard, requestCode, callback);
            return;
        }
        interceptors.get(index).process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                intercept(index + 1, p, from, requestCode, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (callback != null) callback.onInterrupt(postcard);
            }
        });
    }

    private void startActivity(Context from, Postcard postcard, int requestCode, NavigationCallback callback) {
        Context current = from == null ? context : from;
        Intent intent = new Intent(current, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(current instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && current instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) current, intent, requestCode, postcard.getOptionsBundle());
        } else {
            ContextCompat.startActivity(current, intent, postcard.getOptionsBundle());
        }
        if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
            ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }
        if (callback != null) callback.onArrival(postcard);
    }

    /** A route given as a Uri takes its query parameters as extras, typed by the route's parameter codes. */
    private static void putUriParams(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (uri == null || postcard.getParamsType() == null) {
            return;
        }
        for (Map.Entry<String, Integer> param : postcard.getParamsType().entrySet()) {
            String value = uri.getQueryParameter(param.getKey());
            if (value == null) continue;
            // Only code 0 (boolean) and code 3 (int) are parsed; every other code, long and double
            // included, goes in as the raw string, unlike ARouter, which converts each parameter
            // kind to its own type.
            switch (param.getValue()) {
                case 0: postcard.withBoolean(param.getKey(), Boolean.parseBoolean(value)); break;
                case 3: postcard.withInt(param.getKey(), Integer.parseInt(value)); break;
                default: postcard.withString(param.getKey(), value);
            }
        }
    }

    private synchronized RouteMeta route(String path, String group) {
        RouteMeta meta = routes.get(path);
        if (meta == null && groups.containsKey(group)) {
            IRouteGroup table = create(groups.remove(group));
            table.loadInto(routes);
            meta = routes.get(path);
        }
        return meta;
    }

    private synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            provider = (IProvider) create(type);
            provider.init(context);
            providers.put(type, provider);
        }
        return provider;
    }

    @SuppressWarnings("unchecked")
    private static <T> T table(String name) {
        try {
            return (T) create(Class.forName(TABLES + name));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Class<?> type) {
        try {
            return (T) type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
