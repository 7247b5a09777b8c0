/*
 * CardData that wraps a varargs String array; getValues returns the stored array, not a copy.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.data;

public class StringArray extends CardData {

    private final String[] values;

    public StringArray(String... values) {
        this.values = values;
    }

    public String[] getValues() {
        return values;
    }
}
