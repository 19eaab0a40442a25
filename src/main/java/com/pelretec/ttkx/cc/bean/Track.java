/*
 * A named track and whether it is selected; wherever it is turned into text, it shows as its name.
 */
package com.pelretec.ttkx.cc.bean;

public final class Track {

    public final String name;
    public final boolean selected;

    public Track(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return name;
    }
}
