/*
 * Callback that MychildAdapter calls with a child's id, its name and a value when that child's
 * card is tapped.
 */
package raldalia.mlm.Webservice;

public interface ChildInte {
    public void OpenChild(int ID, String Name, int Value);
}
