/*
 * Hosts the SNS 24 screen by placing a new Sns24Fragment over the whole content area on a fresh
 * start.
 */
package com.example.cuida;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.cuida.ui.sns24.Sns24Fragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment itself, so adding
        // only without saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Sns24Fragment()).commit();
        }
    }
}
