/*
 * Main screen of the app: it builds the toolbar, a ViewPager of three operator pages linked to a
 * TabLayout, and schedules a periodic background job through myback. The update button asks the
 * fragment on the visible page to reload its data, but only when CheckNetwork reports a
 * connection. On start without a connection it either toasts or opens the opendia dialog,
 * depending on a stored preference. The menudialog and opendia methods share one dialog field. The
 * back key opens an exit dialog whose yes button loads an interstitial ad into the interstitialAd
 * field, which showinterad reads, and then finishes the activity.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ixvonor.ymtgroup.com.mobileoperatorplan.BackService.OwnSercice;
import ixvonor.ymtgroup.com.mobileoperatorplan.Mydatabase.ForSharepre;

import java.util.List;

import me.tatarka.support.job.JobInfo;
import me.tatarka.support.job.JobScheduler;

public class MainActivity extends AppCompatActivity
       {
    private Toolbar mtool;
    private ViewPager viewPager;
    private MptFragment mptFragment = null;
    /**
     * Holds whichever of the menu dialog or the open dialog was created last; each call to
     * menudialog or opendia replaces it.
     */
    private Dialog dialog;
    private TabLayout tabLayout;
    /**
     * Null until the exit dialog's yes button is pressed, and showinterad is only called from the
     * listener attached after it is assigned.
     */
    private InterstitialAd interstitialAd;
    private ImageView create, update,showmenu;
    private AdRequest adRequest;
    private JobScheduler jobScheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         // Must be assigned before myback runs, because myback schedules through this field.
         jobScheduler = JobScheduler.getInstance(this);
         myback();
        mtool = findViewById(R.id.maintool);

        setSupportActionBar(mtool);
        // setSupportActionBar has just installed mtool, so getSupportActionBar returns the toolbar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tabLayout = findViewById(R.id.tablayout);

        update = findViewById(R.id.update);
        showmenu=findViewById(R.id.showmenu);
        showmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menudialog();
            }
        });
        viewPager = findViewById(R.id.vpager);
        // The update handler casts positions 0, 1 and 2 to MptFragment, OoredooFragment and
        // TelenorFragment, so the adapter has to supply those types in that order.
        PagerAdapter myPagerAdapter = new PagerAdapter(
                getSupportFragmentManager(),getApplicationContext());
        viewPager.setAdapter(myPagerAdapter);

        // Linking the tabs is posted to the TabLayout's message queue, so it runs after onCreate
        // has returned and not during setup.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
      update.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Dispatch goes by the visible page index, and any index other than 0, 1 or 2 makes
              // the button do nothing.
              if(viewPager.getCurrentItem() == 0) {
                  if (CheckNetwork.isInternetAvailable(getApplicationContext())) {

                      // The adapter is asked for the item at the current position, and the cast
                      // fails with ClassCastException if position 0 does not hold an MptFragment.
                      MptFragment fragment = (MptFragment) viewPager.getAdapter().instantiateItem(
                              viewPager, viewPager.getCurrentItem());
                      fragment.onlinegetmpt();
                      // The toast appears right after the reload call returns, so it does not wait
                      // for any work that reload starts.
                      Toast.makeText(getApplicationContext(),"Mpt \u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101a\u1030\u103b\u1001\u1004\u1039\u1038 \u1031\u1021\u102c\u1004\u1039\u103b\u1019\u1004\u1039\u1015\u102b\u101e\u100a\u1039",Toast.LENGTH_SHORT).show();


                  }else{
                      // All three branches show this same toast when there is no connection.
                      Toast.makeText(getApplicationContext(),"\u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101b\u102d\u103d\u101b\u1014\u1039 \u1021\u1004\u1039\u1010\u102c\u1014\u1000\u1039 \u1016\u103c\u1004\u1039\u1037\u1031\u1015\u1038\u1015\u102b",Toast.LENGTH_SHORT).show();
                  }

              }else if(viewPager.getCurrentItem() == 1) {
                  if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                      OoredooFragment fragment = (OoredooFragment) viewPager.getAdapter().instantiateItem(
                              viewPager, viewPager.getCurrentItem());
                      fragment.onlinegetOo();
                      Toast.makeText(getApplicationContext(),"Ooredoo \u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101a\u1030\u103b\u1001\u1004\u1039\u1038 \u1031\u1021\u102c\u1004\u1039\u103b\u1019\u1004\u1039\u1015\u102b\u101e\u100a\u1039",Toast.LENGTH_SHORT).show();

                  }else{
                      Toast.makeText(getApplicationContext(),"\u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101b\u102d\u103d\u101b\u1014\u1039 \u1021\u1004\u1039\u1010\u102c\u1014\u1000\u1039 \u1016\u103c\u1004\u1039\u1037\u1031\u1015\u1038\u1015\u102b",Toast.LENGTH_SHORT).show();
                  }

              }else if(viewPager.getCurrentItem() == 2) {
                  if (CheckNetwork.isInternetAvailable(getApplicationContext())) {
                      TelenorFragment fragment = (TelenorFragment) viewPager.getAdapter().instantiateItem(
                              viewPager, viewPager.getCurrentItem());
                      fragment.onlinegetTe();
                      Toast.makeText(getApplicationContext(),"Telenor \u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101a\u1030\u103b\u1001\u1004\u1039\u1038 \u1031\u1021\u102c\u1004\u1039\u103b\u1019\u1004\u1039\u1015\u102b\u101e\u100a\u1039",Toast.LENGTH_SHORT).show();

                  }else{
                      Toast.makeText(getApplicationContext(),"\u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101b\u102d\u103d\u101b\u1014\u1039 \u1021\u1004\u1039\u1010\u102c\u1014\u1000\u1039 \u1016\u103c\u1004\u1039\u1037\u1031\u1015\u1038\u1015\u102b",Toast.LENGTH_SHORT).show();
                  }

              }
          }
      });

        // The stored "mptmyanmar" value decides the offline response: a toast when it contains
        // "myownkey", otherwise the opendia dialog.
        if(!CheckNetwork.isInternetAvailable(getApplicationContext())){
             ForSharepre forSharepre=new ForSharepre(getApplicationContext());
             String getshareMMPt=forSharepre.getValue("mptmyanmar");
             if(getshareMMPt.contains("myownkey")){
                 Toast.makeText(getApplicationContext(),"\u1031\u1012\u1010\u102c\u1021\u101e\u1005\u1039 \u101b\u101b\u102d\u103d\u101b\u1014\u1039 \u1021\u1004\u1039\u1010\u102c\u1014\u1000\u1039\u1016\u103c\u1004\u1039\u1037\u104d  \u1021\u1015\u1039\u1012\u102d\u1010\u1039\u1000\u102d\u102f \u1014\u102d\u103d\u1015\u1039\u1031\u1015\u1038\u1015\u102b",Toast.LENGTH_SHORT).show();
             }else{
                 opendia();
             }
        }


    }
    // Schedules a persisted background job every 12 hours that needs a network connection
    private void myback() {
        JobInfo.Builder builder= new JobInfo.Builder(100,new ComponentName(this,OwnSercice.class));
        // Job id 100 is fixed, so every onCreate schedules under the same id.
        builder.setPeriodic(AlarmManager.INTERVAL_HALF_DAY).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true);
                // Runs on every onCreate with the same builder settings and job id 100.
                jobScheduler.schedule(builder.build());

    }

    /**
     * Returns false only when the single most recent task's top activity belongs to another
     * package; an empty task list or a top activity from this package gives true.
     */
    public boolean checkApp(){
        ActivityManager activityManager=(ActivityManager)
                getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks=activityManager.getRunningTasks(1);
        if(!tasks.isEmpty()){
            ComponentName componentName=tasks.get(0).topActivity;
            if(!componentName.getPackageName().equals(this.getPackageName())) {
                return false;
            }
        }
        return true;
    }
    /**
     * Called only from onAdLoaded, so the ad is shown just once loading has succeeded; isLoaded
     * guards any other call.
     */
    private void showinterad() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Menu dialog anchored top-right and 100 px down. Its only item opens AboutActivity and closes
     * the dialog. It shares the dialog field with opendia, so opening one drops the reference to
     * the other.
     */
    public void menudialog(){
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.menudialog);

        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes, so only the size, gravity and offset
        // set below differ from the defaults.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width=WindowManager.LayoutParams.WRAP_CONTENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.TOP|Gravity.RIGHT;
        params.y=100;
        // Applied after setContentView so the window already exists with its content when the new
        // layout parameters are set.
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);

        // The view is looked up in the dialog's own layout, so menuabout must exist in
        // R.layout.menudialog.
        TextView tvabout=dialog.findViewById(R.id.menuabout);
        tvabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,AboutActivity.class));
                // Dismissed after starting AboutActivity, so the dialog does not stay open over
                // MainActivity when the user returns.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Shows a cancelable, title-less dialog with the opendia layout in the centre of the screen,
     * and it sets no click handlers.
     */
    public void opendia(){
        dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.opendia);

        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width=WindowManager.LayoutParams.WRAP_CONTENT;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // With CENTER gravity, y=100 moves the dialog 100 px down from the vertical centre rather
        // than from the top edge.
        params.gravity= Gravity.CENTER;
        params.y=100;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);

        TextView tvopennet=dialog.findViewById(R.id.opennet);

        dialog.show();
    }

    /**
     * Does not call super, so the back key never closes the activity by itself; only the yes
     * button calls finish().
     */
    @Override
    public void onBackPressed() {
        final Dialog exitdi=new Dialog(this);
        exitdi.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitdi.setContentView(R.layout.exit);
        // A transparent window background leaves only what the exit layout draws visible, without
        // the default dialog frame.
        exitdi.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnno=exitdi.findViewById(R.id.no);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // "No" just closes the dialog and leaves the activity running.
              exitdi.dismiss();
            }
        });
        Button btnyes=exitdi.findViewById(R.id.yes);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitdi.dismiss();
                // A new ad object and request are built on each yes press, using the ad unit id
                // from the intersti_full string resource.
                interstitialAd = new InterstitialAd(getApplicationContext());
                interstitialAd.setAdUnitId(getString(R.string.intersti_full));
                adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                // The listener is added after loadAd, and onAdLoaded hands off to showinterad.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        showinterad();

                    }
                });
                // finish() is called straight after the ad load is requested and does not wait for
                // onAdLoaded.
                finish();
            }
        });
        exitdi.show();
    }
}
