/*
 * Fills BaseAdActivity's title, description and button views with the about texts, and pressing
 * that button simply goes back.
 */
package com.melnotor.guns;

import android.view.View;

import com.melnotor.guns.mod.weapons.edition.R;

public class AboutActivity extends BaseAdActivity {

    @Override
    protected void loadContent() {
        titleView.setText(R.string.about_us);
        descriptionView.setText(R.string.aboutDesc);
        actionButton.setText(R.string.back);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

}
