/*
 * Runs the app against StandInServer and prints the tab strip and the cards of the first list it
 * finds to standard output. The server is started before setup because the operator pages may
 * attach Firebase listeners while the activity is created. The main looper is then run until three
 * tabs exist and the list shows cards or a "No data" toast has appeared.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (README): the stand-in server, then MainActivity under Robolectric, and prints
 * what its main screen shows. Not one of the tests: it runs only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        StandInServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        RecyclerView list = activity.findViewById(R.id.list);
        StandInServer.waitFor(() -> tabs.getTabCount() == 3
                && (list.getChildCount() > 0 || ShadowToast.showedToast("No data")));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Example: with tab 0 selected, the lines read "[Mpt]", " Ooredoo " and " Telenor ".
            boolean visible = tabs.getSelectedTabPosition() == i;
            System.out.println((visible ? "[" : " ") + tabs.getTabAt(i).getText() + (visible ? "]" : " "));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            System.out.println("  " + ((TextView) card.findViewById(R.id.title)).getText() + ": "
                    + ((TextView) card.findViewById(R.id.descri)).getText());
        }
        // An empty list means the wait ended on the toast, so its text is printed instead.
        if (list.getChildCount() == 0) {
            System.out.println("  " + ShadowToast.getTextOfLatestToast());
        }
    }
}
