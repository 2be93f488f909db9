/*
 * Supplies a ViewPager with a list of fragments and optional tab titles through
 * FragmentPagerAdapter. The three-argument constructor goes through setFragments, which removes
 * every fragment already held, runs that removal at once, then swaps in the new list and asks the
 * pager to refresh. The two-argument constructor only stores the list and leaves titles null.
 * getCount and getItem both read the same list, so it must never be null.
 */
package xfkj.fitpro.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

  List fragments;
  private List titles;

  public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleStrList) {
    super(fm);
    // Starting from an empty list lets setFragments run its removal step with nothing to remove.
    fragments = new ArrayList();
    titles = titleStrList;
    setFragments(fm, fragmentList, titleStrList);
  }

  public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
    super(fm);
    new ArrayList<>();
    fragments = fragmentList;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int i) {
    return (Fragment) fragments.get(i);
  }

  @SuppressWarnings("unchecked")
  @Override
  public CharSequence getPageTitle(int position) {
    if (!CollectionUtils.isEmpty(titles)) {
      // position must be a valid index into titles; if titles is shorter than the fragment list,
      // this throws for the later pages.
      return (CharSequence) titles.get(position);
    } else {
      // A null or empty titles list gives every page an empty label instead of failing.
      return "";
    }
  }

  // Removes the previously attached fragments before switching to the new list
  public void setFragments(
      FragmentManager fm,
      List<Fragment> fragments, List<String> titleStrList) {
    titles = titleStrList;
    if (this.fragments != null) {
      FragmentTransaction ft = fm.beginTransaction();
      for (Fragment f : (List<Fragment>) this.fragments) {
        ft.remove(f);
      }
      ft.commitAllowingStateLoss();
      // Runs the queued removals now, so they are finished before notifyDataSetChanged makes the
      // pager build pages from the new list.
      fm.executePendingTransactions();
    }
    this.fragments = fragments;
    notifyDataSetChanged();
  }
}
