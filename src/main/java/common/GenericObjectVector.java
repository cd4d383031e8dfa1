package common;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * A vector of row objects (ObjectDataInterface) that tells its observers
 * whenever a row is added, inserted, replaced, removed or moved. The profile
 * name keys the container settings of the rows.
 */
public class GenericObjectVector extends Vector
{
  private String profileName;
  private transient Observable observable;

  public GenericObjectVector(String profileName)
  {
    this.profileName = profileName;
  }

  public String getProfileName()
  {
    return profileName;
  }

  public void addObserver(Observer o)
  {
    getObservable().addObserver(o);
  }

  public void deleteObserver(Observer o)
  {
    getObservable().deleteObserver(o);
  }

  public synchronized void addElement(Object obj)
  {
    super.addElement(obj);
    changed();
  }

  public synchronized void insertElementAt(Object obj, int index)
  {
    super.insertElementAt(obj, index);
    changed();
  }

  public synchronized void setElementAt(Object obj, int index)
  {
    super.setElementAt(obj, index);
    changed();
  }

  public synchronized void removeElementAt(int index)
  {
    super.removeElementAt(index);
    changed();
  }

  /**
   * Moves the element at i one place down (towards the end); the last one stays.
   */
  public synchronized void moveElementAtDown(int i)
  {
    if (i >= 0 && i < size() - 1)
    {
      swap(i, i + 1);
    }
  }

  /**
   * Moves the element at i one place up (towards the start); the first one stays.
   */
  public synchronized void moveElementAtUp(int i)
  {
    if (i > 0 && i < size())
    {
      swap(i, i - 1);
    }
  }

  private void swap(int i, int j)
  {
    Object o = elementData[i];
    elementData[i] = elementData[j];
    elementData[j] = o;
    modCount++;
    changed();
  }

  private synchronized Observable getObservable()
  {
    if (observable == null)
    {
      observable = new Observable()
      {
        public void notifyObservers(Object arg)
        {
          setChanged();
          super.notifyObservers(arg);
        }
      };
    }
    return observable;
  }

  private void changed()
  {
    if (observable != null)
    {
      observable.notifyObservers(this);
    }
  }
}
