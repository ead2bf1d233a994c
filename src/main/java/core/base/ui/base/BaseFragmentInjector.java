package core.base.ui.base;

public interface BaseFragmentInjector {
  void injectBaseActivityVoid(BaseActivity<?, ?> baseActivity);
}
