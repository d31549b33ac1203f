package com.calrilin;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown inside the app's activities.
 */
public abstract class BaseFragment extends Fragment {
}
