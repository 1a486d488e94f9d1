package com.ralvinor.okuma.genel;

/** One link of a note: a pair of strings as stored in the note's link list. */
public class LinkType {
    public String link1;
    public String link2;

    public LinkType(String link1, String link2) {
        this.link1 = link1;
        this.link2 = link2;
    }
}
