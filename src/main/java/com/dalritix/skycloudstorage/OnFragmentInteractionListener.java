/*
 * Lets fragments ask their host to switch to a fragment by number or to handle a navigation menu
 * selection.
 */
package com.dalritix.skycloudstorage;

import android.view.MenuItem;

public interface OnFragmentInteractionListener {
    void changeFragment(int i);
    boolean onNavigationItemSelected(MenuItem menuItem);


}
