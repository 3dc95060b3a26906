package me.liam.support;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the FragmentationX library's SupportFragment (me.liam.support): the fragment type
 * SupportActivity hosts.
 */
public class SupportFragment extends Fragment {
}
