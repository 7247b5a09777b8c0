/*
 * Posts a batch of stored records as one converted value and reports the ids of the records that
 * were sent. The records and converter are fixed at construction. sync passes the executor itself
 * as the callback, and createParams builds the request value from the whole batch. A successful
 * post becomes a call to the subclass hook with the batch's ids.
 */
package com.daldaro.aspectlibrary.sync.common.net;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.LinkedList;
import java.util.List;

public abstract class AbsRecordPostExecutor<ValueObject, PersistenceObject extends DataBaseContext.BasePersistBean>
        extends HttpExecutor<ValueObject> implements OnPostCallback {
    private final List<PersistenceObject> pos;
    private final RecorderConverter<List<PersistenceObject>, ValueObject> converter;

    public AbsRecordPostExecutor(List<PersistenceObject> pos,
                                 RecorderConverter<List<PersistenceObject>, ValueObject> converter) {
        this.pos = ObjectsCompat.requireNonNull(pos);
        this.converter = ObjectsCompat.requireNonNull(converter);
    }

    /**
     * Passes this object as the OnPostCallback, so the outcome of the post comes back to the
     * methods below.
     */
    public void sync() {
        super.sync(this);
    }

    @Override
    protected ValueObject createParams() {
        ValueObject vo = null;
        // A converter failure is printed, and null is returned as the parameters instead of an
        // exception.
        try {
            vo = converter.convert(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /*
     * 提取 PersistenceObject 对象中的关联主键
     */
    private List<Long> filter() {
        // One id per record in batch order, duplicates included.
        List<Long> ids = new LinkedList<>();
        for (PersistenceObject po : pos) {
            ids.add(po.getId());
        }
        return ids;
    }

    @Override
    public void onPostSuccess() {
        onPostSuccess(filter());
    }

    @Override
    public void onPostFailure(Exception ignore) {

    }

    @Override
    public void onPostFinish() {

    }

    protected abstract void onPostSuccess(List<Long> matchings);
}
