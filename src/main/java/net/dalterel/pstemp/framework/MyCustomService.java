/*
 * Receives push messages through the NCMB GCM listener and passes each to the library's dialog
 * push handler with display type 1, using one shared configuration.
 */
package net.dalterel.pstemp.framework;

import android.os.Bundle;

import com.nifty.cloud.mb.core.NCMBDialogPushConfiguration;
import com.nifty.cloud.mb.core.NCMBGcmListenerService;
import com.nifty.cloud.mb.core.NCMBPush;

//GCM時の表示をカスタマイズ
public class MyCustomService extends NCMBGcmListenerService {
	NCMBDialogPushConfiguration dialogPushConfiguration = new NCMBDialogPushConfiguration();

	@Override
	public void onMessageReceived(String from, Bundle data) {
		dialogPushConfiguration.setDisplayType(1);
		NCMBPush.dialogPushHandler(this, data , dialogPushConfiguration);
	}
}
