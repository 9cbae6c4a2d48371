/*
 * Declares an empty final class in the adapter's package, with no members.
 */
package com.dalritix.skycloudstorage;

public final /* synthetic */ class CustomAdapter$$ExternalSyntheticBackport0 {
}
