// Stand-in for Google Places' autocomplete widget: the real one needs Google's servers.
// The app only declares a field of this type.
package com.google.android.libraries.places.widget;

import androidx.fragment.app.Fragment;

public class AutocompleteSupportFragment extends Fragment {
}
