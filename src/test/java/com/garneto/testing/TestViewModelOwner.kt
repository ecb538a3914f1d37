package com.garneto.testing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Owner whose store already holds the given view models under their default keys, so `hiltViewModel()` (which
 *  needs a Hilt activity to create one) finds them. Provide it as `LocalViewModelStoreOwner` around the screen. */
class TestViewModelOwner(vararg models: ViewModel) : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    init {
        for (model in models) ViewModelProvider(viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = model as T
        })[model.javaClass]
    }
}
