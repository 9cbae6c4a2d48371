/*
 * Declares a ViewModel with no state or methods of its own.
 */
package com.dalritix.skycloudstorage.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
