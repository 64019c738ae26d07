/*
 * Holds one post as Gson maps it from the posts server's JSON: the nested title, content, featured
 * image URL and download files. It also holds a rating, a download count and a premium lock, which
 * start at null, null and false until their setters run.
 */
package com.melnotor.guns.model.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post as the posts server gives it. Rating, total downloads and the premium lock are not in the
 * JSON; PostRepository sets them.
 */
public class Post {

    /**
     * Gson leaves a field null when its key is absent from the JSON, so each nested object here
     * may be null.
     */
    private Rendered title;
    private Rendered content;
    /**
     * The JSON key differs from the field name, so this annotation tells Gson which key fills the
     * field; without it the field would stay null.
     */
    @SerializedName("jetpack_featured_media_url")
    private String jetpackFeaturedMediaUrl;
    @SerializedName("meta_box")
    private MetaBox metaBox;

    private String rating;
    private String totalDownloads;
    private boolean premLock;

    /** A text field of the post, as HTML. */
    public static class Rendered {
        private String rendered;

        public String getRendered() {
            return rendered;
        }
    }

    public static class MetaBox {
        @SerializedName("download_files")
        private List<PostFile> downloadFiles;

        public List<PostFile> getDownloadFiles() {
            return downloadFiles;
        }
    }

    public Rendered getTitle() {
        return title;
    }

    public Rendered getContent() {
        return content;
    }

    public String getJetpackFeaturedMediaUrl() {
        return jetpackFeaturedMediaUrl;
    }

    public MetaBox getMetaBox() {
        return metaBox;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTotalDownloads() {
        return totalDownloads;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }

    public boolean getPremLock() {
        return premLock;
    }

    public void setPremLock(boolean premLock) {
        this.premLock = premLock;
    }
}
