/*
 * Shows the help screen from the activity_help layout and does nothing else.
 */
package com.evridor.voffka.specification;

import android.app.Activity;
import android.os.Bundle;

public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
