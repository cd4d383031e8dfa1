/*
 * Builds the text of an EXPORT command from the export fields of a table context. Clauses are
 * appended in a fixed order: target file and format, LOB paths, LOB file names, MODIFIED BY,
 * METHOD N columns, MESSAGES, then the select statement. Each optional clause ends with a space,
 * so the next one can be appended directly.
 */
package common;

/**
 * DB2UDBExportTableCommand
 *
 * Builds the text of the EXPORT command from the export
 * parameters held in a DB2UDBTableContext.
 *
 */
public class DB2UDBExportTableCommand {

	/**
	 * generateExportTableCommand
	 *
	 */
	public String generateExportTableCommand(DB2UDBTableContext tbContext) {

	  String export = "";
	  String fileName = "";

	  for(int i=0; i<tbContext.exportDataFileParm.length(); i++) {

	    fileName += tbContext.exportDataFileParm.charAt(i); 
	  }

	  export = "EXPORT TO " + fileName + " OF "; 

	  // "D" selects DEL and "W" selects WSF; any other value, including an empty string, falls
	  // through to IXF.
	  if(tbContext.exportFileTypeParm.equals("D")) {

	    export += "DEL "; 
	  }
	  else if(tbContext.exportFileTypeParm.equals("W")) {

	    export += "WSF "; 
	  }
	  else {

	    export += "IXF "; 
	  }
	  
	  // LOBS TO clause
	  if(tbContext.exportLobPathsParm != null &&
	                tbContext.exportLobPathsParm.length > 0) {

	    export += "LOBS TO "; 
	    // Entries are comma-separated, so paths {"a", "b"} give "LOBS TO a, b ".
	    for(int i=0; i<tbContext.exportLobPathsParm.length; i++) {

	      if(i>0) 
	        export += ", "; 

	      export += tbContext.exportLobPathsParm[i]; 
	    }

	    export += " "; 
	  }
	  
	  // LOBFILE clause
	  if(tbContext.exportLobFilesParm != null &&
	                           tbContext.exportLobFilesParm.length > 0) {

	    export += "LOBFILE "; 
	    for(int i=0; i<tbContext.exportLobFilesParm.length; i++) {

	      if(i>0) 
	        export += ", "; 

	      export += tbContext.exportLobFilesParm[i]; 
	    }

	    export += " "; 
	  }

	  // table MODIFIED BY clause
	  if(tbContext.exportTBFileTypeModParm != null &&
	     !tbContext.exportTBFileTypeModParm.equals("") &&
	     !tbContext.exportTBFileTypeModParm.equals(" ") ||
	     tbContext.exportLOBFileTypeModParm != null &&
	     !tbContext.exportLOBFileTypeModParm.equals(" ")) {

	    // The clause is written when either modifier holds a value; the LOB modifier comes first,
	    // then the table modifier.
	    String mod = "";
	    for(int i=0; tbContext.exportTBFileTypeModParm != null &&
	                 i<tbContext.exportTBFileTypeModParm.length(); i++) {

	      mod += tbContext.exportTBFileTypeModParm.charAt(i);

	      // Each double quote is doubled, so x"y becomes x""y.
	      if(tbContext.exportTBFileTypeModParm.charAt(i) == '"') {

	        mod += '"'; 
	      }
	    }

	    export += "MODIFIED BY " +
	              (tbContext.exportLOBFileTypeModParm != null ? tbContext.exportLOBFileTypeModParm : "") +
	              " " + mod + " "; 
	  }

	  // ignore column options on delimited files
	  if(tbContext.exportColMethodParm.equals("N") && 
	     !tbContext.exportFileTypeParm.equals("D")) {

	    // Columns are listed only for method "N" on non-DEL files; a null or empty list adds
	    // nothing.
	    if(tbContext.exportColNamesParm != null && tbContext.exportColNamesParm.length > 0) {

	      export += "METHOD N ("; 

	      for(int i=0; i<tbContext.exportColNamesParm.length; i++) {

	        if(i>0)
	          export += ", "; 

	        export += tbContext.exportColNamesParm[i]; 
	      }

	      export += ") "; 
	    }
	  }

	  // A message file of a single space counts as no message file.
	  if(tbContext.exportMsgFileParm != null && !tbContext.exportMsgFileParm.equals(" ")) {

	    String message = "";
	    for(int i=0; i<tbContext.exportMsgFileParm.length(); i++) {

	      message += tbContext.exportMsgFileParm.charAt(i);
	    }

	    export += "MESSAGES " + message + " "; 
	  }
	  if(tbContext.exportSelStmtParm != null && !tbContext.exportSelStmtParm.equals("")) {

	    // The select statement comes last and gets no trailing space.
	    export += tbContext.exportSelStmtParm; 
	  }

	  return export;
	}

}
