/*
 * Gives the parent's untyped binding a type: createBinding defers to inflateBinding, and
 * getBinding casts the parent's binding back to VB.
 */
package base;

import androidx.viewbinding.ViewBinding;

/**
 * The other version's screens' base, on top of app.ads2.BaseActivity (locale, system bars): binds
 * the screen's own binding type, then sets the views up, then observes the view model, then
 * fills the ads.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends app.ads2.BaseActivity {

    public abstract VB inflateBinding();

    @Override
    public ViewBinding createBinding() {
        return inflateBinding();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VB getBinding() {
        // The cast is unchecked. Because of erasure, a wrong type fails with ClassCastException
        // where the caller uses the result, not here.
        return (VB) super.getBinding();
    }

    @Override
    public void initViews() {
        // Each step is a no-op hook unless a subclass overrides it, so a subclass only fills in
        // the steps it needs.
        setupViews();
        setupCamera();
        setupListeners();
        observeViewModel();
        onInitComplete();
        updateNativeAd();
        loadBannerAd();
    }

    public void setupViews() {
    }

    public void setupCamera() {
    }

    public void setupListeners() {
    }

    public void observeViewModel() {
    }

    public void onInitComplete() {
    }

    public void updateNativeAd() {
    }

    public void loadBannerAd() {
    }
}
