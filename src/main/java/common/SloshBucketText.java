/*
 * Supplies display text for slosh bucket items. A SloshBucketObject shows its NavObject model's
 * name, or else the model's full name. Any other item shows toString, and null shows an empty
 * string.
 */
package common;

import com.ibm.db2.tools.common.SloshBucketAbstractArrayText;

import navigator.NavObject;
import navigator.NavTreeObject;

public class SloshBucketText extends SloshBucketAbstractArrayText
{
  public SloshBucketText(String uniqueIdentifier)
  {
    super(uniqueIdentifier);
  }

  protected String getName(Object item)
  {
    String rc = "";

    if (item != null)
    {
      if (item instanceof SloshBucketObject)
      {
        NavTreeObject navTreeObject = ((SloshBucketObject)item).getNavigatorTreeNode().getModel();

        if (navTreeObject instanceof NavObject)
          rc = ((NavObject)navTreeObject).getName();
        else
          rc = navTreeObject.getFullName();
      }
      else
        rc = item.toString();
    }

    return rc;
  }
}
