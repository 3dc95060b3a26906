package me.liam.support;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the FragmentationX library's SupportActivity (me.liam.support), which Maven Central
 * does not serve: an AppCompatActivity with the members this app calls.
 */
public class SupportActivity extends AppCompatActivity {

    /** Shows the fragment as the first one in the container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, toFragment).commitNow();
    }
}
