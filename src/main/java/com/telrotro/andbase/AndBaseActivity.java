package com.telrotro.andbase;

import android.support.v7.app.AppCompatActivity;

/**
 * 所有Activity的基础类
 */
public class AndBaseActivity extends AppCompatActivity {
}
