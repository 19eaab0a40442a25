/*
 * A key paired with a list of Value choices; both are public and also exposed through getters.
 */
package com.pelretec.ttkx.cc.bean;

import java.util.List;

public final class Filter {

    public String key;
    public List<Value> value;

    public Filter(String key, List<Value> value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public List<Value> getValue() {
        return value;
    }
}
