package app.base;

import androidx.lifecycle.ViewModel;

/** The screens' view models' base (PaletteViewModel, SyneBexViewModel): a plain ViewModel. */
public abstract class BaseViewModel extends ViewModel {
}
