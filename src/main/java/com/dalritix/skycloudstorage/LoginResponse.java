/*
 * An empty public class with no fields, methods or constructors.
 */
package com.dalritix.skycloudstorage;

public class LoginResponse {
}
