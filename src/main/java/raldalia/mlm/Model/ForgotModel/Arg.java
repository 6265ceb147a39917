/*
 * Declares no fields or methods, so an instance carries no data.
 */
package raldalia.mlm.Model.ForgotModel;

public class Arg {

}
