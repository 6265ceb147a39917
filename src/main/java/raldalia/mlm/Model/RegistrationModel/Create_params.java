/*
 * Groups the params of the request built in Create: the args list, the target model and method
 * names, and the kwargs that carry the registration Context flags.
 */
package raldalia.mlm.Model.RegistrationModel;

import java.util.ArrayList;

public class Create_params {
    public Create_params(ArrayList<args> args, String model, String method, kwargs kwargs) {
        this.args = args;
        this.model = model;
        this.method = method;
        this.kwargs = kwargs;
    }

ArrayList<args>args;
String model,method;kwargs kwargs;

}
