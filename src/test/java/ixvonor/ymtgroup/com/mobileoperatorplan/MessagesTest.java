/*
 * Tests the periodic job and MyService's notifications of new messages. The job tests read the
 * pending job back from the platform JobScheduler, which works because the compat stubs pass
 * scheduling on to it. The message test writes messages to an emptied StandInServer through
 * FirebaseHolder.savesms and runs MyService. It checks that only the newest message is posted and
 * that its third value is saved under "checkid", so a second run posts nothing and only a newer
 * message adds a notification.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import ixvonor.ymtgroup.com.mobileoperatorplan.BackService.OwnSercice;
import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.ForSharepre;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.FirebaseHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background job and MyService's notifications of new messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startSchedulesThePersistedJob() {
        Robolectric.setupActivity(MainActivity.class);
        // 100 is the job id that MainActivity must schedule under; getPendingJob gives null for
        // any other id, and the next line then fails.
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100);
        assertEquals(OwnSercice.class.getName(), job.getService().getClassName());
        // 43200000 ms is 12 hours: 43200000 / 3600000 = 12.
        assertEquals(43200000, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertTrue(job.isPeriodic() && job.isPersisted());
    }

    @Test
    public void jobStartsMyServiceAndFinishes() {
        OwnSercice job = Robolectric.setupService(OwnSercice.class);
        // The cast picks the platform overload, so the call goes through the stub's final
        // onStartJob, which wraps null in a compat JobParameters before OwnSercice sees it.
        assertTrue(job.onStartJob((JobParameters) null));
        assertEquals(MyService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // OwnSercice must have called jobFinished; the stub passes that call to the platform
        // method whose call the shadow records.
        assertTrue(shadowOf(job).getIsJobFinished());
    }

    /** Starts MyService and waits until the messages it listens to have reached it. */
    private static void runMyService() {
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        AtomicBoolean seen = new AtomicBoolean();
        // A one-shot read of the same node is used as a marker: once it is answered on the main
        // looper, MyService's data has been delivered as well.
        new Firebase(MyService.DB_URL).child("Mymassage").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen.set(true);
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        StandInServer.waitFor(seen::get);
    }

    @Test
    public void myServiceNotifiesOnceForEachNewestMessage() throws Exception {
        // Empties the whole database, so messages left by earlier tests cannot count as the
        // newest.
        StandInServer.startEmpty();
        FirebaseHolder holder = new FirebaseHolder(context, MyService.DB_URL);
        holder.savesms("Old", "old text", "1");
        holder.savesms("New", "new text", "2");
        runMyService();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two saved messages give one notification: only the one with check "2" is posted.
        assertEquals(1, posted.size());
        assertEquals("New", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("new text", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("2", new ForSharepre(context).getValue("checkid"));

        // The second run finds the same newest check as the saved "checkid", so the count stays at
        // 1.
        runMyService();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // The service is not run again here, so the second notification shows that its listener is
        // still attached and reacts to check "3".
        holder.savesms("Newer", "newer text", "3");
        StandInServer.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
    }
}
