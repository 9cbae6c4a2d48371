/*
 * Empty ViewModel with no state or methods of its own.
 */
package com.dalritix.skycloudstorage;

import androidx.lifecycle.ViewModel;

public class UseraccountViewModel extends ViewModel {
}
