// Stand-in for UpdateAppUtils (io.github.teprinciple:updateapputils), which no registry here
// serves: download progress callbacks, each called on the main thread.
package listener;

public interface UpdateDownloadListener {
    void onStart();

    /** Percent 0..100. */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
