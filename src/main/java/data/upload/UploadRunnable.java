/*
 * Drives batch uploads for an Uploader on a worker thread, with the branch picked by taskType.
 * Type 0 drains failedRecords by urgency. Type 1 probes the records table and, when it has a row,
 * schedules a type 2 runnable wrapping itself on uploader.config. Any other type pages through
 * rows with upload_flag 1 in _id order. Each batch goes to Uploader.uploadBatch, and each loop
 * stops when canUpload turns false or maxBatches is reached; run() is the Runnable entry and
 * prints any Throwable.
 */
package data.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import client.ProviderClient;
import app.shared.Dispatcher;
import exceptions.LogDbException;
import logdb.LogTable;
import model.UploadRecord;

import java.util.ArrayList;

public final class UploadRunnable implements Runnable {
    /**
     * Either 0, 1, or anything else for the paging branch, which expects owner to be an
     * UploadRunnable whose owner is the Uploader.
     */
    public final int taskType;
    /**
     * An Uploader for types 0 and 1; for other types, the wrapping runnable built by type 1.
     */
    public final Object owner;

    public UploadRunnable(int taskType, Object owner) {
        this.taskType = taskType;
        this.owner = owner;
    }

    public final void execute() {
        long maxId;
        switch (taskType) {
            case 0: {
                Uploader uploader = (Uploader) owner;
                int batchCount = 0;
                // The same query runs on each pass with no offset, so the loop advances only as
                // far as uploadBatch deletes or changes the rows it got. An empty result or a
                // LogDbException ends it.
                while (uploader.canUpload() && batchCount < uploader.maxBatches) {
                    Dispatcher failedRecords = uploader.failedRecords;
                    int batchSize = uploader.batchSize;
                    LogTable logTable = (LogTable) failedRecords.primary;
                    ArrayList records = logTable.queryRecords(batchSize, 0, "urgency DESC");
                    if (records == null || records.size() <= 0) {
                        return;
                    }
                    try {
                        uploader.uploadBatch(records);
                        batchCount++;
                    } catch (LogDbException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 1: {
                Uploader uploader = (Uploader) owner;
                // One row is enough to decide; the paging work then runs later on the executor.
                ArrayList records = ((LogTable) uploader.records.primary).queryRecords(1, 1, null);
                if (records != null && records.size() > 0) {
                    uploader.config.execute(new UploadRunnable(2, this));
                }
                return;
            }
            default: {
                // Highest _id among the records flagged for upload, or -1 if none can be read
                LogTable logTable = ((LogTable) ((Uploader) ((UploadRunnable) owner).owner).records.primary);
                synchronized (logTable) {
                    try {
                        SQLiteDatabase db = logTable.readableDb();
                        String[] columns = {"_id"};
                        // An empty result makes getLong throw, which lands in the catch and gives
                        // -1, as any query failure does. The value caps this run, so rows flagged
                        // after this point are left for a later run.
                        Cursor cursor = db.query(true, (String) logTable.tableName, columns, "upload_flag=?", new String[]{"1"}, null, null, "_id desc", null);
                        try {
                            cursor.moveToFirst();
                            maxId = cursor.getLong(0);
                        } finally {
                            cursor.close();
                        }
                    } catch (Throwable th) {
                        maxId = -1;
                    } finally {
                        logTable.release();
                    }
                }

                // Page through the flagged records in _id order, one batch per upload
                int batchCount = 0;
                // minId starts at 0 and only grows, so each query uses either the between range
                // (maxId known) or _id >= minId alone.
                long minId = 0;
                while (((Uploader) ((UploadRunnable) owner).owner).canUpload() && batchCount < ((Uploader) ((UploadRunnable) owner).owner).maxBatches) {
                    Uploader uploader2 = (Uploader) ((UploadRunnable) owner).owner;
                    Dispatcher records2 = uploader2.records;
                    int batchSize2 = uploader2.batchSize;

                    LogTable logTable2 = (LogTable) records2.primary;
                    ArrayList records3;
                    synchronized (logTable2) {
                        records3 = null;
                        try {
                            StringBuilder selection = new StringBuilder("");
                            selection.append("upload_flag = ?");
                            ArrayList selectionArgs = new ArrayList();
                            selectionArgs.add("1");

                            long startMax = maxId;
                            long minVal = minId;

                            // Example: maxId 57 and batchSize 20 give _id between 0 and 57 with
                            // limit 20; if the last row has _id 19, the next pass asks for between
                            // 20 and 57.
                            if (minVal >= 0 && startMax >= 0 && startMax >= minVal) {
                                selectionArgs.add(String.valueOf(minVal));
                                selectionArgs.add(String.valueOf(startMax));
                                selection.append(" and _id between ? and ?");
                            } else if (minVal >= 0) {
                                selectionArgs.add(String.valueOf(minVal));
                                selection.append(" and _id >= ?");
                            } else if (startMax >= 0) {
                                selectionArgs.add(String.valueOf(startMax));
                                selection.append(" and _id <= ?");
                            }

                            ProviderClient.log("query: selection=" + selection);

                            // A batch size of 0 or less gives an empty limit string, so the query
                            // returns every matching row.
                            String limitStr = batchSize2 > 0 ? String.valueOf(batchSize2) : "";
                            String[] argsArray = new String[selectionArgs.size()];
                            selectionArgs.toArray(argsArray);

                            ArrayList result = new ArrayList();
                            SQLiteDatabase db = logTable2.readableDb();
                            Cursor cursor = db.query((String) logTable2.tableName, null, selection.toString(), argsArray, null, null, "_id ASC", limitStr);
                            while (cursor.moveToNext()) {
                                UploadRecord record = LogTable.fromCursor(cursor);
                                result.add(record);
                            }
                            cursor.close();
                            ProviderClient.log("query: result=" + result + ", size=" + result.size());
                            records3 = result;
                        } catch (Throwable th) {
                            // A failed query leaves records3 null and ends the loop below
                        } finally {
                            logTable2.release();
                        }
                    }

                    if (records3 == null || records3.size() <= 0) {
                        break;
                    }
                    try {
                        ((Uploader) ((UploadRunnable) owner).owner).uploadBatch(records3);
                        // Paging resumes just past the last uploaded id, which relies on the
                        // ascending _id order of the query.
                        minId = ((UploadRecord) records3.get(records3.size() - 1)).id + 1;
                        batchCount++;
                    } catch (LogDbException e) {
                        break;
                    }
                }
                ((Uploader) ((UploadRunnable) owner).owner).running = false;
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Catches everything so an error in a branch does not propagate out of the executor
        // thread.
        try {
            execute();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
