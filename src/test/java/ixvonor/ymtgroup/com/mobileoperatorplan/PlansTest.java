package ixvonor.ymtgroup.com.mobileoperatorplan;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.FirebaseHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {
    @Test
    public void onlinePlansShowAsCards() throws Exception {
        StandInServer.startEmpty();
        new FirebaseHolder(RuntimeEnvironment.getApplication(), MyService.DB_URL).saveOnline("Mpt 1", "1000 Ks", "mptmyanmar");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        StandInServer.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Mpt 1", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
