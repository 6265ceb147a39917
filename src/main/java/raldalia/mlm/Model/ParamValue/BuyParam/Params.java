/*
 * Built through setters and serialized by Gson under the keys args, model, method and kwargs.
 */
package raldalia.mlm.Model.ParamValue.BuyParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * params of a call_kw request: the model, its method, the positional args and the kwargs.
 */
public class Params {
    /**
     * The positional arguments, written as a JSON array in list order, one element per Arg.
     */
    @SerializedName("args")
    @Expose
    private List<Arg> args;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("kwargs")
    @Expose
    private Kwargs kwargs;

    public void setArgs(List<Arg> args) {
        this.args = args;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setKwargs(Kwargs kwargs) {
        this.kwargs = kwargs;
    }
}
