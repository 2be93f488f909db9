/*
 * Fragment base that overrides the immersion-bar setup hook with an empty body.
 */
package xfkj.fitpro.base;

import com.gyf.immersionbar.components.SimpleImmersionFragment;

public class BaseFrameFragment extends SimpleImmersionFragment {

  @Override
  public void initImmersionBar() {
  }
}
