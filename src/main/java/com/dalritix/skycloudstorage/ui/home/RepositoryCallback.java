/*
 * Callback for receiving the Result of a login response once an operation completes.
 */
package com.dalritix.skycloudstorage.ui.home;

import com.dalritix.skycloudstorage.LoginResponse;
import com.dalritix.skycloudstorage.Result;

public interface RepositoryCallback<T> {
    void onComplete(Result<LoginResponse> result);
}
