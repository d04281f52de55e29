// Stand-in for UpdateAppUtils (io.github.teprinciple:updateapputils), which no registry here
// serves: told on the main thread whether the downloaded file's MD5 could be computed.
package listener;

public interface Md5CheckResultListener {
    void onResult(boolean result);
}
