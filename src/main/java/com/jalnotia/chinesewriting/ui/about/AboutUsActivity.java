package com.jalnotia.chinesewriting.ui.about;

import android.content.Context;
import android.content.Intent;

import com.jalnotia.chinesewriting.ui.base.BaseActivity;

// PLACEHOLDER: to be written (issue 6)
public class AboutUsActivity extends BaseActivity {
    public static Intent newInstance(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void setUpView() {
    }
}
