/*
 * Gives every home-screen test the same start: before each test Routes is installed so routes the
 * app takes can be checked, and openHome logs a mobile in, launches the splash, taps its skip view
 * and keeps the home that follows in home. The other helpers then read and drive that home and its
 * lists and dialogs. tab needs openHome, or a launch assigned to home, to have run first.
 */
package com.norvotix.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norvotix.education.SplashActivity;
import com.norvotix.testing.AppTest;
import com.norvotix.testing.Routes;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way into the student home for the tests of its screens: log in, start the app, and the
 * helpers to look at and tap what it shows. ARouter's lost routes are recorded (Routes).
 */
public abstract class HomeScreens extends AppTest {

    /**
     * PARENT's account has two students in the data the tests read (101 and 102). NO_STUDENTS's
     * account has none.
     */
    public static final String PARENT = "13800000001";
    public static final String NO_STUDENTS = "13800000004";

    /**
     * Null until openHome or a test assigns it, so tab and the tests' lookups depend on that call.
     */
    protected HomeActivity home;

    @Before
    public void recordRoutes() throws Exception {
        Routes.install();
    }

    /** Logs in and starts the app, which routes a parent to the home. */
    protected HomeActivity openHome(String mobile) throws Exception {
        // Written before the login and the splash launch, so both already see it.
        prefs().putBoolean("isFirst", false);
        loginAs(mobile, 0);
        click(launch(SplashActivity.class, null).findViewById(com.norvotix.education.R.id.skipText));
        // The home is what the skip leads on to, and follow takes it from what the splash started.
        home = follow(HomeActivity.class);
        return home;
    }

    /** Selects a tab of the home's bottom bar; gives the fragment shown under the tag, if any. */
    protected Fragment tab(int position, String tag) {
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Selecting a tab commits its fragment asynchronously, so without settle the lookup below
        // could miss a fragment that is on its way.
        settle();
        // Null when nothing is shown under the tag, which the no-student test relies on.
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static String text(View view) {
        // A view that is not a TextView fails here with ClassCastException.
        return ((TextView) view).getText().toString();
    }

    protected static void awaitCount(RecyclerView list, int count) {
        // The null check covers a list whose adapter is not set yet. Only an exact count ends the
        // wait, so a list that overshoots never passes.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The item view at the position, laying the list out if it has not been. */
    protected static View row(RecyclerView list, int position) {
        // Holders exist only for laid-out positions, and a list built by hand and never attached
        // has none.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last dialog of the type that was shown, or null. */
    protected static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        // Keeps the last match, so a later dialog of the type wins over an earlier one.
        // getShownDialogs also lists dialogs since dismissed, which is why callers check isShowing
        // themselves.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? type.cast(dialog) : found;
        }
        return found;
    }
}
