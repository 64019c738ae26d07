package com.melnotor.guns.model;

/** One step of the instructions: its title, its text and the URI of its image. */
public class Item {

    private final String title;
    private final String description;
    private final String image;

    public Item(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
