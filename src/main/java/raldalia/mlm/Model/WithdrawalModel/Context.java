/*
 * Stores two Boolean flags, withdraw_request and mlm, set by the constructor; the class has no
 * getters or setters.
 */
package raldalia.mlm.Model.WithdrawalModel;

public class Context {

    Boolean withdraw_request;
    Boolean mlm;
    public Context( Boolean withdraw_request, Boolean mlm){
        this.withdraw_request=withdraw_request;
        this.mlm=mlm;
    }
}
