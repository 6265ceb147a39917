/*
 * Holds the context and the positional args list. Both are set through the setters before Gson
 * serializes the object, and unset ones stay null.
 */
package raldalia.mlm.Model.ForgotModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * params of reset_password_mlm.
 */
public class Params {
    @SerializedName("context")
    @Expose
    private Context context;
    @SerializedName("args")
    @Expose
    private List<Arg> args;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setArgs(List<Arg> args) {
        this.args = args;
    }
}
