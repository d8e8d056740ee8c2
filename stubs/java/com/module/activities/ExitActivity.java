// Stand-in for the maker's exit screen module (not served): asks whether to leave the app.
package com.module.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.module.R;

public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_activity_exit);

        // Exit: report RESULT_OK to the caller and close every activity of this task.
        findViewById(R.id.btnStubExitConfirm).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finishAffinity();
        });
        // Cancel: back to the caller with RESULT_CANCELED.
        findViewById(R.id.btnStubExitCancel).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
