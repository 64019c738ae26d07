package com.melnotor.guns.model.post;

/** A file of a post that the user can download. */
public class PostFile {

    private String title;
    private String url;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The file name to save it under. */
    public String getName() {
        return name;
    }
}
