// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.db;

import com.toone.easycost.editor.view.workspace.WorkSpaceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The databases live in the folder of the setting easycost.datadir: a cost file's is
 * &lt;id&gt;.db, its backups the files beside it named &lt;yyyyMMddHHmmss&gt;_&lt;id&gt;.db.
 */
public class DataStoreManager {
	public static IDB getDBImpl() {
		return new IDB() {
			public String getBZDBUrl(String costFileId) {
				return new File(WorkSpaceManager.getDataDir(), costFileId + ".db").getAbsolutePath();
			}

			public List<String> getBackUrls(String dbUrl) {
				File db = new File(dbUrl);
				List<String> backs = new ArrayList<String>();
				File[] files = db.getParentFile().listFiles();
				for (File f : files == null ? new File[0] : files) {
					if (f.getName().matches("\\d{14}_" + Pattern.quote(db.getName()))) {
						backs.add(f.getAbsolutePath());
					}
				}
				Collections.sort(backs, Collections.reverseOrder());
				return backs;
			}
		};
	}
}
