/*
 * Loads one operator's saved plans from the local SQLite tables and shows them in a RecyclerView,
 * where a tap on a card opens SingleView. The constructor does all of the work in order: it picks
 * a table, opens the database, reads every row, closes the database, then builds a Myadapter,
 * attaches the click handler and hides the progress bar.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import ixvonor.ymtgroup.com.mobileoperatorplan.SingleView;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.DataModle;
import ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase.Myadapter;

import java.util.ArrayList;

public class DatabaseAdapter {
        Context c;
        ArrayList<DataModle> plans;
        RecyclerView rv;
        Myadapter adapter;
    private  String operator;
    private DatabaseHolder databaseHolder;
    private ProgressBar progressBar;
    public DatabaseAdapter(Context c, RecyclerView rv,ProgressBar progressBar,String operator) {
        this.progressBar = progressBar;
        this.c = c;
        this.rv=rv;
        this.operator = operator;
        databaseHolder = new DatabaseHolder(c);
        // The operator is tested by substring, and the first match wins, so a value such as
        // "mptmyanmar_x" reads the Mpt table.
        if (operator.contains("mptmyanmar")){
            databaseHolder.databaseOpen();
            plans = (ArrayList<DataModle>) databaseHolder.dataquary();
            databaseHolder.databaseClose();
        }else  if (operator.contains("ooredoo")){
            databaseHolder.databaseOpen();
            plans = (ArrayList<DataModle>) databaseHolder.dataquaryOo();
            databaseHolder.databaseClose();
        }else  if (operator.contains("telenor")){
            databaseHolder.databaseOpen();
            plans = (ArrayList<DataModle>) databaseHolder.dataquaryTe();
            databaseHolder.databaseClose();
        }

        // If no substring matched, plans is still unassigned when it reaches the adapter.
        adapter = new Myadapter(c,plans,operator);
        rv.setAdapter(adapter);
        adapter.setOnCustomClick(new Newitem());
        progressBar.setVisibility(View.INVISIBLE);

    }
    /**
     * Sends the tapped card's title and description to SingleView as the extras "title" and
     * "descri".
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
