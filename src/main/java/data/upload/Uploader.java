/*
 * Uploads a batch of log records with retries and records the outcome in the log tables.
 * uploadBatch tries the upload client up to maxRetries + 1 times, gating each try on canUpload,
 * which requires every registered ConfigChecker to pass. A success deletes the batch through
 * records. When every try fails, the batch is split between deletion and a flag-and-count update
 * in the failedRecords table, with database errors rethrown as LogDbException for UploadRunnable
 * to stop on.
 */
package data.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import client.ArgsBuilder;
import com.mobile.auth.x.a_2;
import config.AuthConfigStore;
import config.ConfigChecker;
import config.SwitchConfig;
import app.shared.Dispatcher;
import exceptions.LogDbException;
import executor.ExecutorHolder;
import logdb.LogTable;
import model.AuthLimitConfig;
import model.UploadRecord;
import result.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class Uploader {
    /**
     * Row limit per query in UploadRunnable; 0 or less means no limit in its paging branch.
     */
    public int batchSize;
    public ExecutorHolder config;
    public Context context;
    public Dispatcher failedRecords;
    public Dispatcher records;
    public HashMap checkers;

    public int maxRetries;
    public Object lock;
    /**
     * Cleared by UploadRunnable's paging branch when it finishes.
     */
    public boolean running;
    public SwitchConfig strategy;
    public a_2 uploadClient;
    /**
     * Cap on batches per UploadRunnable pass.
     */
    public long maxBatches;

    public final void uploadBatch(ArrayList records) throws LogDbException {
        if (records.size() > 0) {
            boolean deleted = false;
            // The loop runs maxRetries + 1 times, so maxRetries 2 allows up to three upload calls.
            // If canUpload fails midway, the method returns without marking the records as failed.
            for (int i = 0; i <= this.maxRetries; i++) {
                if (!canUpload()) {
                    return;
                }

                AuthConfigStore store = AuthConfigStore.getInstance(this.context);
                synchronized (store) {
                    AuthLimitConfig limitConfig = store.limitConfig;
                    // When the limit config is enabled with a positive count, its JSON form is
                    // written through ResultKt before each try.
                    if (limitConfig != null && limitConfig.enabled && limitConfig.count > 0) {
                        Context ctx = store.context;
                        String json = ArgsBuilder.build(limitConfig.count);
                        synchronized (ResultKt.class) {
                            ResultKt.putString(ctx, json);
                        }
                    }
                }

                deleted = this.uploadClient.upload(records);
                if (deleted) {
                    Dispatcher records2 = this.records;
                    records2.deleteRecords(records);
                    break;
                }
            }

            if (!deleted) {
                // Records already flagged or retried twice are dropped; the rest are marked for another try
                ArrayList expired = new ArrayList();
                ArrayList retryable = new ArrayList();

                for (Object item : records) {
                    UploadRecord record = (UploadRecord) item;
                    int uploadFlag = record.uploadFlag;
                    // A record that starts with flag 0 and count 0 is updated to flag 1 and count
                    // 1 on its first failed pass, then deleted on the next failed pass because its
                    // flag is now 1.
                    if (uploadFlag == 1 || record.uploadCount >= 2) {
                        expired.add(record);
                    } else {
                        retryable.add(record);
                    }
                }
                this.failedRecords.deleteRecords(expired);

                Dispatcher records3 = this.failedRecords;
                ArrayList dataToUpdate = retryable;
                records3.getClass();
                long timestamp = System.currentTimeMillis();

                LogTable logTable = (LogTable) records3.primary;
                synchronized (logTable) {
                    try {
                        if (dataToUpdate.size() != 0) {
                            ArrayList ids = new ArrayList();
                            for (Object item : dataToUpdate) {
                                ids.add(Long.valueOf(((UploadRecord) item).id));
                            }

                            // Parameter order must match the SQL: timestamp, new flag, count
                            // increment, then one id per placeholder.
                            ArrayList params = new ArrayList();
                            params.add(String.valueOf(timestamp));
                            params.add(String.valueOf(1));
                            params.add("1");

                            for (Object id : ids) {
                                params.add(String.valueOf((Long) id));
                            }

                            String[] paramsArray = new String[params.size()];

                            String sql = "Update " + logTable.tableName + " SET timestamp=?, upload_flag=?, upload_count= upload_count+? where _id in " + LogTable.placeholders(ids.size());
                            params.toArray(paramsArray);
                            SQLiteDatabase db = logTable.writableDb();
                            db.execSQL(sql, paramsArray);
                        }
                    } catch (Throwable th) {
                        // Wrapping the failure lets UploadRunnable end its loop; release runs
                        // either way.
                        throw new LogDbException("Update upload count failed!", th);
                    } finally {
                        logTable.release();
                    }
                }
            }
        }
    }

    public final boolean canUpload() {
        HashMap checkers = this.checkers;
        // No checkers means uploads are always allowed; otherwise the first failing checker
        // returns false.
        if (checkers == null || checkers.size() == 0) {
            return true;
        }
        Collection values = checkers.values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            if (!((ConfigChecker) it.next()).check()) {
                return false;
            }
        }
        return true;
    }
}
