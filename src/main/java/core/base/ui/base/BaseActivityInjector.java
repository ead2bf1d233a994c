/*
 * Declares one method that injects dependencies into any BaseActivity, whatever its type
 * arguments.
 */
package core.base.ui.base;

public interface BaseActivityInjector {
  void injectBaseActivityVoid(BaseActivity<?, ?> baseActivity);
}
