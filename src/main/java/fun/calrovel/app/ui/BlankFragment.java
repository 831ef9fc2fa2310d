/*
 * Fragment that adds no members to the base Fragment class.
 */
package fun.calrovel.app.ui;

import androidx.fragment.app.Fragment;

public final class BlankFragment extends Fragment {



}
