/*
 * Name and value pair written by Gson under the keys name and value. It has setters only, and a
 * field left unset stays null.
 */
package raldalia.mlm.Model.ChangePassModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One form field of session/change_password.
 */
public class Field {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
