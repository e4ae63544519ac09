/*
 * An activity whose onCreate only calls the superclass, so it sets no layout of its own.
 */
package com.lanmerix.fdsc.youzijie.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ScrollingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
