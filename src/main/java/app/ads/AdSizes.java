/*
 * Factory and accessor helpers for AdSize. The two fluid factories differ in which flag and height
 * limit they set. The remaining methods forward straight to the matching AdSize method.
 */
package app.ads;

/**
 * Static helpers for creating and reading {@link AdSize} values.
 */
public final class AdSizes {

    public static AdSize createSized(int width, int height, String sizeString) {
        return new AdSize(width, height, sizeString);
    }

    /**
     * Sets fluid width and uses the given height as the maximum height. For example,
     * createFluid(320, 100) has a maximum height of 100.
     */
    public static AdSize createFluid(int width, int height) {
        final AdSize adSize = new AdSize(width, height);
        adSize.setFluidWidth(true);
        adSize.setMaxHeight(height);
        return adSize;
    }

    /**
     * Sets auto height and uses the given height as the maximum fluid height, instead of fluid
     * width and maximum height.
     */
    public static AdSize createFluidCentered(int width, int height) {
        final AdSize adSize = new AdSize(width, height);
        adSize.setAutoHeight(true);
        adSize.setMaxFluidHeight(height);
        return adSize;
    }

    public static boolean isFluid(AdSize adSize) {
        return adSize.isFluid();
    }

    public static int getWidth(AdSize adSize) {
        return adSize.getWidth();
    }

    public static boolean isAutoHeight(AdSize adSize) {
        return adSize.isAutoHeight();
    }

    public static boolean isHeightFixed(AdSize adSize) {
        return adSize.isHeightFixed();
    }

    public static int getHeight(AdSize adSize) {
        return adSize.getHeight();
    }
}
