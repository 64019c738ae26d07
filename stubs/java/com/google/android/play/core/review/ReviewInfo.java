// Stand-in for the in-app review flow's handle (the review service is not rebuilt here).
package com.google.android.play.core.review;

public class ReviewInfo {
}
