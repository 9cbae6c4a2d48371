/*
 * An activity class that declares no members and only inherits AppCompatActivity behaviour.
 */
package com.dalritix.skycloudstorage;

import androidx.appcompat.app.AppCompatActivity;

public class MyAccountActivity extends AppCompatActivity {
}
