// Stand-in for the in-app review service (not rebuilt here).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager a(Context context) {
        return new ReviewManager();
    }
}
