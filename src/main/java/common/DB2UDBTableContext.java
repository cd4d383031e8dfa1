package common;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Hashtable;

/* Helper to pass between front-end and back-end
 * all fields are PUBLIC and NON-FINAL for the serialization 
 * it has the parameters used for different thread context
 ***********************************************************/
public class DB2UDBTableContext extends ThreadContext implements Serializable
{
    public String tableName = "";
    public String schemaName = "";
    public String reorgTempSpaceParm = "";
    public String reorgIndexParm = "";
    //runstats parm
    public int tableStatsParm = DB2UDBTableUtilityInfoInterface.STATS_TABLE_WITHOUT_DISTRIBUTED;
    public int indexStatsParm = DB2UDBTableUtilityInfoInterface.STATS_NO_INDEX;
    public int shareStatsParm = DB2UDBTableUtilityInfoInterface.STATS_SHARE_CHANGE;
    
    //export parms
    public int exportNumOfPathsParm;   //number of LOB paths
    public int exportNumOfFilesParm;   //number of file paths
    public int exportNumOfColumnsParm; //number of column names
    public String exportCallTypeParm = "I";
    public String exportFileTypeParm = "I";
    public String exportColMethodParm = "D";//Default
    /* file type modifiers for export, such as lobsinfile or delprioritychar
     */
    public String exportTBFileTypeModParm = " "; //lobsinfile
    public String exportLOBFileTypeModParm = " "; //delprioritychar
    public String exportSelStmtParm = "";// SQL statement
    public String exportDataFileParm = "";//name of the data file
    public String exportMsgFileParm = ""; //name of the message file
    
    /**
     * Arrays stay null until set. Their lengths travel separately in the matching count fields
     * above.
     */
    public String [] exportLobPathsParm;//paths for lob file
    public String [] exportLobFilesParm;//regular file paths for column data
    public String [] exportColNamesParm;//column names

    //load parms
    public boolean isRemoteLoad = false;
    public int loadNumOfPathsParm; //number of LOB paths
    public int loadNumOfFilesParm; //number of file paths
    public int loadNumOfColumnsParm;//number of data columns
    public int loadSaveCountParm; //SAVECOUNT
    public int loadRestartCountParm;
    public int loadRowCountParm; //ROWCOUNT
    public int loadWarningCountParm; //WARNINGCOUNT
    public int loadDataBuffSizeParm; //DATA BUFFER SIZE
    public int loadSortBuffSizeParm; //SORT BUFFER SIZE
    public int loadCPUParellelParm; //CPU PARALLELISM
    public int loadDiskParellelParm; //DISK PARALLELISM
    public int loadIndexingModeParm; //INDEXING MODE
    public int loadNumOfTempDirParm; //number of temp dirs
    public int loadNumOfCopyTargetsParm;//number of copy target directories
    public String loadIdentityBehavior = ""; //IDENTITYIGNORE/IDENTITYMISSING/IDENTITYOVERRIDE, identity columns for load (LOAD)
    public String loadGeneratedBehavior = ""; //GENERATEDIGNORE/GENERATEDMISSING/GENERATEDOVERRIDE, generated columns for load (LOAD)
    public String loadCallTypeParm = "I";
    public String loadFileTypeParm = "I";
    public String loadColMethodParm = "D";//Default
    public String loadFileTypeModParm = ""; //file type modifier
    public String loadActionStringParm = "";// SQL statement
    public String loadLoadModeParm = "INSERT";//INSERT, INSERT_UPDATE, REPLACE, REPLACE_CREATE, CREATE
    public String loadRemoteFileParm = "";//name of the data file
    public String loadMsgFileParm = "db2load.msg";//name of the message file
    public String loadHoldQuiesceParm = "N";//HOLD QUIESCE
    public String loadRestartPhaseParm = "L";//RESTART PHASE
    public String loadStatsParm = "N";//STATS
    public String loadNonRecovParm = "N";//NONRECOV
    public String loadCopyTypeParm = "N";
    public String loadExceptionSchema = "";//schema for Exception table
    public String loadExceptionTableName="";//table name for Exception table
   
    public String [] loadLobPathsParm;//paths for lob file
    public String [] loadFilesParm;//regular file paths for column data
    public String [] loadDataColsParm;//data column names
    public String [] loadTempDirParm; //temp directories
    public String [] loadCopyTargetsParm; //Copy target paths
    public int [] loadColPosParm; // column position for load
    public int [] loadStartPosParm; // start position for ASC, or WSF
    public int [] loadEndPosParm; // end position for ASC, (for WSF, only for data type CHAR)
    public int [] loadNullIndParm; // null indicator position for ASC
    
    //id of the node
    public int loadNodeNumber = -1;
   
    public DB2UDBTableContext()  {  }

    public DB2UDBTableContext(Context c)  {  super(c);  }
    
    /**
     * Copies each field declared by the runtime class, not inherited ones, into a table keyed by
     * field name. Only public fields can be read here; others throw IllegalAccessException and are
     * skipped. Hashtable refuses null values, so a null field becomes NULL_DUMMY to keep its key
     * present.
     */
    public Hashtable toHashTable()
    {
        Hashtable context = new Hashtable();
        Class cls = this.getClass();
        Field[] fields = cls.getDeclaredFields();
    
        for(int i=0; i < fields.length; i++)
        {
            try {
                
                //if no value set, put a dummy
                //otherwise the key will be missing but rmi does not 
                //support value of the hashtable as null
                Object obj = fields[i].get(this);
                // Unset arrays such as exportLobPathsParm are null by default and take this path.
                if (obj == null)
                {
                    obj = new NULL_DUMMY();
                }
                context.put(fields[i].getName(),obj);
            }
            catch(IllegalAccessException iae) { }
            catch(IllegalArgumentException iae) { }
        }
        
        return context;
    }
   
    /**
     * Inverse of toHashTable. Both a missing key and NULL_DUMMY become null. A null cannot go into
     * an int or boolean field: the IllegalArgumentException is caught and printed, and that field
     * keeps its current value. A missing key clears a String or array field to null.
     */
    public void fromHashTable(Hashtable context)
    {
        Class cls = this.getClass();
        Field[] fields = cls.getDeclaredFields();
        Object value = null;
        
        for (int i=0;i < fields.length;i++)
        {
            value = context.get(fields[i].getName());
            if (value != null)
            {
                if (value instanceof NULL_DUMMY) 
                {
                    value = null;
                }
            }
            try 
            {
                
                fields[i].set(this,value);
            }
            catch(IllegalAccessException iae) { }
            catch(IllegalArgumentException iae) 
            {
                System.err.println("value = " + value);
                System.err.println(((value instanceof NULL_DUMMY)));
                System.err.println(fields[i].getName());
            }
        }
    }
}
