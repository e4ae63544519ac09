/*
 * Account screen using the shared signin layout, titled by its label.
 */
package com.lanmerix.fdsc.signin.ui;

public class CheckLocalAccActivity extends SigninActivity {
}
