// Stand-in for the host part of ARouter's route loading: on a phone ARouter finds the generated
// route classes by scanning the app's dex (or a build plugin fills loadRouterMap); Robolectric has
// no dex, so this shadow registers the generated classes found on the class path.
package com.cydatro.stubs;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;

@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static void loadRouterMap() throws Exception {
        URL url = LogisticsCenter.class.getClassLoader().getResource(ROUTES);
        String[] names = url == null ? new String[0] : new File(url.toURI()).list();
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : names) {
            // Root, Providers and Interceptors classes; groups are loaded through the roots.
            if (name.endsWith(".class") && !name.contains("$$Group$$")) {
                // ARouter's register also marks routes as loaded by plugin, so its init skips the
                // dex scan, as with the build plugin.
                register.invoke(null, ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
