package unnamed;

/**
 * Receives the loaded response; UrlLoadErrorListener passes null when the URL failed to load.
 */
public interface UrlLoadCallback {
    void zzb(Object response);
}
