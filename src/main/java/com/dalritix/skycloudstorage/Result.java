/*
 * A closed result type: the private constructor lets only the nested Success, which carries data,
 * and Error, which carries an exception, extend it.
 */
package com.dalritix.skycloudstorage;

public abstract class Result<T> {
    private Result() {
    }

    // Success sub-class
    public final static class Success<T> extends Result<T> {
        public Success(T data) {
            this.data = data;
        }

        public T data;
    }

    // Error sub-class
    public final static class Error<T> extends Result<T> {
        public Error(Exception exception) {
            this.exception = exception;
        }

        public Exception exception;
    }
}
