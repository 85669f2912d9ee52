/*
 * Started service that connects to a Firebase realtime database at DB_URL and listens for value
 * changes on the "Mymassage" child. On each change it rebuilds a list of DataModle objects from
 * the children and treats the last one as the latest message. If that message's check value
 * differs from the "checkid" value stored through ForSharepre, it posts a notification with its
 * title and description and then saves that check value. A static reference to the latest service
 * instance gives the listener its Context. onBind returns null, so the service can only be
 * started, not bound.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.ForSharepre;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.DataModle;

import java.util.ArrayList;
import java.util.Random;

public class MyService extends Service {
    // The database URL; the system property db.url points a run or test at another server.
    static  final String  DB_URL=System.getProperty("db.url", "https://app-database.example/");
    /**
     * Reassigned on every onStartCommand and used as the Context for Firebase and ForSharepre
     * inside the listener.
     */
    static  Service service;
    /**
     * Overwritten for every child, and the list keeps each new object, so the field ends holding
     * the last message.
     */
    DataModle m;
    Firebase firebase;
    /**
     * Kept so a later onStartCommand can detach the previous listener before attaching a new one.
     */
    ValueEventListener listener;
    public MyService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service=this;
        // The Android context is set before the Firebase reference is built.
        Firebase.setAndroidContext(service);
        firebase=new Firebase(DB_URL);
        // Keeps the local copy of this location updated even while no listener is reading it.
        firebase.keepSynced(true);

        // A repeated start replaces the listener of the one before.
        if (listener != null){
            firebase.child("Mymassage").removeEventListener(listener);
        }
        firebase.child("Mymassage").addValueEventListener(listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ArrayList<DataModle> messages=new ArrayList<>();
                // Children are added in the snapshot's iteration order, and the code below treats
                // the last one as the newest message.
                for(DataSnapshot ds: dataSnapshot.getChildren()){
                    m=new DataModle();
                    // Each field deserializes the child again, so every child is converted three
                    // times.
                    m.setTitle(ds.getValue(DataModle.class).getTitle());
                    m.setDescri(ds.getValue(DataModle.class).getDescri());
                    m.setCheck(ds.getValue(DataModle.class).getCheck());
                    messages.add(m);
                }
                // Notify only when the latest message differs from the last one shown
                if(!messages.isEmpty() && !new ForSharepre(service).getValue("checkid").equals(messages.get(messages.size()-1).getCheck())){
                    sendNotification(messages.get(messages.size()-1).getDescri(),messages.get(messages.size()-1).getTitle());
                    // Saved after notifying, so the next data change with the same latest message
                    // does not notify again.
                    new ForSharepre(service).savemessage(messages.get(messages.size()-1).getCheck());
                }

            }

            // Cancellations are ignored, and the listener stays registered.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
        // Returns the start mode that Service's default onStartCommand chooses.
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendNotification(String messageBody, String title) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire once, and CLEAR_TOP removes any activities
        // above an existing MainActivity when it opens.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.mylogocopy)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Each notification gets a random id, so new messages normally appear next to earlier ones
        // instead of replacing them.
        notificationManager.notify(new Random().nextInt() /* ID of notification */, notificationBuilder.build());
    }
}
