/*
 * Writes one click record into the AdShowClick table, with vmid, opt and the current time as
 * updateTime. It takes the context from a ClickManager so it can create the shared AdDbHelper when
 * needed. Failures to open or write the database are caught and dropped.
 */
package ad.image.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import adsdk.banner.lib.data.db.AdDbHelper;

/**
 * 广告点击记录
 */
public class ClickRecordTask implements Runnable {
	public final ClickManager mgr;
	public final int vmId;
	public final String option;

	public ClickRecordTask(ClickManager caller, int vmId, String option) {
		this.mgr = caller;
		this.vmId = vmId;
		this.option = option;
	}

	@Override
	public void run() {
		final long timestamp = System.currentTimeMillis();
		final Context ctx = this.mgr.context;

		// Double-checked creation under the class lock, so concurrent tasks end up sharing one
		// helper instance.
		if (AdDbHelper.instance == null) {
			synchronized (AdDbHelper.class) {
				if (AdDbHelper.instance == null) {
					AdDbHelper.instance = new AdDbHelper(ctx);
				}
			}
		}

		AdDbHelper dbHelper = AdDbHelper.instance;
		SQLiteDatabase dbWrite = null;

		try {
			// If opening fails, dbWrite stays null and the task ends without writing.
			dbWrite = dbHelper.openHelper.getWritableDatabase();

		} catch (Exception e) {
			dbWrite = null;
		}

		if (dbWrite != null) {
			try {
				dbWrite.beginTransaction();
				ContentValues v = new ContentValues();
				v.put("vmid", vmId);
				v.put("opt", option);
				v.put("updateTime", timestamp);
				// replace inserts the row, or overwrites an existing row that conflicts on a
				// unique constraint.
				dbWrite.replace("AdShowClick", null, v);
				dbWrite.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				// Ends an open transaction; without setTransactionSuccessful, for example after a
				// failed replace, this rolls back.
				if (dbWrite != null && dbWrite.inTransaction()) {
					try {
						dbWrite.endTransaction();
					} catch (Exception e) {
					}
				}
			}
		}
	}

}
