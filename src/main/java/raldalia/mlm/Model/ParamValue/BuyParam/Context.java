/*
 * Holds two Gson-mapped flags, serialized under the keys create_user and mlm. Both are boxed
 * Booleans, so an unset flag is null rather than false. A getter and a setter read and replace
 * each flag.
 */
package raldalia.mlm.Model.ParamValue.BuyParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Context {
    @SerializedName("create_user")
    @Expose
    private Boolean createUser;
    @SerializedName("mlm")
    @Expose
    private Boolean mlm;

    public Boolean getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Boolean createUser) {
        this.createUser = createUser;
    }

    public Boolean getMlm() {
        return mlm;
    }

    public void setMlm(Boolean mlm) {
        this.mlm = mlm;
    }

}
