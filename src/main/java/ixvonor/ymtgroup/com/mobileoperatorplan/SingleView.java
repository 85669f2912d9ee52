/*
 * Detail screen filled once in onCreate; PlansTest starts it with the intent a tapped card sends.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Detail screen of one plan, from the "title" and "descri" extras.
 */
public class SingleView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the lookups below find no views; a missing extra gives
        // null, which shows as empty text.
        setContentView(R.layout.single_view);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.descri)).setText(getIntent().getStringExtra("descri"));
    }
}
