/*
 * Empty screen that the splash opens whenever it does not open a web action.
 */
package xyz.brasarix.hongbao.activities;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
