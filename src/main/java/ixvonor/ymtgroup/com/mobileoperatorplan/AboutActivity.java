/*
 * Shows the about layout when the activity is created and does nothing more.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen that says what the app is.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
