package com.jalnotia.chinesewriting.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;

/**
 * The app's name, version and description. A BaseActivity like the other screens of ui: it shows
 * no ads, so its close path starts nothing.
 */
public class AboutUsActivity extends BaseActivity {
    public static Intent newInstance(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setUpView() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txtVersion)).setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // Not reached: the package of this very app is always found.
        }
    }
}
