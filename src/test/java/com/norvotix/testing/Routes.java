/*
 * Checks where the app navigated, whether ARouter started an activity or handed a lost route to
 * the DegradeService. install plants this class in ARouter's Warehouse tables, and onLost keeps
 * the lost postcard in a static field. routedTo or assertNoRoute then consume either that postcard
 * or the next started intent.
 */
package com.norvotix.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Where the app went through ARouter. A route whose screen is in the build starts that activity; a
 * route whose screen is not (yet) in the build is lost, and ARouter hands it to its DegradeService,
 * which this class is once installed. routedTo gives the extras of either.
 */
public class Routes implements DegradeService {

    private static Postcard lost;

    /** Registers this class as ARouter's DegradeService (after ARouter.init, i.e. in a test's @Before). */
    @SuppressWarnings("unchecked")
    public static void install() throws Exception {
        // Clears a lost route left by an earlier test, since the field is static.
        lost = null;
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Routes.class, "/testing/lost", "testing", -1, Integer.MIN_VALUE);
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        // providersIndex is keyed by the service's class name, so a lookup of DegradeService by
        // type finds this meta; routes is keyed by its path, so that path resolves to Routes as
        // well.
        for (String name : new String[]{"providersIndex", "routes"}) {
            Field field = warehouse.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<String, RouteMeta>) field.get(null)).put(name.equals("routes") ? "/testing/lost" : DegradeService.class.getName(), meta);
        }
    }

    /** The extras of the app's last navigation, which must have gone to path. */
    public static Bundle routedTo(String path) {
        // A lost route wins and is cleared here, so a second call falls through to the started
        // activities.
        if (lost != null) {
            Postcard postcard = lost;
            lost = null;
            assertEquals(path, postcard.getPath());
            return postcard.getExtras();
        }
        Postcard route = ARouter.getInstance().build(path);
        // completion fills in the destination class for path, which must match the component of
        // the next started intent.
        LogisticsCenter.completion(route);
        Intent started = AppTest.nextStarted();
        assertNotNull("nothing started for " + path, started);
        assertEquals(route.getDestination().getName(), started.getComponent().getClassName());
        // An empty Bundle rather than null lets callers read extras straight away.
        return started.getExtras() == null ? new Bundle() : started.getExtras();
    }

    /** The app went nowhere. */
    public static void assertNoRoute() {
        assertNull(lost == null ? null : lost.getPath());
        assertNull(AppTest.nextStarted());
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        // Only the last lost postcard is kept; an earlier one not yet read is replaced.
        lost = postcard;
    }

    @Override
    public void init(Context context) {
    }
}
