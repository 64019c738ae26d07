package app.loader;

/** The result of an ad load, as AdLoadCallback receives it. */
public interface AdLoadResult {
}
