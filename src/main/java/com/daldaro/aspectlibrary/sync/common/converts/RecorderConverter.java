/*
 * Generic one-way conversion from F to T, plus a Factory whose two methods return null unless a
 * subclass overrides them with real converters.
 */
package com.daldaro.aspectlibrary.sync.common.converts;

import java.util.List;
import java.util.Map;

public interface RecorderConverter<F, T> {

    T convert(F f) throws Exception;

    abstract class Factory<PersistenceObject, ValueObject> {

        public RecorderConverter<List<PersistenceObject>, ValueObject> valueObjectConverter() {
            return null;
        }

        public RecorderConverter<Map, PersistenceObject> persistenceObjectConverter() {
            return null;
        }
    }
}
