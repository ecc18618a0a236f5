/* Stand-in for the NIFTY Cloud mobile backend push SDK (com.nifty.cloud.mb.core), written for this project: shows a pushed message in NCMBDialogActivity. */
package com.nifty.cloud.mb.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NCMBPush {

    private NCMBPush() {
    }

    public static void dialogPushHandler(Context context, Bundle data, NCMBDialogPushConfiguration config) {
        if (context == null || data == null || config == null || config.getDisplayType() == 0) {
            return;
        }
        String message = data.getString("message");
        if (message == null || message.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, NCMBDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", data.getString("title"));
        intent.putExtra("message", message);
        context.startActivity(intent);
    }
}
