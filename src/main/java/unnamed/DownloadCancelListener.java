/*
 * Dialog button handler that reports a user-canceled download to the wrapped zzara result,
 * whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzara;

public final class DownloadCancelListener implements DialogInterface.OnClickListener {
    public final zzara result;

    public DownloadCancelListener(zzara result) {
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.zzdt("User canceled the download.");
    }
}
