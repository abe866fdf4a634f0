// Stand-in for the image picker's BaseActivity (net.yazeed44 fork, not served): the AppCompatActivity its screens extend.
package net.yazeed44.imagepicker.ui;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
