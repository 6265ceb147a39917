/*
 * Holds the two registration flags, create_user and deduct_from_wallet, which are set through the
 * constructor because the class declares no accessors.
 */
package raldalia.mlm.Model.RegistrationModel;

public class Context {
    Boolean create_user,deduct_from_wallet;
    public Context(Boolean create_user,Boolean deduct_from_wallet) {
        this.create_user=create_user;this.deduct_from_wallet=deduct_from_wallet;
    }

}
