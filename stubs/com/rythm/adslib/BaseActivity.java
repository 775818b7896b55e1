// Stand-in for the ad library com.rythm.adslib: its base activity adds nothing here.
package com.rythm.adslib;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
