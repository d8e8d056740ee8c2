// Stand-in for the maker's common-module privacy policy screen (not served): shows the "url" extra
// as a link; it loads nothing from the network.
package com.common.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.module.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_activity_privacy_policy);
        setTitle(R.string.stub_privacy_policy_title);

        String url = getIntent() != null ? getIntent().getStringExtra("url") : null;
        TextView urlView = findViewById(R.id.tvStubPrivacyUrl);
        if (TextUtils.isEmpty(url)) {
            urlView.setText(R.string.stub_privacy_policy_no_url);
        } else {
            // autoLink="web" in the layout turns the address into a tappable link.
            urlView.setText(url);
        }
    }
}
