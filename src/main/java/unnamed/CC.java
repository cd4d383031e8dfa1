package unnamed;

/**
 * Development checks. assert_() (assert() before "assert" became a keyword)
 * is true only when the system property "db2.tools.assert" is "true"; the
 * message dialogs then also show the call stack.
 */
public class CC
{
   public static boolean assert_()
   {
      return Boolean.getBoolean("db2.tools.assert");
   }
}
