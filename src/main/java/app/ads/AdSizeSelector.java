package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdFlagReader;

import java.util.List;

/**
 * Picks the candidate {@link AdSize} with the largest area that fits the reference size. A
 * candidate's width must lie between half of and the full reference width. Its height is limited by
 * the fixed height of the reference size, by the fluid limit and flag minimums for fluid reference
 * sizes, or else must lie between 70% of and the full reference height.
 *
 * <p>Returns {@code null} if either input is {@code null} or no candidate fits.
 */
public class AdSizeSelector {

  // Determines the best ad size from the given list of candidate sizes.
  @RecentlyNullable
  public static AdSize selectBestSize(
      @RecentlyNonNull Context context,
      @RecentlyNonNull AdSize referenceSize,
      @RecentlyNonNull List<AdSize> candidateSizes) {
    // Check to see if any of the input sizes are null.
    if (candidateSizes == null || referenceSize == null) {
      return null;
    }
    AdSize referenceCopy = referenceSize;
    if (!referenceCopy.isHeightFixed() && !referenceCopy.isFluid()) {
      // Convert the reference size from pixels to dp using the screen density.
      float density = context.getResources().getDisplayMetrics().density;
      int adWidth = Math.round(referenceCopy.getWidthInPixels(context) / density);
      int adHeight = Math.round(referenceCopy.getHeightInPixels(context) / density);
      referenceCopy = new AdSize(adWidth, adHeight);
    }

    // Keep the fitting candidate with the largest area.
    AdSize bestSize = null;
    for (final AdSize candidate : candidateSizes) {
      // Check to see if any of the input size are null.
      if (candidate == null) {
        continue;
      }

      int referenceWidth = referenceCopy.getRawWidth();
      int candidateWidth = candidate.getRawWidth();
      int referenceHeight = referenceCopy.getRawHeight();
      int candidateHeight = candidate.getRawHeight();

      // The candidate width must lie between half of and the full reference width.
      if (referenceWidth * 0.5 > candidateWidth || referenceWidth < candidateWidth) {
        continue;
      }

      if (referenceCopy.isFluid()) {
        int fluidWidth = referenceCopy.getWidth();
        // Minimum candidate width and height are read from ad flags.
        if (AdFlagReader.getInstance().get(AdFlag.MIN_FLUID_AD_WIDTH) > candidateWidth) {
          continue;
        }
        if (AdFlagReader.getInstance().get(AdFlag.MIN_FLUID_AD_HEIGHT) > candidateHeight || fluidWidth < candidateHeight) {
          continue;
        }
      } else if (referenceCopy.isHeightFixed()) {
        if (referenceCopy.getHeight() < candidateHeight) {
          continue;
        }
      } else if (referenceHeight * 0.7 > candidateHeight || referenceHeight < candidateHeight) {
        continue;
      }

      // Check to see if the best size is less than the candidate size.
      if (bestSize == null
          || bestSize.getRawWidth() * bestSize.getRawHeight()
              <= candidate.getRawWidth() * candidate.getRawHeight()) {
        bestSize = candidate;
      }
    }

    return bestSize;
  }
}
