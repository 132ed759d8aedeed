/*
 * Shows the activity_test layout and registers a click listener on its btn_download_apk button
 * when the activity is created.
 */
package com.privatro.sff.view.init;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.privatro.sff.R;

public class TestADActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        Button downloadButton = findViewById(R.id.btn_download_apk);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
