package me.liam.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Stand-in for the FragmentationX library's SupportFragment (me.liam.support): the fragment type
 * SupportActivity hosts, with the navigation members the screens call, done over FragmentManager.
 */
public class SupportFragment extends Fragment {

    /** Shows the fragment over this one, in this one's container; this one is hidden until it pops. */
    public void start(SupportFragment toFragment, boolean addToBackStack) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction()
                .hide(this).add(getId(), toFragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /** Goes back to the fragment this one was started from; a root fragment stays. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Puts the fragments in a container of this one, showing the one at showPosition. */
    public void loadMultipleRootFragments(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            transaction.add(containerId, toFragments[i]);
            if (i != showPosition) transaction.hide(toFragments[i]);
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Shows the given child fragment and hides its siblings. */
    public void showHideAllFragment(SupportFragment showFragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == showFragment) transaction.show(fragment);
            else transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
