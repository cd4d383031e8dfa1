package common;

// Holds a data object together with its type.

class  DataObjectAndType
{
        // Data object
        private Object      objectData;

        // Type of the data object
        private String      objType;

        /**
         *  Constructor
         */
        protected DataObjectAndType(Object aObject, String aObjType)
        {
                objectData = aObject;
                objType = aObjType;
        }

        /**
         *  Method to set the data object and its type
         * @param  aObject : The data object to set this DataObjectAndType to contain
         * @param  aObjType : the type of the data object
         */
        protected void setObjectData(Object aObject, String aObjType)
        {
                objectData = aObject;
                objType = aObjType;
        }
        /**
         *  Method to get the data object for this DataObjectAndType
         * @return :  the data object
         */
        protected Object getObjectData()
        {
                return objectData;
        }

        /**
         *  Method to get the type (String) associated with this DataObjectAndType
         * @return :  the type associated with the data object
         */
        protected String getObjectType()
        {
                return objType;
        }
}
