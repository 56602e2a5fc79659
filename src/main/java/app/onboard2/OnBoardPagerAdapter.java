/*
 * Supplies ViewPager2 with pages from a list of fragments, kept in the order addFragment received
 * them. The item count is the list size, and position n returns the n-th stored fragment.
 */
package app.onboard2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;

    public OnBoardPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        this.fragments = new ArrayList<>();
    }

    /**
     * No change notification is sent here, so a fragment added after attaching to a ViewPager2 is
     * not reported to it.
     */
    public final void addFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragments.add(fragment);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        // A position outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

}
