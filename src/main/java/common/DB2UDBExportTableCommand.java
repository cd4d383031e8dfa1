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

	    fileName = new StringBuffer(String.valueOf(fileName)).
	                append(tbContext.exportDataFileParm.charAt(i)).toString(); 
	  }

	  export = new StringBuffer("EXPORT TO ").append(fileName).append(" OF ").
	                       toString(); 

	  if(tbContext.exportFileTypeParm.equals("D")) {

	    export = new StringBuffer(String.valueOf(export)).append("DEL ").toString(); 
	  }
	  else if(tbContext.exportFileTypeParm.equals("W")) {

	    export = new StringBuffer(String.valueOf(export)).append("WSF ").toString(); 
	  }
	  else {

	    export = new StringBuffer(String.valueOf(export)).append("IXF ").toString(); 
	  }
	  
	  // LOBS TO clause
	  if(tbContext.exportLobPathsParm != null &&
	                tbContext.exportLobPathsParm.length > 0) {

	    export = new StringBuffer(String.valueOf(export)).append("LOBS TO ").toString(); 
	    for(int i=0; i<tbContext.exportLobPathsParm.length; i++) {

	      if(i>0) 
	        export = new StringBuffer(String.valueOf(export)).append(", ").toString(); 

	      export = new StringBuffer(String.valueOf(export)).
	                    append(tbContext.exportLobPathsParm[i]).toString(); 
	    }

	    export = new StringBuffer(String.valueOf(export)).append(" ").toString(); 
	  }
	  
	  // LOBFILE clause
	  if(tbContext.exportLobFilesParm != null &&
	                           tbContext.exportLobFilesParm.length > 0) {

	    export = new StringBuffer(String.valueOf(export)).append("LOBFILE ").toString(); 
	    for(int i=0; i<tbContext.exportLobFilesParm.length; i++) {

	      if(i>0) 
	        export = new StringBuffer(String.valueOf(export)).append(", ").toString(); 

	      export = new StringBuffer(String.valueOf(export)).
	                    append(tbContext.exportLobFilesParm[i]).toString(); 
	    }

	    export = new StringBuffer(String.valueOf(export)).append(" ").toString(); 
	  }

	  // table MODIFIED BY clause
	  if(tbContext.exportTBFileTypeModParm != null &&
	     !tbContext.exportTBFileTypeModParm.equals("") &&
	     !tbContext.exportTBFileTypeModParm.equals(" ") ||
	     tbContext.exportLOBFileTypeModParm != null &&
	     !tbContext.exportLOBFileTypeModParm.equals(" ")) {

	    String mod = "";
	    for(int i=0; tbContext.exportTBFileTypeModParm != null &&
	                 i<tbContext.exportTBFileTypeModParm.length(); i++) {

	      mod = new StringBuffer(String.valueOf(mod)).
	                    append(tbContext.exportTBFileTypeModParm.charAt(i)).toString();

	      if(tbContext.exportTBFileTypeModParm.charAt(i) == '"') {

	        mod = new StringBuffer(String.valueOf(mod)).append('"').toString(); 
	      }
	    }

	    export = new StringBuffer(String.valueOf(export)).append("MODIFIED BY ").
	                     append(tbContext.exportLOBFileTypeModParm != null ? tbContext.exportLOBFileTypeModParm : "").
	                     append(" ").append(mod).append(" ").toString(); 
	  }

	  // ignore column options on delimited files
	  if(tbContext.exportColMethodParm.equals("N") && 
	     !tbContext.exportFileTypeParm.equals("D")) {

	    if(tbContext.exportColNamesParm != null && tbContext.exportColNamesParm.length > 0) {

	      export = new StringBuffer(String.valueOf(export)).append("METHOD N (").toString(); 

	      for(int i=0; i<tbContext.exportColNamesParm.length; i++) {

	        if(i>0)
	          export = new StringBuffer(String.valueOf(export)).append(", ").toString(); 

	        export = new StringBuffer(String.valueOf(export)).
	                      append(tbContext.exportColNamesParm[i]).toString(); 
	      }

	      export = new StringBuffer(String.valueOf(export)).append(") ").toString(); 
	    }
	  }

	  if(tbContext.exportMsgFileParm != null && !tbContext.exportMsgFileParm.equals(" ")) {

	    String message = "";
	    for(int i=0; i<tbContext.exportMsgFileParm.length(); i++) {

	      message = new StringBuffer(String.valueOf(message)).
	                       append(tbContext.exportMsgFileParm.charAt(i)).toString();
	    }

	    export = new StringBuffer(String.valueOf(export)).append("MESSAGES ").
	                     append(message).append(" ").toString(); 
	  }
	  if(tbContext.exportSelStmtParm != null && !tbContext.exportSelStmtParm.equals("")) {

	    export = new StringBuffer(String.valueOf(export)).
	                  append(tbContext.exportSelStmtParm).toString(); 
	  }

	  return export;
	}

}
