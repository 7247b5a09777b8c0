/*
 * Supplies the converter pair for browse tracking: a Map of captured fields becomes an AspectInfo
 * row, and a list of stored AspectInfo rows becomes one BrowseRecord. Each call returns a new
 * converter instance.
 */
package com.daldaro.aspectlibrary.sync.aspect.converts;

import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecord;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;

import java.util.List;
import java.util.Map;

public final class BrowseRecordConverterFactory extends RecorderConverter.Factory<AspectInfo, BrowseRecord> {

    @Override
    public RecorderConverter<List<AspectInfo>, BrowseRecord> valueObjectConverter() {
        return new BrowseRecordValueObjectConverter();
    }

    @Override
    public RecorderConverter<Map, AspectInfo> persistenceObjectConverter() {
        return new BrowseRecordPersistenceObjectConverter();
    }
}
