/*
 * Holds a visibility flag for each credential type, starting with eight types all set to VISIBLE.
 * Callers override flags through setVisibility or the createFrom factory. Lookups scan the list in
 * insertion order and take the first entry whose key matches. A type outside the first eight can't
 * be added: setting it is ignored, and isVisible passes null for it to a non-null check.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.config;

import android.util.Pair;

import com.daldaro.basefeature.common.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AllinCredentialVisibilityOptions implements Serializable {

    public enum Visibility {
        VISIBLE,        // 展现
        INVISIBLE       // 不展现
    }

    private class Option<K, V> implements Serializable {
        K key;
        V value;
        Option(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The keys are distinct, so the order only changes how long a lookup scans.
     */
    private ArrayList<Option<Integer, Visibility>> options = new ArrayList<>();
    private AllinCredentialVisibilityOptions() {
        options.add(new Option<>(8, Visibility.VISIBLE));
        options.add(new Option<>(6, Visibility.VISIBLE));
        options.add(new Option<>(13, Visibility.VISIBLE));
        options.add(new Option<>(11, Visibility.VISIBLE));
        options.add(new Option<>(12, Visibility.VISIBLE));
        options.add(new Option<>(7, Visibility.VISIBLE));
        options.add(new Option<>(9, Visibility.VISIBLE));
        options.add(new Option<>(1, Visibility.VISIBLE));
    }

    public static AllinCredentialVisibilityOptions create() {
        return new AllinCredentialVisibilityOptions();
    }

    @SafeVarargs
    public static AllinCredentialVisibilityOptions createFrom(Pair<Integer, Visibility>... pairs) {
        AllinCredentialVisibilityOptions options = AllinCredentialVisibilityOptions.create();
        if (!CommonUtils.isEmptyArray(pairs)) {
            for (Pair<Integer, Visibility> pair : pairs) {
                if (pair != null) {
                    options.setVisibility(pair.first, pair.second);
                }
            }
        }
        return options;
    }

    /**
     * Does nothing for a type with no entry or when the stored value already matches.
     */
    public void setVisibility(int credentialType, Visibility visibility) {
        Option<Integer, Visibility> option = findOption(credentialType);
        if (option != null && option.value != null && option.value != visibility) {
            option.value = visibility;
        }
    }

    private Option<Integer, Visibility> findOption(int credentialType) {
        Option<Integer, Visibility> op = null;
        for (Option<Integer, Visibility> option : options) {
            if (option.key == credentialType) {
                op = option;
                break;
            }
        }
        return op;
    }

    private Visibility getVisibility(int category) {
        Option<Integer, Visibility> option = findOption(category);
        return option == null ? null : option.value;
    }

    /**
     * An unknown type gives a null visibility, which goes to CommonUtils.requireNonNull with the
     * type in the message. Otherwise the result is true only for VISIBLE.
     */
    public boolean isVisible(int credentialType) {
        Visibility visibility = getVisibility(credentialType);
        CommonUtils.requireNonNull(visibility, "credentialType error - " + credentialType);
        return visibility == Visibility.VISIBLE;
    }
}
