/*
 * One filter choice: its text n and a mutable activated flag, which ClickListener keeps true on
 * only one value at a time.
 */
package com.pelretec.ttkx.cc.bean;

public final class Value {

    public String n;
    public boolean activated;

    public Value(String n) {
        this.n = n;
    }

    public String getN() {
        return n;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
