/*
 * Activity that only inflates the create_view layout when it is created and adds no behaviour of
 * its own.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class CreateView extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_view);
    }
}
