/*
 * Wraps the context object sent as kwargs. A context that is never set is omitted from the JSON.
 */
package raldalia.mlm.Model.ParamValue.BuyParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * kwargs of a call_kw request.
 */
public class Kwargs {
    @SerializedName("context")
    @Expose
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
