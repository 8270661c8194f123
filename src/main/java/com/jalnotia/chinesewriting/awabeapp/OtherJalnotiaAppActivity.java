package com.jalnotia.chinesewriting.awabeapp;

import android.app.Activity;

// PLACEHOLDER: to be written (issue 6)
public class OtherJalnotiaAppActivity extends Activity {
}
