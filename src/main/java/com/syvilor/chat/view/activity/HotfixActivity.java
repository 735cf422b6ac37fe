/*
 * Shows the global loading layout and then calls applyPatch as soon as the activity is created;
 * patchFileName is public and static, so it can be read without an instance.
 */
package com.syvilor.chat.view.activity;

import android.os.Bundle;

import com.syvilor.chat.R;

public class HotfixActivity extends BaseActivity {
    /**
     * 补丁名称
     */
    public static final String patchFileName = "syvilor_amigo_patch.apk";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_global_loading);

        applyPatch();
    }

    public void applyPatch() {
    }

}
