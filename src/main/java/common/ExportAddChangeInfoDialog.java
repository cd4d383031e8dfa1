package common;

import com.ibm.db2.tools.common.CommonDialog;

import db2_udb.FileSystem;

import javax.swing.JList;

/**
 * ExportAddChangeInfoDialog
 *
 * The dialog of the Export Table pages that adds an entry to a list or changes its
 * selected entry; a LoadAddChangeInfoDialog that knows the mode of the table (in
 * mode 1 the help stays with the calling tool).
 */
public class ExportAddChangeInfoDialog extends LoadAddChangeInfoDialog {

	public ExportAddChangeInfoDialog(CommonDialog p, FileSystem targetFileSystem,
			JList listToUpdate, String title, long buttonFlags, String HTMLFile,
			String labelText, boolean forFile, int browseMode, int mode) {

		// When the mode is VW an empty help file is passed on. In any other mode HTMLFile is
		// passed unchanged.
		super(p, targetFileSystem, listToUpdate, title, buttonFlags,
				mode != DB2UDBTableUtilityInfoInterface.VW ? HTMLFile : "", labelText, forFile, browseMode);
	}
}
