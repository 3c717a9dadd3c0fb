package androidx.activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * The short name R8 gave lifecycle-viewmodel-ktx's ViewModelKt facade (it is no activity class);
 * kept because two dozen merged lambda calls use it. {@code e} is {@code viewModelScope}.
 */
public final class l_2 {
    private l_2() {
    }

    public static CoroutineScope e(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
