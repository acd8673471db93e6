// Stand-in for the host program EasyCost: not the real code.
package com.toone.easycost.base.db;

import java.util.List;

/** Where the cost files' databases and their backups are kept. */
public interface IDB {
	String getBZDBUrl(String costFileId);

	List<String> getBackUrls(String dbUrl);
}
