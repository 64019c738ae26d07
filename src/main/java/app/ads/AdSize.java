package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * An ad's width and height in dp. A fluid size fills the width of its slot up to a maximum height;
 * an auto-height size has a fixed maximum height (getHeight) instead of its raw one.
 */
public final class AdSize {

    private final int width;
    private final int height;
    private final String sizeString;
    private boolean fluidWidth;
    private boolean autoHeight;
    private int maxHeight;
    private int maxFluidHeight;

    public AdSize(int width, int height) {
        this(width, height, width + "x" + height);
    }

    public AdSize(int width, int height, String sizeString) {
        this.width = width;
        this.height = height;
        this.sizeString = sizeString;
    }

    /**
     * An anchored banner of the given width in dp; its height is 15% of the screen height, kept
     * between 50 and 90 dp.
     */
    public static AdSize createBanner(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f))));
    }

    public int getRawWidth() {
        return width;
    }

    public int getRawHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /** The fixed maximum height for auto-height sizes, the maximum height for fluid ones, else the height. */
    public int getHeight() {
        if (isHeightFixed()) {
            return maxFluidHeight;
        }
        return fluidWidth ? maxHeight : height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public boolean isFluid() {
        return fluidWidth;
    }

    public boolean isAutoHeight() {
        return autoHeight;
    }

    public boolean isHeightFixed() {
        return autoHeight && maxFluidHeight > 0;
    }

    void setFluidWidth(boolean fluidWidth) {
        this.fluidWidth = fluidWidth;
    }

    void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    void setMaxFluidHeight(int maxFluidHeight) {
        this.maxFluidHeight = maxFluidHeight;
    }

    @Override
    public String toString() {
        return sizeString;
    }
}
