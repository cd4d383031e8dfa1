/*
 * Holds a user id and password pair that can be copied between instances or set from strings, and
 * compared by both values together.
 */
package common;

public class UserInfo
{
   public String userid, password;

   public boolean valuesEntered = false;

   public UserInfo(String pName, String pPassword)
   {
      userid = pName;
      password = pPassword;
   }

   /**
    * Copies only the id and password, so valuesEntered stays false.
    */
   public UserInfo(UserInfo u)
   {
      this.userid = u.userid;
      this.password = u.password;
   }

   public UserInfo()
   {
      this("","");
   }

   public void setUser(UserInfo pUI)
   {
      userid   = pUI.userid;
      password = pUI.password;
   }

   public void setUser(String pName, String pPassword)
   {
      // Nulls are stored as empty strings, unlike setUser(UserInfo), which copies the fields as
      // they are.
      userid = pName != null ? pName : "";
      password = pPassword != null ? pPassword : "";
   }
   public String getUserid()
   {
      return userid;
   }

   public String getPassword()
   {
      return password;
   }

   public boolean equals(UserInfo pUI)
   {
      return equals(pUI.getUserid(), pUI.getPassword());
   }

   public boolean equals(String pName, String pPassword)
   {
      // A null name or password gives false; otherwise both must exactly match the stored values.
      if (pName != null && pName.compareTo(userid) == 0 &&
          pPassword != null && pPassword.compareTo(password) == 0)
         return true;
      return false;
   }
}
