package raldalia.mlm.Model.ChangePassModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * params of session/change_password: the form fields as name and value pairs.
 */
public class Params {
    @SerializedName("context")
    @Expose
    private Context context;
    @SerializedName("fields")
    @Expose
    private List<Field> fields;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFields(List<Field> fields) {
        this.fields = fields;
    }
}
