/*
 * Inserts one record built from a parameter map. The map is converted only when the task runs, and
 * the result then goes through the parent's insert.
 */
package com.daldaro.aspectlibrary.sync.common.tasks;

import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.sync.common.dao.Provider;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Map;

/**
 * 基于 Map 解析转换进一步分装
 */
public class CreateRecordByMapTask<PersistenceObject, Key> extends CreateRecordTask<PersistenceObject, Key> {
    private final Map<String, Object> params;
    private final RecorderConverter<Map, PersistenceObject> converter;

    public CreateRecordByMapTask(Map<String, Object> params,
                                 Provider<PersistenceObject, Key> provider,
                                 RecorderConverter<Map, PersistenceObject> converter) {
        super(provider);
        // params is not checked for null; the converter decides what a null map does.
        this.params = params;
        this.converter = ObjectsCompat.requireNonNull(converter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void execute(Object... objects) {
        // The converted record replaces any earlier po, so each run inserts a fresh conversion. If
        // conversion throws, the insert is skipped and the error is only printed.
        try {
            super.po = converter.convert(params);
            super.execute(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
