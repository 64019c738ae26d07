package com.melnotor.guns.model.post;

import java.util.ArrayList;

/** The posts server's list of posts, as Gson fills it. */
public class PostList extends ArrayList<Post> {
}
