/*
 * Tests the operator pages end to end. Plans written to StandInServer must show on their own tabs,
 * open in SingleView and be copied into the three SQLite tables. An empty node must give a "No
 * data" toast and clear shown cards, update must reload the visible tab, the cache upgrade must
 * leave empty tables, and offline pages must show rows inserted straight into the cache. The
 * helpers page and assertDetailShows drive the ViewPager and the card click, with
 * StandInServer.waitFor letting the main looper deliver Firebase events.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.firebase.client.Firebase;

import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.DatabaseHolder;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.DataModle;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.FirebaseHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The operator tabs against the stand-in server, and offline from the SQLite cache. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    /**
     * Operator keys in tab order, so index i matches PagerAdapter position i.
     */
    private static final String[] OPERATORS = {"mptmyanmar", "ooredoo", "telenor"};
    private final Context context = RuntimeEnvironment.getApplication();

    /** The card list of page i, once it shows a card. */
    private static RecyclerView page(MainActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.vpager);
        pager.setCurrentItem(i);
        // For a page it already holds, FragmentPagerAdapter returns the existing fragment found by
        // its tag, so this view is the one the pager shows.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        // Blocks until at least one card is bound; a page that never gets a card fails after 15
        // seconds.
        StandInServer.waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Taps the first card and opens the detail screen that it asks for. */
    private static void assertDetailShows(MainActivity activity, RecyclerView list, String title) {
        // Robolectric records started activities but does not launch them, so the test builds
        // SingleView from the recorded intent.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SingleView detail = Robolectric.buildActivity(SingleView.class, intent).setup().get();
        assertEquals(title, ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The data used here always sets the description to the title plus " text".
        assertEquals(title + " text", ((TextView) detail.findViewById(R.id.descri)).getText().toString());
    }

    private static String title(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void onlinePlansShowOnTheirTabsAndFillTheCache() throws Exception {
        StandInServer.startEmpty();
        FirebaseHolder holder = new FirebaseHolder(context, MyService.DB_URL);
        for (String operator : OPERATORS) {
            // Example: for "ooredoo" this writes the title "ooredoo plan" and the text "ooredoo
            // plan text".
            holder.saveOnline(operator + " plan", operator + " plan text", operator);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Set<Integer> cardColours = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            RecyclerView list = page(activity, i);
            assertEquals(1, list.getChildCount());
            assertEquals(OPERATORS[i] + " plan", title(list));
            // The cast requires a plain ColorDrawable background; a set of three colours means
            // each tab uses a different one.
            cardColours.add(((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        }
        assertEquals(3, cardColours.size());
        // Page 2 is the Telenor page in PagerAdapter's order.
        assertDetailShows(activity, page(activity, 2), "telenor plan");

        DatabaseHolder cache = new DatabaseHolder(context);
        cache.databaseOpen();
        // The three queries are read in tab order, to match OPERATORS.
        List<List<DataModle>> tables = List.of(cache.dataquary(), cache.dataquaryOo(), cache.dataquaryTe());
        cache.databaseClose();
        for (int i = 0; i < 3; i++) {
            assertEquals(1, tables.get(i).size());
            // Showing the online plans must also have cached them, one row per operator table.
            assertEquals(OPERATORS[i] + " plan text", tables.get(i).get(0).getDescri());
        }
    }

    @Test
    public void emptyNodeSaysNoDataAndClearsShownCards() throws Exception {
        StandInServer.startEmpty();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With an empty database, the first page toasts "No data" before anything is saved.
        StandInServer.waitFor(() -> ShadowToast.showedToast("No data"));
        new FirebaseHolder(context, MyService.DB_URL).saveOnline("Mpt plan", "Mpt plan text", "mptmyanmar");
        RecyclerView list = page(activity, 0);
        // The plans saved for "mptmyanmar" are deleted at the node "Mptmyanmar", spelled as here;
        // the page's listener must then clear its card.
        new Firebase(MyService.DB_URL).child("Mptmyanmar").setValue(null);
        StandInServer.waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void updateReloadsTheVisibleTab() throws Exception {
        StandInServer.startEmpty();
        new FirebaseHolder(context, MyService.DB_URL).saveOnline("Ooredoo plan", "Ooredoo plan text", "ooredoo");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        page(activity, 1);
        activity.findViewById(R.id.update).performClick();
        // The toast must start with "Ooredoo ", which shows that update acted on the visible page
        // 1 rather than on page 0.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ooredoo "));
        // page waits again, so the reloaded list must show a card.
        assertEquals("Ooredoo plan", title(page(activity, 1)));
    }

    @Test
    public void cacheUpgradeRecreatesItsTables() {
        // MyDataBase is an inner class, so it is created through a DatabaseHolder instance.
        DatabaseHolder.MyDataBase helper = new DatabaseHolder(context).new MyDataBase(context);
        // onUpgrade is called by hand from version 1 to 2; afterwards the Telenor table must exist
        // and be empty.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        DatabaseHolder cache = new DatabaseHolder(context);
        cache.databaseOpen();
        assertEquals(0, cache.dataquaryTe().size());
        cache.databaseClose();
    }

    @Test
    public void offlineTabsShowCachedPlans() {
        // The network is switched off before setup, so every page takes OperatorFragment's
        // DatabaseAdapter branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DatabaseHolder cache = new DatabaseHolder(context);
        cache.databaseOpen();
        // One row per table, inserted directly, with the plain, Oo and Te methods for the three
        // tabs.
        cache.databaseInsert("Mpt cached", "Mpt cached text");
        cache.databaseInsertOo("Ooredoo cached", "Ooredoo cached text");
        cache.databaseInsertTe("Telenor cached", "Telenor cached text");
        cache.databaseClose();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String[] titles = {"Mpt cached", "Ooredoo cached", "Telenor cached"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], title(page(activity, i)));
        }
        // Cached cards must open the same detail screen as online ones.
        assertDetailShows(activity, page(activity, 0), "Mpt cached");
    }
}
