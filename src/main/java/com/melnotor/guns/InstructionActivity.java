/*
 * Pages through instruction slides built from the title and description string arrays, with images
 * named img1, img2 and so on, and then moves to the install screen. currentIndex holds the page:
 * the action button moves forward and back moves backward. Going back from the first page closes
 * the screen. Each forward press also offers an interstitial.
 */
package com.melnotor.guns;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.Item;

import java.util.ArrayList;

import app.store.ActivityNavigator;

public class InstructionActivity extends BaseAdActivity {

    private ArrayList<Item> items;
    private int currentIndex = 0;

    /**
     * When the slide's image cannot be decoded, setImageURI leaves the drawable null, and the
     * preview drawable is used instead.
     */
    private void showItem(int index){
        if(currentIndex < items.size() && currentIndex >= 0) {
            imageView.setImageURI(Uri.parse(items.get(index).getImage()));
            if(imageView.getDrawable() == null) imageView.setImageURI(Uri.parse("android.resource://" + this.getPackageName() + "/drawable/preview"));
            titleView.setText(items.get(index).getTitle());
            descriptionView.setText(items.get(index).getDescription());
        }
    }

    @Override
    protected void loadContent() {
        items = new ArrayList<>();
        String[] titles, descriptions;

        titles = getResources().getStringArray(R.array.title);
        descriptions = getResources().getStringArray(R.array.description);

        for(int i = 0; i < titles.length; i++){
            // Images are numbered from 1, so slide i uses img(i+1) and the first slide uses img1.
            // The description array must be at least as long as the title array.
            items.add(new Item(titles[i], descriptions[i], "android.resource://" + this.getPackageName() + "/drawable/img" + (i + 1)));
        }

        showItem(0);
        actionButton.setText(R.string.next);
    }

    @Override
    public void onBackPressed() {
        Log.e("info", "back");
        currentIndex--;
        if(currentIndex >= 0) {
            showItem(currentIndex);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        currentIndex++;
        Log.e("info", "click" + currentIndex);
        if(currentIndex < items.size()) {
            showItem(currentIndex);
        }
        else {
            ActivityNavigator.getInstance().navigateTo(this, InstallActivity.class);
        }
        showInterstitialAd();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
