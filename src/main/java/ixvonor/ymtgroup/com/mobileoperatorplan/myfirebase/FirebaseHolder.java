/*
 * Uses a Firebase Realtime Database location, through the com.firebase.client SDK, to write plans
 * and messages and to mirror one operator's plan list into the local SQLite table and the
 * RecyclerView. The short constructor sets up only the Firebase reference, for writes. The long
 * one also stores the context, list view, progress bar and operator that refreshData needs. On
 * each remote change, refreshData clears the matching local table and then rebuilds it, along with
 * the list, from the snapshot.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.DatabaseHolder;
import ixvonor.ymtgroup.com.mobileoperatorplan.SingleView;

import java.util.ArrayList;

public class FirebaseHolder {
    String DB_URL;
    Context c;
    RecyclerView rv;
    ArrayList<DataModle> plans=new ArrayList<>();
    Myadapter adapter;
    private  String operator;
    private DatabaseHolder databaseHolder;
    private ProgressBar progressBar;
    /**
     * This constructor leaves c, rv, progressBar, operator and databaseHolder null, so only
     * saveOnline and savesms can be used after it.
     */
    public FirebaseHolder(Context c, String dbUrl) {
        Firebase.setAndroidContext(c);
        DB_URL = dbUrl;
        // keepSynced(true) keeps this location in the SDK's local cache even when no listener is
        // attached.
        fire = new Firebase(DB_URL);
        fire.keepSynced(true);
    }

    public FirebaseHolder(Context c,String dbUrl, RecyclerView rv, ProgressBar progressBar, String operator) {
        this.progressBar = progressBar;
        this.c = c;
        DB_URL = dbUrl;
        this.rv=rv;
        this.operator = operator;
        databaseHolder = new DatabaseHolder(c);
        Firebase.setAndroidContext(c);
        fire = new Firebase(DB_URL);
        fire.keepSynced(true);

    }
    /**
     * Both constructors set this reference to the database URL.
     */
    Firebase fire;
        /**
         * push() adds a child under a new unique key, so each call adds an entry and never
         * overwrites one. An operator that matches none of the three substrings writes nothing.
         */
        public void saveOnline(String title, String descri, String operator){
        DataModle m= new DataModle();
        m.setTitle(title);
        m.setDescri(descri);
        if (operator.contains("mptmyanmar")){
            fire.child("Mptmyanmar").push().setValue(m);
        }else if (operator.contains("ooredoo")){
            fire.child("Ooredoo").push().setValue(m);
        }else if (operator.contains("telenor")){
            fire.child("Telenor").push().setValue(m);
        }
    }
    /**
     * Stores a message under "Mymassage", with the check value saved beside the title and the
     * text.
     */
    public void savesms(String title, String message, String check){
        DataModle m= new DataModle();
        m.setTitle(title);
        m.setDescri(message);
        m.setCheck(check);
        fire.child("Mymassage").push().setValue(m);
    }
    /**
     * addValueEventListener fires once with the current data and again on every later change until
     * it is removed. Each call to this method adds one more listener. The stored operator field
     * picks the node, and the first substring match wins.
     */
    public void refreshData(){
        if (operator.contains("mptmyanmar")){
            fire.child("Mptmyanmar").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The table is emptied before getUpdates refills it, so the local copy matches
                    // the snapshot and not an older one plus new rows.
                    databaseHolder = new DatabaseHolder(c);
                    databaseHolder.databaseOpen();
                    databaseHolder.delete();
                    databaseHolder.databaseClose();
                    getUpdates(dataSnapshot,"mptmyanmar");
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    // When the read is denied or cancelled, the spinner is hidden and the SDK's
                    // error text is shown.
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(c,firebaseError.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }else if (operator.contains("ooredoo")){
            // Same flow as the Mpt branch, but for the Ooredoo node and table.
            fire.child("Ooredoo").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    databaseHolder = new DatabaseHolder(c);
                    databaseHolder.databaseOpen();
                    databaseHolder.deleteOo()    ;
                    databaseHolder.databaseClose();
                    getUpdatesOore(dataSnapshot,"ooredoo");
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(c,firebaseError.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }else if (operator.contains("telenor")){
            // Same flow as the Mpt branch, but for the Telenor node and table.
            fire.child("Telenor").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    databaseHolder = new DatabaseHolder(c);
                    databaseHolder.databaseOpen();
                    databaseHolder.deleteTe()    ;
                    databaseHolder.databaseClose();
                    getUpdatesTele(dataSnapshot,"telenor");
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(c,firebaseError.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
    /**
     * Copies each child into the list and the Mpt table, opening and closing the database for each
     * row. Only a non-empty snapshot sets a new adapter and hides the progress bar. An empty one
     * clears the cards of an earlier adapter and shows a toast.
     */
    private void getUpdates(DataSnapshot dataSnapshot,String operator) {
        // The previous adapter holds this same list object, so clearing it empties that adapter's
        // data as well.
        plans.clear();

        for (DataSnapshot ds :dataSnapshot.getChildren())
        {
            DataModle m = new DataModle();
            // getValue deserializes the child again on each call, so each child is converted four
            // times per pass.
            m.setTitle(ds.getValue(DataModle.class).getTitle());
            m.setDescri(ds.getValue(DataModle.class).getDescri());

            databaseHolder.databaseOpen();
            databaseHolder.databaseInsert(ds.getValue(DataModle.class).getTitle(),ds.getValue(DataModle.class).getDescri());
            databaseHolder.databaseClose();

            plans.add(m);
        }
        if (plans.size()>0){
            adapter = new Myadapter(c,plans,operator);
            rv.setAdapter(adapter);
            adapter.setOnCustomClick(new Newitem());
            progressBar.setVisibility(View.INVISIBLE);
        }else  {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(c,"No data",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Mirrors getUpdates step for step, but writes to the Ooredoo table through databaseInsertOo.
     */
    private void getUpdatesOore(DataSnapshot dataSnapshot,String operator) {
        plans.clear();

        for (DataSnapshot ds :dataSnapshot.getChildren())
        {
            DataModle m = new DataModle();
            m.setTitle(ds.getValue(DataModle.class).getTitle());
            m.setDescri(ds.getValue(DataModle.class).getDescri());

            databaseHolder.databaseOpen();
            databaseHolder.databaseInsertOo(ds.getValue(DataModle.class).getTitle(),ds.getValue(DataModle.class).getDescri());
            databaseHolder.databaseClose();

            plans.add(m);
        }
        if (plans.size()>0){
            adapter = new Myadapter(c,plans,operator);
            rv.setAdapter(adapter);
            adapter.setOnCustomClick(new Newitem());
            progressBar.setVisibility(View.INVISIBLE);
        }else  {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(c,"No data",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Mirrors getUpdates step for step, but writes to the Telenor table through databaseInsertTe.
     */
    private void getUpdatesTele(DataSnapshot dataSnapshot,String operator) {
        plans.clear();

        for (DataSnapshot ds :dataSnapshot.getChildren())
        {
            DataModle m = new DataModle();
            m.setTitle(ds.getValue(DataModle.class).getTitle());
            m.setDescri(ds.getValue(DataModle.class).getDescri());

            databaseHolder.databaseOpen();
            databaseHolder.databaseInsertTe(ds.getValue(DataModle.class).getTitle(),ds.getValue(DataModle.class).getDescri());
            databaseHolder.databaseClose();

            plans.add(m);
        }
        if (plans.size()>0){
            adapter = new Myadapter(c,plans,operator);
            rv.setAdapter(adapter);
            adapter.setOnCustomClick(new Newitem());
            progressBar.setVisibility(View.INVISIBLE);
        }else  {
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(c,"No data",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Opens SingleView from the stored context, passing the tapped card's text as the extras
     * "title" and "descri".
     */
    private class Newitem implements Myadapter.OnCustomClick{
        @Override
        public void onCustomItemClick(View v, String title, String descri) {
            Intent intent = new Intent(c, SingleView.class);
            intent.putExtra("title", title);
            intent.putExtra("descri", descri);
            c.startActivity(intent);
        }
    }
}
