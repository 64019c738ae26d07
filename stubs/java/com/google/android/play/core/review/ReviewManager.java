// Stand-in for the in-app review manager (the review service is not rebuilt here): the review flow
// is unavailable, so every request fails.
package com.google.android.play.core.review;

import android.app.Activity;

import g5.e_2;

public class ReviewManager {
    /** Requests the review flow. */
    public e_2 b() {
        return new e_2(false, null);
    }

    /** Launches the review flow. */
    public e_2 a(Activity activity, ReviewInfo reviewInfo) {
        return new e_2(false, null);
    }
}
