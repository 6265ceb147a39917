/*
 * Groups the args list, the model and method names, and a kwargs holder into the params of a
 * withdrawal Create. The constructor keeps the given list reference rather than a copy.
 */
package raldalia.mlm.Model.WithdrawalModel;

import java.util.ArrayList;

public class Create_params {
    ArrayList<args> args;
    String model;
    String method;
    kwargs kwargs;


    public Create_params(ArrayList<raldalia.mlm.Model.WithdrawalModel.args> args, String model, String method, raldalia.mlm.Model.WithdrawalModel.kwargs kwargs) {
        this.args = args;
        this.model = model;
        this.method = method;
        this.kwargs = kwargs;
    }
}
