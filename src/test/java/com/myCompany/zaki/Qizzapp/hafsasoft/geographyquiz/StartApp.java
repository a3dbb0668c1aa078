/*
 * Finds the app's launcher entries through the package manager and starts them as a launcher
 * would. Tests therefore only reach screens the manifest exposes with a MAIN/LAUNCHER filter.
 * launch chooses the entry for a class and runs it through Robolectric setup. start does the same
 * for every entry and prints its label, any toast shown while starting, and the visible texts.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Starts the app the way a launcher does, under Robolectric: each MAIN/LAUNCHER entry of the
 * manifest, resolved through the package manager, then prints what its screen shows. Run with
 * mvn -q test -Dtest=StartApp. The tests start their screens through launch() too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static List<ResolveInfo> launcherEntries() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities declared with the LAUNCHER category in this package are returned. A
        // screen without that entry makes launch throw.
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    }

    static Activity startEntry(ActivityInfo entry) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(entry.packageName, entry.name);
        try {
            // The class is loaded by the entry's name. setup takes the activity through create,
            // start and resume, so its views are filled before get returns.
            return Robolectric.buildActivity(Class.forName(entry.name).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen of the launcher entry that names the given class. */
    static <T extends Activity> T launch(Class<T> screen) {
        for (ResolveInfo entry : launcherEntries()) {
            // Matches on the full class name only.
            if (entry.activityInfo.name.equals(screen.getName())) {
                return screen.cast(startEntry(entry.activityInfo));
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    static void printTexts(View view, StringBuilder out) {
        // Empty texts are left out. Children are visited depth first in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() {
        for (ResolveInfo entry : launcherEntries()) {
            // Cleared so that the toast printed belongs to this entry, not to one started earlier.
            ShadowToast.reset();
            Activity screen = startEntry(entry.activityInfo);
            StringBuilder out = new StringBuilder(entry.activityInfo.name + " ("
                    + entry.loadLabel(screen.getPackageManager()) + ")\n");
            if (ShadowToast.getTextOfLatestToast() != null) {
                out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
            // Starts from the content root, so only the activity's own layout is printed.
            printTexts(screen.findViewById(android.R.id.content), out);
            System.out.println(out);
        }
    }
}
