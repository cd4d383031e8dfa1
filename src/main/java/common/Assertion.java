package common;

/**
 * Utility class used for runtime assertions.
 */
public class Assertion
{   
    // set true to include assertion checking;
    // set false to completely remove assertion checking.
    public static final boolean DEBUG = false;  
     

    /**
     * Check that the given object is not null.
     * <p>
     * Does nothing if assertion checking is disabled.
     * @param obj object to check, cannot be null
     */
    public static void check(Object obj)
    {
        if (DEBUG)
        {
            if (obj == null)
            {
                System.err.println("An object was Null when it shouldnt have been.");
            }
        }
    }

    /**
     * Check that the given object is not null.
     * <p>
     * Does nothing if assertion checking is disabled.
     * @param obj object to check, cannot be null
     * @param description Description of a failed assertion
     */
    public static void check(Object obj, String description)
    {
        if (DEBUG)
        {
            if (obj == null)
            {
                System.err.println(description);
            }
        }
    }

    /**
     * Check that expression is true.
     * <p>
     * Does nothing if assertion checking is disabled.
     * @param value expression to check.  The check will fail if the expression
     * evaluates to false.  Use the overloaded method that has two parameters
     * if you need a more complicated expression.
     */
    public static void check(boolean value)  
    {    
        if (DEBUG == true && value == false)
        {
            System.err.println("A check in the code failed when it shouldnt have.");
        }   
    }


    /**
     * Check that expression is true.
     * <p>
     * Does nothing if assertion checking is disabled.
     * @param value expression to check.  The check will fail if the expression
     * evaluates to false.
     * @param description Description of a failed assertion
     */
    public static void check(boolean value, String description)  
    {    
        if (DEBUG == true && value == false)
        {
            System.err.println(description);
        }   
    }
  
}
