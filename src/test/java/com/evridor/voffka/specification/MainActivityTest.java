package com.evridor.voffka.specification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWhoseStandardFillsTheProfiles() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Spinner gost = activity.findViewById(R.id.spinnergost);
        Spinner profile = activity.findViewById(R.id.spinnerprofile);

        gost.setSelection(7);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ГОСТ 8509-93", gost.getSelectedItem());
        assertEquals(EqualAngleSteelTable.designations.length, profile.getCount());
        assertEquals("L 20x3", profile.getItemAtPosition(0));

        gost.setSelection(4);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ГОСТ 8240-97", gost.getSelectedItem());
        assertEquals("5У", profile.getItemAtPosition(0));
    }
}
