/*
 * Wraps one WithdrawalModel Context as the kwargs part of Create_params.
 */
package raldalia.mlm.Model.WithdrawalModel;

public class kwargs {


    Context context;

    public kwargs(Context context){
        this.context=context;
    }
}
