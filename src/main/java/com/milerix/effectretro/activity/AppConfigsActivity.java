/*
 * Camera settings screen that ties each control to a key in the default SharedPreferences. Three
 * switches and two spinners start from the current value that DefaultAssets reports, and every
 * change is written back under the matching DefaultAssets key. bindSwitch and bindSpinner do the
 * wiring; the back button only finishes the screen.
 */
package com.milerix.effectretro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.milerix.effectretro.R;

import unnamed.DefaultAssets;

/**
 * Settings of the camera: shutter sound, mirror, picture orientation and flip, and the largest
 * picture size.
 */
public class AppConfigsActivity extends BaseActivity {
    /**
     * Picture rotations offered, in degrees.
     */
    private static final Integer[] ORIENTATIONS = {0, 90, 180, 270};
    /**
     * Choices offered for the largest picture size.
     */
    private static final Integer[] MAX_SIZES = {1024, 2048, 4096};

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_configs);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        bindSwitch(R.id.shutterSoundSwitch, DefaultAssets.KEY_SHUTTER_SOUND, DefaultAssets.isShutterSoundEnabled(this));
        bindSwitch(R.id.mirrorSwitch, DefaultAssets.KEY_MIRROR, DefaultAssets.shouldMirror(this));
        bindSwitch(R.id.pictureFlipSwitch, DefaultAssets.KEY_PICTURE_FLIP, DefaultAssets.getPictureFlip(this));
        bindSpinner(R.id.pictureOrientationSpinner, DefaultAssets.KEY_PICTURE_ORIENTATION, ORIENTATIONS,
                DefaultAssets.getPictureOrientation(this));
        bindSpinner(R.id.maxImageSizeSpinner, DefaultAssets.KEY_MAX_IMAGE_SIZE, MAX_SIZES,
                DefaultAssets.getMaxImageSize(this));
        findViewById(R.id.configsBackButton).setOnClickListener(v -> finish());
    }

    /**
     * The listener is attached after setChecked, so showing the starting value writes nothing
     * back.
     */
    private void bindSwitch(int id, final String key, boolean value) {
        CompoundButton button = findViewById(id);
        button.setChecked(value);
        // Each toggle is saved at once; apply writes in the background.
        button.setOnCheckedChangeListener((b, checked) -> prefs.edit().putBoolean(key, checked).apply());
    }

    private void bindSpinner(int id, final String key, final Integer[] choices, int value) {
        Spinner spinner = findViewById(id);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, choices));
        // indexOf compares the boxed int with equals, so a stored 2048 selects 2048. A value not
        // among the choices gives -1, so the first choice is shown instead: a stored 3000 shows
        // 1024.
        spinner.setSelection(Math.max(0, java.util.Arrays.asList(choices).indexOf(value)));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                // Stores the chosen value itself, not its position; position 2 of ORIENTATIONS
                // stores 180.
                prefs.edit().putInt(key, choices[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
