/*
 * Uploads the rows of one table in batches and deletes them once the post succeeds. A static pool
 * keyed by database and table marks a table as busy. execute registers the task, isEnabled refuses
 * while the key is present, and the key is dropped when the query returns nothing, the query
 * fails, or the post finishes. Each run reads up to max rows, converts them, posts them through
 * the supplied client and deletes the rows whose ids were sent.
 */
package com.daldaro.aspectlibrary.sync.common.tasks;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.sync.common.dao.Provider;
import com.daldaro.aspectlibrary.sync.common.net.AbsRecordPostExecutor;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同步数据库表的数据给后台
 */
public class PostSpecifyTask<
        ValueObject,
        PersistenceObject extends DataBaseContext.BasePersistBean,
        Key> extends AbsTask {
    /**
     * Shared by every instance; each key maps to the task that registered it last.
     */
    private static Map<String, PostSpecifyTask> pool = new HashMap<>();
    private final Provider<PersistenceObject, Key> provider;
    private final RecorderConverter<List<PersistenceObject>, ValueObject> converter;
    private final HttpClient<ValueObject> httpClient;
    private int max;

    PostSpecifyTask(Provider<PersistenceObject, Key> provider,
                    RecorderConverter<List<PersistenceObject>, ValueObject> converter,
                    HttpClient<ValueObject> httpClient) {
        this.provider = ObjectsCompat.requireNonNull(provider);
        this.converter = ObjectsCompat.requireNonNull(converter);
        this.httpClient = ObjectsCompat.requireNonNull(httpClient);
    }

    /**
     * For database "app" and table "log" this gives "app_log", so two tasks on the same table
     * share one key.
     */
    private String key() {
        return provider.getDatabaseName() + "_" + provider.getTableName();
    }

    @Override
    public void execute(Object... param) {
        // The task registers before querying, so a second checkAndExecute on the same table
        // returns false until this run releases the key.
        pool.put(key(), this);
        action();
    }

    @Override
    public boolean isEnabled() {
        return !pool.containsKey(key());
    }

    private void action() {
        provider.query(max, new DataBaseContext.OnQueryInterface<PersistenceObject>() {
            @Override
            public void onQuerySuccess(List<PersistenceObject> pos) {
                // An empty or null result ends the run without a post and releases the key at
                // once.
                if (ObjectsCompat.isEmptyOrNull(pos)) {
                    pool.remove(key());
                } else {
                    new AbsRecordPostExecutor<ValueObject, PersistenceObject>(pos, converter) {
                        @Override
                        protected void onPostSuccess(List<Long> matchings) {
                            try {
                                // The ids come from the executor's filter, in batch order. Key is
                                // erased at runtime, so the cast passes the Long array through as
                                // it is.
                                Long[] usings = matchings.toArray(new Long[matchings.size()]);
                                provider.delete((Key[]) (Object[]) usings);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected HttpClient<ValueObject> getHttpClient() {
                            return httpClient;
                        }

                        // The key is released here, not in onPostSuccess, so its release is tied
                        // to the end of the post and not to its result.
                        @Override
                        public void onPostFinish() {
                            pool.remove(key());
                        }
                    }.sync();
                }
            }

            @Override
            public void onQueryFailure(Exception err) {
                pool.remove(key());
            }
        });
    }

    /**
     * 每一次读取表数量
     *
     * @param max
     */
    public void setMax(int max) {
        // Zero is rejected too, so only values of 1 or more are stored; max stays 0 until this is
        // called.
        this.max = ObjectsCompat.requireNonNegativeNumber(max, "max == " + max);
    }
}
