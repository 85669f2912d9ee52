/*
 * Robolectric tests of MainActivity with the network switched off. They cover its tab titles, the
 * start-up choice between a dialog and a toast that depends on ForSharepre's "mptmyanmar" entry,
 * the update button, the menu, the exit dialog, checkApp, and CreateView's layout. Each test
 * builds its own activity with setupActivity, which takes it to the resumed state, and then reads
 * dialogs, toasts and started intents from Robolectric's shadows.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.ForSharepre;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen and its dialogs, offline so that no page reaches the network. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric creates a fresh application for each test, so this context and its shadowed
     * services belong to one test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // A null active network makes CheckNetwork.isInternetAvailable false, so each
        // OperatorFragment takes its cache branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsThreeOperatorTabs() {
        TabLayout tabs = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.tablayout);
        // waitFor runs the main looper until the count reaches 3 and fails after 15 seconds.
        StandInServer.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Mpt", tabs.getTabAt(0).getText());
        assertEquals("Ooredoo", tabs.getTabAt(1).getText());
        assertEquals("Telenor", tabs.getTabAt(2).getText());
    }

    @Test
    public void offlineStartOpensDialogUntilMptPlansWereCached() {
        Robolectric.setupActivity(MainActivity.class);
        // With nothing saved under "mptmyanmar", the offline start must show a dialog holding the
        // opennet view and no toast.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.opennet).isShown());
        assertNull(ShadowToast.getLatestToast());

        // Clears the recorded latest dialog, so the assertNull below sees only what the second
        // start shows.
        ShadowDialog.reset();
        // This is the same entry that OperatorFragment.onlineget saves; with it, the offline start
        // must toast instead of opening the dialog.
        new ForSharepre(context).save("mptmyanmar");
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void updateOfflineOnlyAsksForTheInternet() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.update).performClick();
        // A toast must appear, since a null text would throw here, but it must not be the reload
        // message, which starts with the tab title such as "Mpt".
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Mpt"));
    }

    @Test
    public void menuAboutOpensAboutActivity() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.showmenu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.menuabout).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Choosing a menu item must also dismiss the menu dialog.
        assertFalse(menu.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // "no" closes the dialog and keeps the activity; "yes" below closes it and finishes the
        // activity.
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkAppTellsWhoseActivityIsOnTop() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
        task.topActivity = new ComponentName(activity, MainActivity.class);
        // checkApp must be true when the top task's activity is this app's MainActivity and false
        // for another package.
        assertTrue(activity.checkApp());
        task.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
        assertFalse(activity.checkApp());
    }

    @Test
    public void createViewShowsItsLayout() {
        CreateView activity = Robolectric.setupActivity(CreateView.class);
        // Checks only that the content frame holds exactly one root view after setup.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
