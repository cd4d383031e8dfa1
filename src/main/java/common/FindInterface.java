/*
 * Declares the contract for a searchable component: a search string, a case-sensitivity flag,
 * searching, and advancing to the next match.
 */
package common;

public interface FindInterface {
  public String getFindString();
  public int find(String findString, boolean caseSensitive);
  public boolean getCaseSensitive();
  public void setCaseSensitive(boolean sensitive);
  public void findNextString();
}
