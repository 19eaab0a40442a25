/*
 * Captures the generic type List<String> for Gson, which type erasure otherwise hides.
 */
package com.pelretec.ttkx.cc.ui.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {

    public StringListTypeToken() {
    }
}
