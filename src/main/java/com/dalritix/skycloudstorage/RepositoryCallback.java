/*
 * Callback that is handed a Result holding either data or an exception.
 */
package com.dalritix.skycloudstorage;

interface RepositoryCallback<T> {
    void onComplete(Result<T> result);
}
