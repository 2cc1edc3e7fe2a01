// Stand-in for EaseUI's BaseActivity: the activity the IM screens extend (a support FragmentActivity);
// back(View) is the click handler of their back views.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

public class BaseActivity extends FragmentActivity {

    public void back(View view) {
        finish();
    }
}
