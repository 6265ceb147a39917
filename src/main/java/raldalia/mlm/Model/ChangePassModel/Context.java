/*
 * Declares no fields or methods, so an instance carries no data.
 */
package raldalia.mlm.Model.ChangePassModel;

public class Context {

}
