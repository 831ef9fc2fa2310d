/*
 * A Runnable that makes an HttpUploader's blocking postData call on whichever thread runs it,
 * passing payload as the target URL.
 */
package app.location4;

/**
 * 上传线程
 */
public final class UploadTask implements Runnable{
    public final int mode;
    public final HttpUploader owner;
    public final String payload;

    public UploadTask(HttpUploader httpUploader, String str, int i) {
        this.mode = i;
        this.owner = httpUploader;
        this.payload = str;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the mode chosen by postAsync makes no difference
        // here.
        switch (this.mode) {
            case 0:
                HttpUploader.postData(this.owner, this.payload);
                return;
            default:
                HttpUploader.postData(this.owner, this.payload);
                return;
        }
    }
}
