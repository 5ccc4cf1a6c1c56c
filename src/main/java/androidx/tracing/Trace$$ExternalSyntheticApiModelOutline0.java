/*
 * Holds stateless static helpers, most of which forward their arguments to one Android framework
 * or Material component constructor, getter or setter and return that call's result. No state is
 * shared, so calls may come in any order. Callers pick among the overloads named m by argument
 * types.
 */
package androidx.tracing;

import android.app.Notification;
import android.content.res.loader.ResourcesLoader;
import android.graphics.drawable.Drawable;
import android.media.session.MediaSessionManager;
import android.view.WindowInsets;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;

import java.util.function.Function;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static Notification.DecoratedMediaCustomViewStyle m() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static ResourcesLoader m_2() {
        return new ResourcesLoader();
    }

    public static Drawable m(AppBarLayout appBarLayout) {
        return appBarLayout.getForeground();
    }

    /**
     * Builds the remote user record from the package name, process id and user id as given, with
     * no checks here.
     */
    public static MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static WindowInsets m(android.widget.FrameLayout snackbarBaseLayout) {
        return snackbarBaseLayout.getRootWindowInsets();
    }

    /**
     * Calls apply through the raw Function type, so no generic type check happens here and the
     * caller must cast the Object result.
     */
    public static Object m(Function function, Object argument) {
        return function.apply(argument);
    }

    public static void m_3() {
    }

    public static void m(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void m(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineAmbientShadowColor(color);
    }

    public static void m(NavigationBarItemView navigationBarItemView, boolean enabled) {
        navigationBarItemView.setDefaultFocusHighlightEnabled(enabled);
    }

    /**
     * Passes the four offsets unchanged in left, top, right, bottom order.
     */
    public static void m(SearchBar searchBar, float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        searchBar.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }

    public static void m(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    /**
     * Sets the spot shadow color, where the two-argument BottomAppBar overload of m sets the
     * ambient one.
     */
    public static void m$1(BottomAppBar bottomAppBar, int color) {
        bottomAppBar.setOutlineSpotShadowColor(color);
    }
}
